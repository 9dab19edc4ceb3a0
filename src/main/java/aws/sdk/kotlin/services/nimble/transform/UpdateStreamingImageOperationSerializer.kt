/*
 * Builds the PATCH request that updates a streaming image. The studio and image identifiers go
 * into the path, and an idempotency token goes into the X-Amz-Client-Token header. A JSON body
 * carries only description and name. The body writer runs after the path and header are set, and
 * its bytes become the request body. Content-Type is then added unless one is already present.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateStreamingImageRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateStreamingImageOperationSerializer : HttpSerialize<UpdateStreamingImageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStreamingImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Both identifiers pass through encodeLabel before being joined into the path, each as
            // its own label between the fixed segments.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/streaming-images/${input.streamingImageId.toString().encodeLabel()}"
        }
        builder.headers {
            // A caller-supplied clientToken is sent unchanged. When it is null, a token is
            // generated from the context's idempotencyTokenProvider, so the header is present on
            // every request built here.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateStreamingImageOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeUpdateStreamingImageOperationBody(context: ExecutionContext, input: UpdateStreamingImageRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    // Null members are left out rather than written as JSON null. With both unset the body is {},
    // and with only name set it is {"name":...}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
