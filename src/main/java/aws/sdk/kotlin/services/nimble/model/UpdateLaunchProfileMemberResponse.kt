/*
 * Result of a member update, holding the updated LaunchProfileMembership, which is null if the
 * Builder never set it.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateLaunchProfileMemberResponse private constructor(builder: Builder) {
    val member: LaunchProfileMembership? = builder.member

    class Builder {
        var member: LaunchProfileMembership? = null

        fun build(): UpdateLaunchProfileMemberResponse = UpdateLaunchProfileMemberResponse(this)
    }
}
