/*
 * Input to NimbleClient.createLaunchProfile, assembled with the companion invoke block. Every
 * field stays null until the block sets it.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateLaunchProfileRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val description: String? = builder.description
    val ec2SubnetIds: List<String>? = builder.ec2SubnetIds
    val launchProfileProtocolVersions: List<String>? = builder.launchProfileProtocolVersions
    val name: String? = builder.name
    /**
     * Uses the create-side StreamConfigurationCreate type, while the returned LaunchProfile holds
     * a separate StreamConfiguration.
     */
    val streamConfiguration: StreamConfigurationCreate? = builder.streamConfiguration
    /**
     * The example fills this with the ID from a createStudioComponent response, so the component
     * must be created first.
     */
    val studioComponentIds: List<String>? = builder.studioComponentIds
    val studioId: String? = builder.studioId
    /**
     * Tags are a plain string map, and a null map is distinct from an empty one.
     */
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateLaunchProfileRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var description: String? = null
        var ec2SubnetIds: List<String>? = null
        var launchProfileProtocolVersions: List<String>? = null
        var name: String? = null
        var streamConfiguration: StreamConfigurationCreate? = null
        var studioComponentIds: List<String>? = null
        var studioId: String? = null
        var tags: Map<String, String>? = null

        fun build(): CreateLaunchProfileRequest = CreateLaunchProfileRequest(this)
    }
}
