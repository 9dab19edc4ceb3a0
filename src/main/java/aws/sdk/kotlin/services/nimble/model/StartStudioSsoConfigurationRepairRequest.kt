/*
 * Requests an SSO configuration repair for one studio by ID, with an optional clientToken. The
 * client sends it with its own user-agent configurer object.
 */
package aws.sdk.kotlin.services.nimble.model

class StartStudioSsoConfigurationRepairRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartStudioSsoConfigurationRepairRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var studioId: String? = null

        fun build(): StartStudioSsoConfigurationRepairRequest = StartStudioSsoConfigurationRepairRequest(this)
    }
}
