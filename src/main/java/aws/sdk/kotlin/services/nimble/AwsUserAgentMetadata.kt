/*
 * Builds the static user-agent metadata for client calls, embedding the running Kotlin version.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgentMetadata

internal val awsUserAgentMetadata = UserAgentMetadata("nimble-client/0.1.0 api/nimble/2020-08-01 lang/kotlin/${KotlinVersion.CURRENT}")
