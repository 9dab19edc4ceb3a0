/*
 * Describes one initialization script for a studio component: the script text plus the platform,
 * run context and protocol version it applies to. It is built through the invoke block or Builder,
 * and StudioComponent and UpdateStudioComponentRequest hold lists of it.
 */
package aws.sdk.kotlin.services.nimble.model

class StudioComponentInitializationScript private constructor(builder: Builder) {
    val launchProfileProtocolVersion: String? = builder.launchProfileProtocolVersion
    val platform: LaunchProfilePlatform? = builder.platform
    val runContext: StudioComponentInitializationScriptRunContext? = builder.runContext
    val script: String? = builder.script

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StudioComponentInitializationScript = Builder().apply(block).build()
    }

    class Builder {
        var launchProfileProtocolVersion: String? = null
        var platform: LaunchProfilePlatform? = null
        var runContext: StudioComponentInitializationScriptRunContext? = null
        var script: String? = null

        fun build(): StudioComponentInitializationScript = StudioComponentInitializationScript(this)
    }
}
