/*
 * Message-only NimbleException subtype, created through its nested Builder because the constructor
 * is private.
 */
package aws.sdk.kotlin.services.nimble.model

class ResourceNotFoundException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ResourceNotFoundException = ResourceNotFoundException(this)
    }
}
