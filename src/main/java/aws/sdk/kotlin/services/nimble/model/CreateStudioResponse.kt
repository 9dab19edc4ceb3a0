/*
 * Wraps the Studio returned by createStudio, or null if the builder left it unset.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateStudioResponse private constructor(builder: Builder) {
    val studio: Studio? = builder.studio

    class Builder {
        var studio: Studio? = null

        fun build(): CreateStudioResponse = CreateStudioResponse(this)
    }
}
