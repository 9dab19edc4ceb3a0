/*
 * Links a principal to a launch profile with a persona, plus an identity store ID and a sid.
 * persona is an enum whose only value is USER.
 */
package aws.sdk.kotlin.services.nimble.model

class LaunchProfileMembership private constructor(builder: Builder) {
    val identityStoreId: String? = builder.identityStoreId
    val persona: LaunchProfilePersona? = builder.persona
    val principalId: String? = builder.principalId
    val sid: String? = builder.sid

    class Builder {
        var identityStoreId: String? = null
        var persona: LaunchProfilePersona? = null
        var principalId: String? = null
        var sid: String? = null

        fun build(): LaunchProfileMembership = LaunchProfileMembership(this)
    }
}
