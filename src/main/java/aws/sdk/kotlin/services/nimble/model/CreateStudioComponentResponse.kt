/*
 * Carries the created StudioComponent; the example reads its ID, type and status code.
 */
package aws.sdk.kotlin.services.nimble.model

class CreateStudioComponentResponse private constructor(builder: Builder) {
    val studioComponent: StudioComponent? = builder.studioComponent

    class Builder {
        var studioComponent: StudioComponent? = null

        fun build(): CreateStudioComponentResponse = CreateStudioComponentResponse(this)
    }
}
