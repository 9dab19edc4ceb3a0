/*
 * Message-only NimbleException with no companion factory; create it with Builder().apply { ...
 * }.build().
 */
package aws.sdk.kotlin.services.nimble.model

class AccessDeniedException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): AccessDeniedException = AccessDeniedException(this)
    }
}
