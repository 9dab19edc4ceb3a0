/*
 * Builds the bodyless GET request for one launch profile, addressed by the request's studio and
 * launch profile ids.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class GetLaunchProfileOperationSerializer : HttpSerialize<GetLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Each id is label-encoded so reserved characters in it can't change the path's
            // structure; studioId s1 and launchProfileId p1 give
            // /2020-08-01/studios/s1/launch-profiles/p1.
            val segments = listOf("2020-08-01", "studios", "${input.studioId}".encodeLabel(), "launch-profiles", "${input.launchProfileId}".encodeLabel())
            path = segments.joinToString("/", prefix = "/")
        }
        return builder
    }
}
