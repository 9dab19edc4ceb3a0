/*
 * Describes a compute farm by endpoint and Active Directory user. The example sets only the
 * endpoint, leaving activeDirectoryUser null.
 */
package aws.sdk.kotlin.services.nimble.model

class ComputeFarmConfiguration private constructor(builder: Builder) {
    val activeDirectoryUser: String? = builder.activeDirectoryUser
    val endpoint: String? = builder.endpoint

    /**
     * Applies the block to a fresh Builder and builds the result.
     */
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ComputeFarmConfiguration = Builder().apply(block).build()
    }

    class Builder {
        var activeDirectoryUser: String? = null
        var endpoint: String? = null

        fun build(): ComputeFarmConfiguration = ComputeFarmConfiguration(this)
    }
}
