/*
 * Immutable name/value pair built from a Builder. Values are read once at construction, so
 * reassigning builder fields afterwards leaves a built instance unchanged.
 */
package aws.sdk.kotlin.services.nimble.model

class ActiveDirectoryComputerAttribute private constructor(builder: Builder) {
    val name: String? = builder.name
    val value: String? = builder.value

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ActiveDirectoryComputerAttribute = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var value: String? = null

        fun build(): ActiveDirectoryComputerAttribute = ActiveDirectoryComputerAttribute(this)
    }
}
