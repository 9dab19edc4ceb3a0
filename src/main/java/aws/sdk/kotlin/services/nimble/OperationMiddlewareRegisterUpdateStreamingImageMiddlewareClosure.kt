/*
 * Invoking this object with a UserAgent.Config stores awsUserAgentMetadata as that config's
 * staticMetadata, discarding the previous value.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object OperationMiddlewareRegisterUpdateStreamingImageMiddlewareClosure : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
