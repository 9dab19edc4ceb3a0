/*
 * Wraps the LaunchProfileInitialization result. It has no companion factory, so only its Builder
 * creates one.
 */
package aws.sdk.kotlin.services.nimble.model

class GetLaunchProfileInitializationResponse private constructor(builder: Builder) {
    val launchProfileInitialization: LaunchProfileInitialization? = builder.launchProfileInitialization

    class Builder {
        var launchProfileInitialization: LaunchProfileInitialization? = null

        fun build(): GetLaunchProfileInitializationResponse = GetLaunchProfileInitializationResponse(this)
    }
}
