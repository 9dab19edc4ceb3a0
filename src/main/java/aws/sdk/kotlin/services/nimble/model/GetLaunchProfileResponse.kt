/*
 * Wraps the LaunchProfile fetched by getLaunchProfile, or null when unset.
 */
package aws.sdk.kotlin.services.nimble.model

class GetLaunchProfileResponse private constructor(builder: Builder) {
    val launchProfile: LaunchProfile? = builder.launchProfile

    class Builder {
        var launchProfile: LaunchProfile? = null

        fun build(): GetLaunchProfileResponse = GetLaunchProfileResponse(this)
    }
}
