/*
 * Names the launch profile to delete by studio ID and launch profile ID, with an optional
 * clientToken. The example passes IDs taken from earlier responses.
 */
package aws.sdk.kotlin.services.nimble.model

class DeleteLaunchProfileRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val launchProfileId: String? = builder.launchProfileId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteLaunchProfileRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var launchProfileId: String? = null
        var studioId: String? = null

        fun build(): DeleteLaunchProfileRequest = DeleteLaunchProfileRequest(this)
    }
}
