/*
 * Throttling error whose only field, message, goes to the NimbleException constructor during
 * build.
 */
package aws.sdk.kotlin.services.nimble.model

class ThrottlingException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ThrottlingException = ThrottlingException(this)
    }
}
