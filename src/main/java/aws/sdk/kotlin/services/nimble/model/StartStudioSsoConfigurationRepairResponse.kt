/*
 * Returns the Studio after the repair call; the example prints its state and status code.
 */
package aws.sdk.kotlin.services.nimble.model

class StartStudioSsoConfigurationRepairResponse private constructor(builder: Builder) {
    val studio: Studio? = builder.studio

    class Builder {
        var studio: Studio? = null

        fun build(): StartStudioSsoConfigurationRepairResponse = StartStudioSsoConfigurationRepairResponse(this)
    }
}
