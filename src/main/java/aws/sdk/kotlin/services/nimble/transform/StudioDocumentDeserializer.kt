/*
 * Reads a JSON object describing a studio into a Studio value. One field descriptor is declared
 * per known JSON key, and all of them are registered in an object descriptor. The code then walks
 * the object field by field, matching each field's index against those descriptors and storing the
 * decoded value on a Studio.Builder. The nested encryption configuration is passed to
 * deserializeStudioEncryptionConfigurationDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.Studio
import aws.sdk.kotlin.services.nimble.model.StudioState
import aws.sdk.kotlin.services.nimble.model.StudioStatusCode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Descriptors are rebuilt on every call, so nothing is shared between calls; keys missing from the
 * input leave their builder properties unset.
 */
fun deserializeStudioDocument(deserializer: Deserializer): Studio {
    val builder = Studio.Builder()
    val ADMINROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("adminRoleArn"))
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val HOMEREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("homeRegion"))
    val SSOCLIENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ssoClientId"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusMessage"))
    val STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("studioEncryptionConfiguration"))
    val STUDIOID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioId"))
    val STUDIONAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioName"))
    val STUDIOURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioUrl"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val USERROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userRoleArn"))
    // Registering the descriptors in this block gives each one the index that the when branches
    // below compare against, so every key the loop handles must be listed here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMINROLEARN_DESCRIPTOR)
        field(ARN_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(DISPLAYNAME_DESCRIPTOR)
        field(HOMEREGION_DESCRIPTOR)
        field(SSOCLIENTID_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
        field(STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR)
        field(STUDIOID_DESCRIPTOR)
        field(STUDIONAME_DESCRIPTOR)
        field(STUDIOURL_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
        field(USERROLEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until the whole object is consumed; if a key appears twice, the later
        // value overwrites the earlier one on the builder.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADMINROLEARN_DESCRIPTOR.index -> builder.adminRoleArn = deserializeString()
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Timestamps are epoch seconds read through their string form, so an input of
                // 1700000000 becomes an Instant that many seconds after the epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                HOMEREGION_DESCRIPTOR.index -> builder.homeRegion = deserializeString()
                SSOCLIENTID_DESCRIPTOR.index -> builder.ssoClientId = deserializeString()
                // The state and status code strings are turned into their enum types through
                // fromValue.
                STATE_DESCRIPTOR.index -> builder.state = StudioState.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = StudioStatusCode.fromValue(deserializeString())
                STATUSMESSAGE_DESCRIPTOR.index -> builder.statusMessage = deserializeString()
                // The nested struct is read by the same deserializer, which continues from its
                // current position, so it needs no separate parse.
                STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR.index -> builder.studioEncryptionConfiguration = deserializeStudioEncryptionConfigurationDocument(deserializer)
                STUDIOID_DESCRIPTOR.index -> builder.studioId = deserializeString()
                STUDIONAME_DESCRIPTOR.index -> builder.studioName = deserializeString()
                STUDIOURL_DESCRIPTOR.index -> builder.studioUrl = deserializeString()
                // Each occurrence of tags builds a fresh map; each entry's key is read before its
                // value is checked, and a repeated key keeps its last value.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // entries with a null value are consumed but not stored
                        if (nextHasValue()) {
                            val value1 = deserializeString()
                            col0[key0] = value1
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = Instant.fromEpochSeconds(deserializeString())
                USERROLEARN_DESCRIPTOR.index -> builder.userRoleArn = deserializeString()
                // A null index marks the end of the object; any other index belongs to a key not
                // described above, and skipValue() discards it so that unknown fields do not stop
                // parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // build() runs only after the object has been fully consumed, which leaves the deserializer
    // positioned past this struct for its caller.
    return builder.build()
}
