package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.CreateLaunchProfileRequest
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

class CreateLaunchProfileOperationSerializer : HttpSerialize<CreateLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        
        builder.url {
            // The studio ID is label-encoded so reserved characters cannot add path segments; e.g.
            // "a/b" stays one segment.
            val pathSegments = listOf("2020-08-01", "studios", input.studioId.toString().encodeLabel(), "launch-profiles")
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        
        builder.headers {
            // Without a caller token a fresh one is generated per serialization, so retries reuse
            // it only if the same request builder is replayed.
            val clientToken = input.clientToken ?: context.idempotencyTokenProvider.generateToken()
            append("X-Amz-Client-Token", clientToken)
        }
        
        val payload = serializeCreateLaunchProfileOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is set only when absent, leaving any value already placed by other request
        // steps.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }
}
