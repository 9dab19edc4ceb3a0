/*
 * Request to remove tags from the resource named by resourceArn; only keys are sent, so tagKeys
 * lists the keys to drop without their values.
 */
package aws.sdk.kotlin.services.nimble.model

class UntagResourceRequest private constructor(builder: Builder) {
    val resourceArn: String? = builder.resourceArn
    val tagKeys: List<String>? = builder.tagKeys

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UntagResourceRequest = Builder().apply(block).build()
    }

    class Builder {
        var resourceArn: String? = null
        var tagKeys: List<String>? = null

        fun build(): UntagResourceRequest = UntagResourceRequest(this)
    }
}
