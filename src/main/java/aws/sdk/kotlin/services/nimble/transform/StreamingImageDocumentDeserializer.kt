/*
 * Reads one JSON object into a StreamingImage. Descriptors pair each JSON name with an expected
 * kind, the object descriptor registers them, and the loop asks findNextFieldIndex for the next
 * known field until it returns null. Strings go straight to the builder, while state and
 * statusCode pass through their enum types' fromValue. eulaIds becomes a string list and tags a
 * string map, with null entries dropped from both. The deserializer must be positioned at the
 * start of the object; the built StreamingImage is returned.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamingImage
import aws.sdk.kotlin.services.nimble.model.StreamingImageState
import aws.sdk.kotlin.services.nimble.model.StreamingImageStatusCode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStreamingImageDocument(deserializer: Deserializer): StreamingImage {
    val builder = StreamingImage.Builder()
    // Every name here is matched exactly; a JSON key spelled differently falls through to
    // skipValue.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EC2IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ec2ImageId"))
    val EULAIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("eulaIds"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OWNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("owner"))
    val PLATFORM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("platform"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusMessage"))
    val STREAMINGIMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamingImageId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EC2IMAGEID_DESCRIPTOR)
        field(EULAIDS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OWNER_DESCRIPTOR)
        field(PLATFORM_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
        field(STREAMINGIMAGEID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are handled in whatever order they appear, and a repeated name overwrites the
            // earlier value.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EC2IMAGEID_DESCRIPTOR.index -> builder.ec2ImageId = deserializeString()
                EULAIDS_DESCRIPTOR.index -> builder.eulaIds = deserializer.deserializeList(EULAIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null element is consumed and not added, so ["e1", null, "e2"] gives
                        // two EULA ids.
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OWNER_DESCRIPTOR.index -> builder.owner = deserializeString()
                // platform is kept as a free-form string, unlike state and statusCode, which are
                // mapped to enums.
                PLATFORM_DESCRIPTOR.index -> builder.platform = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = StreamingImageState.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = StreamingImageStatusCode.fromValue(deserializeString())
                STATUSMESSAGE_DESCRIPTOR.index -> builder.statusMessage = deserializeString()
                STREAMINGIMAGEID_DESCRIPTOR.index -> builder.streamingImageId = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // The key is read first and then the value; for {"team": null} the null is
                        // consumed and no "team" entry is stored.
                        if (nextHasValue()) col0[key0] = deserializeString() else deserializeNull()
                    }
                    col0
                }
                // A null index marks the end of the object; any unmatched name is skipped, so
                // extra fields do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields absent from the JSON are left unset on the builder.
    return builder.build()
}
