/*
 * Validation error whose only field, message, is passed to the NimbleException constructor during
 * build.
 */
package aws.sdk.kotlin.services.nimble.model

class ValidationException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ValidationException = ValidationException(this)
    }
}
