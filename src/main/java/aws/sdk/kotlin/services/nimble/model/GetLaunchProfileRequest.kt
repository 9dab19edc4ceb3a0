/*
 * Identifies a launch profile by studio ID and launch profile ID; both stay null unless set in the
 * invoke block.
 */
package aws.sdk.kotlin.services.nimble.model

class GetLaunchProfileRequest private constructor(builder: Builder) {
    val launchProfileId: String? = builder.launchProfileId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetLaunchProfileRequest = Builder().apply(block).build()
    }

    class Builder {
        var launchProfileId: String? = null
        var studioId: String? = null

        fun build(): GetLaunchProfileRequest = GetLaunchProfileRequest(this)
    }
}
