/*
 * Request to change a launch profile's name, description, protocol versions, linked studio
 * component ids and stream settings, addressed by studioId and launchProfileId. Every field is
 * nullable and the Builder checks nothing, so any subset can be set.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateLaunchProfileRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val description: String? = builder.description
    val launchProfileId: String? = builder.launchProfileId
    val launchProfileProtocolVersions: List<String>? = builder.launchProfileProtocolVersions
    val name: String? = builder.name
    /**
     * Takes a StreamConfigurationCreate, which can be built inline with StreamConfigurationCreate
     * { ... }.
     */
    val streamConfiguration: StreamConfigurationCreate? = builder.streamConfiguration
    val studioComponentIds: List<String>? = builder.studioComponentIds
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateLaunchProfileRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var description: String? = null
        var launchProfileId: String? = null
        var launchProfileProtocolVersions: List<String>? = null
        var name: String? = null
        var streamConfiguration: StreamConfigurationCreate? = null
        var studioComponentIds: List<String>? = null
        var studioId: String? = null

        fun build(): UpdateLaunchProfileRequest = UpdateLaunchProfileRequest(this)
    }
}
