/*
 * Request to change a studio's display name and its admin and user role ARNs, addressed by
 * studioId with an optional clientToken. Other Studio fields, such as encryption settings and
 * tags, cannot be changed through it.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateStudioRequest private constructor(builder: Builder) {
    val adminRoleArn: String? = builder.adminRoleArn
    val clientToken: String? = builder.clientToken
    val displayName: String? = builder.displayName
    val studioId: String? = builder.studioId
    val userRoleArn: String? = builder.userRoleArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateStudioRequest = Builder().apply(block).build()
    }

    class Builder {
        var adminRoleArn: String? = null
        var clientToken: String? = null
        var displayName: String? = null
        var studioId: String? = null
        var userRoleArn: String? = null

        fun build(): UpdateStudioRequest = UpdateStudioRequest(this)
    }
}
