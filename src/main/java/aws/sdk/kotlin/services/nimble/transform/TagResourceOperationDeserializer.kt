/*
 * Turns the HTTP response of a tag-resource call into a TagResourceResponse. A non-success status
 * is passed to throwNimbleError before anything else. On success the body is not read, and an
 * empty response is built from a fresh builder.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.TagResourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class TagResourceOperationDeserializer : HttpDeserialize<TagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TagResourceResponse {
        if (!response.status.isSuccess()) throwNimbleError(context, response)

        val builder = TagResourceResponse.Builder()
        return builder.build()
    }
}
