/*
 * Returns the deleted LaunchProfile, whose state and status code the example prints.
 */
package aws.sdk.kotlin.services.nimble.model

class DeleteLaunchProfileResponse private constructor(builder: Builder) {
    val launchProfile: LaunchProfile? = builder.launchProfile

    class Builder {
        var launchProfile: LaunchProfile? = null

        fun build(): DeleteLaunchProfileResponse = DeleteLaunchProfileResponse(this)
    }
}
