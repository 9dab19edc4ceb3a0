/*
 * Builds the PUT request for the studio SSO repair call with no body. The studio id is
 * label-encoded into the path, and an X-Amz-Client-Token header is always added.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class StartStudioSsoConfigurationRepairOperationSerializer : HttpSerialize<StartStudioSsoConfigurationRepairRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StartStudioSsoConfigurationRepairRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/sso-configuration"
        }
        builder.headers {
            // A caller-supplied clientToken is sent as is; otherwise one is generated from the
            // context's idempotencyTokenProvider, so the header is never missing.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        return builder
    }
}
