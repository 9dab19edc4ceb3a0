/*
 * A stateless function object that writes awsUserAgentMetadata into the staticMetadata of
 * whichever UserAgent.Config it receives.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object OperationMiddlewareRegisterUpdateLaunchProfileMemberMiddlewareClosure : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
