/*
 * Request to add tags to the resource named by resourceArn; because tags is a Map, each key
 * appears in it at most once.
 */
package aws.sdk.kotlin.services.nimble.model

class TagResourceRequest private constructor(builder: Builder) {
    val resourceArn: String? = builder.resourceArn
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TagResourceRequest = Builder().apply(block).build()
    }

    class Builder {
        var resourceArn: String? = null
        var tags: Map<String, String>? = null

        fun build(): TagResourceRequest = TagResourceRequest(this)
    }
}
