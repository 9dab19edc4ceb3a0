/*
 * Input to createStudioComponent, built through the companion invoke. Every field stays null
 * unless the block sets it.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateStudioComponentRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    /**
     * Holds one variant of StudioComponentConfiguration. The example wraps a
     * ComputeFarmConfiguration in the ComputeFarmConfiguration case and pairs it with type
     * COMPUTE_FARM.
     */
    val configuration: StudioComponentConfiguration? = builder.configuration
    val description: String? = builder.description
    val ec2SecurityGroupIds: List<String>? = builder.ec2SecurityGroupIds
    /**
     * Initialization scripts and script parameters are separate lists, each of its own model type.
     */
    val initializationScripts: List<StudioComponentInitializationScript>? = builder.initializationScripts
    val name: String? = builder.name
    val scriptParameters: List<ScriptParameterKeyValue>? = builder.scriptParameters
    val studioId: String? = builder.studioId
    val subtype: StudioComponentSubtype? = builder.subtype
    val tags: Map<String, String>? = builder.tags
    /**
     * type and subtype are independent nullable fields, and nothing here keeps them consistent
     * with configuration.
     */
    val type: StudioComponentType? = builder.type

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateStudioComponentRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var configuration: StudioComponentConfiguration? = null
        var description: String? = null
        var ec2SecurityGroupIds: List<String>? = null
        var initializationScripts: List<StudioComponentInitializationScript>? = null
        var name: String? = null
        var scriptParameters: List<ScriptParameterKeyValue>? = null
        var studioId: String? = null
        var subtype: StudioComponentSubtype? = null
        var tags: Map<String, String>? = null
        var type: StudioComponentType? = null

        fun build(): CreateStudioComponentRequest = CreateStudioComponentRequest(this)
    }
}
