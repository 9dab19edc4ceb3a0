/*
 * Asks for a launch profile's initialization data for a given platform, launch purpose and list of
 * protocol versions.
 */
package aws.sdk.kotlin.services.nimble.model

class GetLaunchProfileInitializationRequest private constructor(builder: Builder) {
    val launchProfileId: String? = builder.launchProfileId
    /**
     * A list here, while the reply reports a single launchProfileProtocolVersion.
     */
    val launchProfileProtocolVersions: List<String>? = builder.launchProfileProtocolVersions
    val launchPurpose: String? = builder.launchPurpose
    /**
     * platform is a plain String here, while the reply uses LaunchProfilePlatform. For example,
     * LaunchProfilePlatform.WINDOWS.value gives "WINDOWS" for this field.
     */
    val platform: String? = builder.platform
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetLaunchProfileInitializationRequest = Builder().apply(block).build()
    }

    class Builder {
        var launchProfileId: String? = null
        var launchProfileProtocolVersions: List<String>? = null
        var launchPurpose: String? = null
        var platform: String? = null
        var studioId: String? = null

        fun build(): GetLaunchProfileInitializationRequest = GetLaunchProfileInitializationRequest(this)
    }
}
