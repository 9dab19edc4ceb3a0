/*
 * Identifies one member to remove by studio, launch profile and principal ID, plus an optional
 * clientToken. All four fields default to null and are set through the companion invoke block.
 */
package aws.sdk.kotlin.services.nimble.model

class DeleteLaunchProfileMemberRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val launchProfileId: String? = builder.launchProfileId
    val principalId: String? = builder.principalId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteLaunchProfileMemberRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var launchProfileId: String? = null
        var principalId: String? = null
        var studioId: String? = null

        fun build(): DeleteLaunchProfileMemberRequest = DeleteLaunchProfileMemberRequest(this)
    }
}
