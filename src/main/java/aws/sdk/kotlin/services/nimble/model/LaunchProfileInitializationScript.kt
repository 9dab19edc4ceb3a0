/*
 * One initialization script as text, tagged with the ID and name of its studio component. All
 * three fields are nullable and set only through the Builder.
 */
package aws.sdk.kotlin.services.nimble.model

class LaunchProfileInitializationScript private constructor(builder: Builder) {
    val script: String? = builder.script
    val studioComponentId: String? = builder.studioComponentId
    val studioComponentName: String? = builder.studioComponentName

    class Builder {
        var script: String? = null
        var studioComponentId: String? = null
        var studioComponentName: String? = null

        fun build(): LaunchProfileInitializationScript = LaunchProfileInitializationScript(this)
    }
}
