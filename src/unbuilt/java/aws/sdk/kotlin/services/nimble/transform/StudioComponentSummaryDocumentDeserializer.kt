/*
 * Reads one JSON object describing a studio component summary into a StudioComponentSummary, and
 * builds it after the object closes. Nine field descriptors map JSON keys to indexes registered in
 * OBJ_DESCRIPTOR. The loop inside deserializeStruct sends each reported index to a builder setter.
 * Two keys hold timestamps, two hold enums, and the rest are stored as strings unchanged.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioComponentSubtype
import aws.sdk.kotlin.services.nimble.model.StudioComponentSummary
import aws.sdk.kotlin.services.nimble.model.StudioComponentType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeStudioComponentSummaryDocument(deserializer: Deserializer): StudioComponentSummary {
    val builder = StudioComponentSummary.Builder()
    // createdAt and updatedAt are declared as Timestamp kinds, yet the loop below reads them as
    // text and parses them itself.
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val CREATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdBy"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STUDIOCOMPONENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentId"))
    val SUBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subtype"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val UPDATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("updatedBy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(CREATEDBY_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STUDIOCOMPONENTID_DESCRIPTOR)
        field(SUBTYPE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
        field(UPDATEDBY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // When findNextFieldIndex returns null, the object has ended and the loop stops. Any key
        // without a descriptor here is skipped, so extra fields in the input do not stop parsing.
        loop@while (true) {
            when(findNextFieldIndex()) {
                // The raw token is read as text and parsed as epoch seconds. For example,
                // 1700000000 becomes the Instant 1700000000 seconds after the Unix epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                CREATEDBY_DESCRIPTOR.index -> builder.createdBy = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                STUDIOCOMPONENTID_DESCRIPTOR.index -> builder.studioComponentId = deserializeString()
                // subtype and type are mapped from their string form through each enum type's
                // fromValue.
                SUBTYPE_DESCRIPTOR.index -> builder.subtype = StudioComponentSubtype.fromValue(deserializeString())
                TYPE_DESCRIPTOR.index -> builder.type = StudioComponentType.fromValue(deserializeString())
                // updatedAt follows the same epoch-seconds parsing as createdAt.
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = Instant.fromEpochSeconds(deserializeString())
                UPDATEDBY_DESCRIPTOR.index -> builder.updatedBy = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys missing from the input leave those builder properties unset when build runs.
    return builder.build()
}
