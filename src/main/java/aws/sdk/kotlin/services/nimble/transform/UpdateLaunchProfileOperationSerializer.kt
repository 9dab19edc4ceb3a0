package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileRequest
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

internal class UpdateLaunchProfileOperationSerializer : HttpSerialize<UpdateLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Both IDs are label-encoded as single segments. For example, the path becomes
            // /2020-08-01/studios/{studioId}/launch-profiles/{launchProfileId}.
            val pathSegments = listOf(
                "2020-08-01",
                "studios",
                "${input.studioId}".encodeLabel(),
                "launch-profiles",
                "${input.launchProfileId}".encodeLabel(),
            )
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        builder.headers {
            // When the caller gives no clientToken, a generated one is sent, so this header is
            // always present.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateLaunchProfileOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that was already set.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
