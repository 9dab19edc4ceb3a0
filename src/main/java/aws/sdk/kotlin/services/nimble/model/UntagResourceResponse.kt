/*
 * Empty untagging result; the Builder only constructs an instance with no fields.
 */
package aws.sdk.kotlin.services.nimble.model

class UntagResourceResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): UntagResourceResponse = UntagResourceResponse(this)
    }
}
