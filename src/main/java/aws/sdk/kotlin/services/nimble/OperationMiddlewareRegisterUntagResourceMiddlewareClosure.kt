/*
 * Configures UserAgent for untagResource calls by setting the shared static metadata.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object OperationMiddlewareRegisterUntagResourceMiddlewareClosure : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
