/*
 * Turns a GetStreamingImageRequest into a GET request with no body, whose path names one streaming
 * image inside one studio; the framework calls serialize and receives the builder to send.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetStreamingImageRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class GetStreamingImageOperationSerializer : HttpSerialize<GetStreamingImageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetStreamingImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Both ids go through encodeLabel, so characters such as a slash stay inside their own
            // path segment instead of splitting the route.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/streaming-images/${input.streamingImageId.toString().encodeLabel()}"
        }
        return builder
    }
}
