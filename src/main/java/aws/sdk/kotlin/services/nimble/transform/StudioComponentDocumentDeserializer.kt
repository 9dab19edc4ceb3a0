/*
 * Reads a studio component JSON object into a StudioComponent by filling a builder member by
 * member as keys are met. Eighteen field descriptors are registered in one object descriptor. Each
 * key found is matched to a descriptor's index and routed to the right conversion. Nested values
 * go to other document readers on the same deserializer: the configuration union, initialization
 * scripts and script parameters. Enum-valued strings pass through each enum's fromValue. Keys may
 * arrive in any order, and members absent from the JSON stay unset on the builder.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ScriptParameterKeyValue
import aws.sdk.kotlin.services.nimble.model.StudioComponent
import aws.sdk.kotlin.services.nimble.model.StudioComponentInitializationScript
import aws.sdk.kotlin.services.nimble.model.StudioComponentState
import aws.sdk.kotlin.services.nimble.model.StudioComponentStatusCode
import aws.sdk.kotlin.services.nimble.model.StudioComponentSubtype
import aws.sdk.kotlin.services.nimble.model.StudioComponentType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeStudioComponentDocument(deserializer: Deserializer): StudioComponent {
    // Nothing is required by this reader. An empty object {} still builds a StudioComponent, with
    // every member left at the builder's default.
    val builder = StudioComponent.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val CREATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdBy"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EC2SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2SecurityGroupIds"))
    val INITIALIZATIONSCRIPTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("initializationScripts"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SCRIPTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("scriptParameters"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusMessage"))
    val STUDIOCOMPONENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentId"))
    val SUBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subtype"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val UPDATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("updatedBy"))
    // Registering the descriptors gives each one an index within this object. findNextFieldIndex
    // reports the index of the descriptor whose JSON name matches the next key, and the when below
    // compares against these indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(CREATEDBY_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EC2SECURITYGROUPIDS_DESCRIPTOR)
        field(INITIALIZATIONSCRIPTS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SCRIPTPARAMETERS_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
        field(STUDIOCOMPONENTID_DESCRIPTOR)
        field(SUBTYPE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
        field(UPDATEDBY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // A configuration object with neither known member makes the union reader return
                // null, so configuration ends up null rather than failing.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeStudioComponentConfigurationDocument(deserializer)
                // The timestamp's text is parsed as epoch seconds with the fraction kept as
                // nanoseconds. The test's 1700000000.25 becomes Instant(1700000000, 250000000).
                // updatedAt below is read the same way.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                CREATEDBY_DESCRIPTOR.index -> builder.createdBy = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EC2SECURITYGROUPIDS_DESCRIPTOR.index -> builder.ec2SecurityGroupIds = deserializer.deserializeList(EC2SECURITYGROUPIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null elements are consumed with deserializeNull but not added.
                        // ["sg-1",null,"sg-2"] becomes ["sg-1","sg-2"], and an empty JSON array
                        // gives an empty list, not null.
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                INITIALIZATIONSCRIPTS_DESCRIPTOR.index -> builder.initializationScripts = deserializer.deserializeList(INITIALIZATIONSCRIPTS_DESCRIPTOR) {
                    val col0 = mutableListOf<StudioComponentInitializationScript>()
                    while (hasNextElement()) {
                        // Each non-null element is a nested object parsed by the
                        // initialization-script reader on the same deserializer. That reader
                        // advances past the object before hasNextElement is asked again.
                        if (nextHasValue()) col0.add(deserializeStudioComponentInitializationScriptDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                SCRIPTPARAMETERS_DESCRIPTOR.index -> builder.scriptParameters = deserializer.deserializeList(SCRIPTPARAMETERS_DESCRIPTOR) {
                    val col0 = mutableListOf<ScriptParameterKeyValue>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col0.add(deserializeScriptParameterKeyValueDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                // The wire string is turned into the enum through fromValue. statusCode, subtype
                // and type below follow the same pattern.
                STATE_DESCRIPTOR.index -> builder.state = StudioComponentState.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = StudioComponentStatusCode.fromValue(deserializeString())
                STATUSMESSAGE_DESCRIPTOR.index -> builder.statusMessage = deserializeString()
                STUDIOCOMPONENTID_DESCRIPTOR.index -> builder.studioComponentId = deserializeString()
                SUBTYPE_DESCRIPTOR.index -> builder.subtype = StudioComponentSubtype.fromValue(deserializeString())
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        // The key is taken before the value is checked, so a null value still
                        // consumes its key. {"a":"1","b":null} yields {"a":"1"}: b is dropped
                        // instead of being stored as null.
                        val key0 = key()
                        if (nextHasValue()) col0[key0] = deserializeString() else deserializeNull()
                    }
                    col0
                }
                TYPE_DESCRIPTOR.index -> builder.type = StudioComponentType.fromValue(deserializeString())
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = Instant.fromEpochSeconds(deserializeString())
                UPDATEDBY_DESCRIPTOR.index -> builder.updatedBy = deserializeString()
                // A null index means the end of the object was reached. Any unknown key is passed
                // over whole by skipValue, even one holding nested arrays, objects and nulls, so
                // later known keys still parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // build runs only after the loop has consumed the whole object, so every member set inside it
    // is included.
    return builder.build()
}
