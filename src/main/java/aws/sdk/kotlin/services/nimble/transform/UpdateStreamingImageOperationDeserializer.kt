/*
 * Turns the HTTP response of a streaming-image update into an UpdateStreamingImageResponse. Error
 * statuses go to throwNimbleError before the body is touched. On success the whole body is read
 * into bytes. A JSON reader then fills only the streamingImage member and skips every other
 * top-level key. The nested image object is delegated to deserializeStreamingImageDocument.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateStreamingImageResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class UpdateStreamingImageOperationDeserializer : HttpDeserialize<UpdateStreamingImageResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateStreamingImageResponse {
        if (!response.status.isSuccess()) throwNimbleError(context, response)

        val builder = UpdateStreamingImageResponse.Builder()
        // readAll can yield null, since the code calls it with a safe call. In that case no
        // parsing happens and the response is built with streamingImage unset.
        response.body.readAll()?.let { deserializeUpdateStreamingImageOperationBody(builder, it) }
        return builder.build()
    }
}

internal fun deserializeUpdateStreamingImageOperationBody(builder: UpdateStreamingImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STREAMINGIMAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamingImage"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMINGIMAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop ends when findNextFieldIndex returns null at the end of the object. Any key
            // other than streamingImage is consumed by skipValue, so unexpected members do not
            // break parsing.
            when (findNextFieldIndex()) {
                STREAMINGIMAGE_DESCRIPTOR.index -> builder.streamingImage = deserializeStreamingImageDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
