/*
 * Builds the HTTP request for the Nimble UntagResource operation. It uses DELETE, puts the
 * resource ARN into the path and sends each tag key to remove as a repeated query parameter.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.parameters
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class UntagResourceOperationSerializer : HttpSerialize<UntagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // The ARN is label-encoded as one segment, so an ARN "r" gives the path
            // "/2020-08-01/tags/r".
            path = listOf("2020-08-01", "tags", input.resourceArn.toString().encodeLabel()).joinToString(prefix = "/", separator = "/")
            parameters {
                // Null or empty tagKeys add no query parameter; keys ["a","b"] appear as two
                // tagKeys values.
                if (input.tagKeys?.isNotEmpty() == true) appendAll("tagKeys", input.tagKeys)
            }
        }
        return builder
    }
}
