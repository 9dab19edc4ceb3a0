/*
 * Has no properties; its Builder only produces an empty instance.
 */
package aws.sdk.kotlin.services.nimble.model

class DeleteLaunchProfileMemberResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): DeleteLaunchProfileMemberResponse = DeleteLaunchProfileMemberResponse(this)
    }
}
