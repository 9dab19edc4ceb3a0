/*
 * Builds a StreamingSessionStream from a JSON object by matching each of eight keys to a field
 * descriptor and converting its value to the builder property's type. Ids, owners and the url stay
 * plain strings, the two timestamps become Instant values, and state and statusCode become enum
 * types. Unknown keys are skipped and absent keys leave the property unset. The builder is built
 * after the object's last key.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamingSessionStream
import aws.sdk.kotlin.services.nimble.model.StreamingSessionStreamState
import aws.sdk.kotlin.services.nimble.model.StreamingSessionStreamStatusCode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeStreamingSessionStreamDocument(deserializer: Deserializer): StreamingSessionStream {
    val builder = StreamingSessionStream.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val CREATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdBy"))
    val EXPIRESAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("expiresAt"))
    val OWNEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ownedBy"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamId"))
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    // Only descriptors registered here get an index that findNextFieldIndex can return. Adding a
    // property therefore needs a descriptor, a field call here and a matching branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(CREATEDBY_DESCRIPTOR)
        field(EXPIRESAT_DESCRIPTOR)
        field(OWNEDBY_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(URL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The timestamp arrives as a string and is read as seconds since the Unix epoch.
                // For example, "1600000000" becomes the instant 1,600,000,000 seconds after the
                // epoch. expiresAt is converted the same way.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                CREATEDBY_DESCRIPTOR.index -> builder.createdBy = deserializeString()
                EXPIRESAT_DESCRIPTOR.index -> builder.expiresAt = Instant.fromEpochSeconds(deserializeString())
                OWNEDBY_DESCRIPTOR.index -> builder.ownedBy = deserializeString()
                // fromValue maps the raw string to a StreamingSessionStreamState. The next branch
                // applies the same conversion to statusCode.
                STATE_DESCRIPTOR.index -> builder.state = StreamingSessionStreamState.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = StreamingSessionStreamStatusCode.fromValue(deserializeString())
                STREAMID_DESCRIPTOR.index -> builder.streamId = deserializeString()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()

                // A null index ends the loop because the object has no more keys. Any index that
                // matches no descriptor has its value skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
