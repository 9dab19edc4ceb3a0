/*
 * Input to createStudio, built through the companion invoke. The example sets only studioName and
 * displayName, leaving the role ARNs, encryption, tags and clientToken null.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateStudioRequest private constructor(builder: Builder) {
    val adminRoleArn: String? = builder.adminRoleArn
    val clientToken: String? = builder.clientToken
    val displayName: String? = builder.displayName
    /**
     * The encryption setting is an optional nested object of its own type.
     */
    val studioEncryptionConfiguration: StudioEncryptionConfiguration? = builder.studioEncryptionConfiguration
    /**
     * studioName and displayName are separate fields; the example's updateStudio changes only
     * displayName.
     */
    val studioName: String? = builder.studioName
    val tags: Map<String, String>? = builder.tags
    val userRoleArn: String? = builder.userRoleArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateStudioRequest = Builder().apply(block).build()
    }

    class Builder {
        var adminRoleArn: String? = null
        var clientToken: String? = null
        var displayName: String? = null
        var studioEncryptionConfiguration: StudioEncryptionConfiguration? = null
        var studioName: String? = null
        var tags: Map<String, String>? = null
        var userRoleArn: String? = null

        fun build(): CreateStudioRequest = CreateStudioRequest(this)
    }
}
