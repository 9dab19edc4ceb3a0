/*
 * Builds the HTTP request for deleting a launch profile: a DELETE to a path naming the studio and
 * the launch profile, with the client token in a header and no body.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class DeleteLaunchProfileOperationSerializer : HttpSerialize<DeleteLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // Both ids are passed through encodeLabel before being placed in the path.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/launch-profiles/${input.launchProfileId.toString().encodeLabel()}"
        }
        builder.headers {
            // When clientToken is null, a fresh token from the context's idempotencyTokenProvider
            // is sent, so the header is always present.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        return builder
    }
}
