/*
 * Request to change one member's persona on a launch profile, addressed by studioId,
 * launchProfileId and principalId, with an optional clientToken; all five fields default to null.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateLaunchProfileMemberRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val launchProfileId: String? = builder.launchProfileId
    /**
     * persona is a LaunchProfilePersona enum value rather than free text.
     */
    val persona: LaunchProfilePersona? = builder.persona
    val principalId: String? = builder.principalId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateLaunchProfileMemberRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var launchProfileId: String? = null
        var persona: LaunchProfilePersona? = null
        var principalId: String? = null
        var studioId: String? = null

        fun build(): UpdateLaunchProfileMemberRequest = UpdateLaunchProfileMemberRequest(this)
    }
}
