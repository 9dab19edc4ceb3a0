/*
 * Builds the GET request for fetching a launch profile's initialization data. The studio and
 * launch-profile ids go into the URL path, and the optional filters become query parameters. No
 * request body is set.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileInitializationRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.parameters
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class GetLaunchProfileInitializationOperationSerializer : HttpSerialize<GetLaunchProfileInitializationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetLaunchProfileInitializationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            val segments = mutableListOf<String>()
            // The segments are joined with a leading slash. For example, studioId s1 and
            // launchProfileId lp1 give a path that ends in /studios/s1/launch-profiles/lp1/init,
            // after the fixed first segment.
            segments.add("2020-08-01")
            segments.add("studios")
            // Each id is encoded as a path label before it is joined into the path.
            segments.add(input.studioId.toString().encodeLabel())
            segments.add("launch-profiles")
            segments.add(input.launchProfileId.toString().encodeLabel())
            segments.add("init")
            path = segments.joinToString(prefix = "/", separator = "/")
            parameters {
                input.launchProfileProtocolVersions.let {
                    // A null or empty list adds no parameter. Otherwise every element is appended
                    // under the same launchProfileProtocolVersions key.
                    if (!it.isNullOrEmpty()) {
                        appendAll("launchProfileProtocolVersions", it)
                    }
                }
                // launchPurpose and platform are each added only when non-null, as single values.
                input.launchPurpose?.let {
                    append("launchPurpose", it)
                }
                input.platform?.let {
                    append("platform", it)
                }
            }
        }
        return builder
    }
}
