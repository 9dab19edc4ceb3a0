/*
 * Wraps the LaunchProfile from createLaunchProfile. It is null when the builder left it unset,
 * which the example's `!!` would reject.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateLaunchProfileResponse private constructor(builder: Builder) {
    val launchProfile: LaunchProfile? = builder.launchProfile

    class Builder {
        var launchProfile: LaunchProfile? = null

        fun build(): CreateLaunchProfileResponse = CreateLaunchProfileResponse(this)
    }
}
