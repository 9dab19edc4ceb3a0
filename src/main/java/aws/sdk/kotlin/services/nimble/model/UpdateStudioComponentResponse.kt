/*
 * Result of a studio component update, holding the returned StudioComponent, or null when the
 * Builder never set it.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateStudioComponentResponse private constructor(builder: Builder) {
    val studioComponent: StudioComponent? = builder.studioComponent

    class Builder {
        var studioComponent: StudioComponent? = null

        fun build(): UpdateStudioComponentResponse = UpdateStudioComponentResponse(this)
    }
}
