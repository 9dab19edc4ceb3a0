/*
 * Turns the HTTP response of the GetStreamingImage call into a GetStreamingImageResponse. Error
 * statuses go to the service-wide error handler, which always throws. A success body, when
 * present, is parsed into the builder. streamingImage stays unset when the body or that field is
 * absent.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetStreamingImageResponse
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

internal class GetStreamingImageOperationDeserializer : HttpDeserialize<GetStreamingImageResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetStreamingImageResponse {
        if (!response.status.isSuccess()) throwGetStreamingImageError(context, response)

        val builder = GetStreamingImageResponse.Builder()
        response.body.readAll()?.also { deserializeGetStreamingImageOperationBody(builder, it) }

        return builder.build()
    }
}

/**
 * Error mapping for this call is handed entirely to throwNimbleError, so there is no
 * code-to-exception table here.
 */
internal suspend fun throwGetStreamingImageError(context: ExecutionContext, response: HttpResponse): Nothing = throwNimbleError(context, response)

internal fun deserializeGetStreamingImageOperationBody(builder: GetStreamingImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STREAMINGIMAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamingImage"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMINGIMAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the object's end. Any key other
        // than streamingImage is passed to skipValue, which keeps the reader positioned at the
        // next key; for {"x":[1,2],"streamingImage":{...}}, x is skipped and streamingImage is
        // set.
        loop@while (true) {
            when (findNextFieldIndex()) {
                STREAMINGIMAGE_DESCRIPTOR.index -> builder.streamingImage = deserializeStreamingImageDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
