/*
 * Message-only NimbleException that can be created only through its nested Builder.
 */
package aws.sdk.kotlin.services.nimble.model

class ConflictException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ConflictException = ConflictException(this)
    }
}
