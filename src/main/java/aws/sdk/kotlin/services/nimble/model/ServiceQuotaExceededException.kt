/*
 * NimbleException subtype that holds only a message; its Builder is the only way to construct one.
 */
package aws.sdk.kotlin.services.nimble.model

class ServiceQuotaExceededException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ServiceQuotaExceededException = ServiceQuotaExceededException(this)
    }
}
