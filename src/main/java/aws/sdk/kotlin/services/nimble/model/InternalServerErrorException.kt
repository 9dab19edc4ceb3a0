/*
 * Message-only NimbleException subtype; its private constructor makes the nested Builder the sole
 * way to create one.
 */
package aws.sdk.kotlin.services.nimble.model

class InternalServerErrorException private constructor(builder: Builder) : NimbleException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InternalServerErrorException = InternalServerErrorException(this)
    }
}
