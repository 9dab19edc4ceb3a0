/*
 * Builds the HTTP DELETE request that removes a principal's membership from a launch profile. The
 * studio, launch profile and principal identifiers are each label-encoded into the URL path, and a
 * client token header is attached to every request.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileMemberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class DeleteLaunchProfileMemberOperationSerializer : HttpSerialize<DeleteLaunchProfileMemberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteLaunchProfileMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/launch-profiles/${input.launchProfileId.toString().encodeLabel()}/membership/${input.principalId.toString().encodeLabel()}"
        }
        builder.headers {
            // If the caller set no clientToken, a fresh token comes from the context's
            // idempotencyTokenProvider, so the header is never left out.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }

        return builder
    }
}
