/*
 * Holds a directory ID, an organizational unit name and a list of computer attributes. Each is
 * nullable and taken from the Builder by reference when the object is built.
 */
package aws.sdk.kotlin.services.nimble.model

class ActiveDirectoryConfiguration private constructor(builder: Builder) {
    val computerAttributes: List<ActiveDirectoryComputerAttribute>? = builder.computerAttributes
    val directoryId: String? = builder.directoryId
    val organizationalUnitDistinguishedName: String? = builder.organizationalUnitDistinguishedName

    /**
     * Lets callers write ActiveDirectoryConfiguration { directoryId = ... }; any field the block
     * doesn't set stays null.
     */
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ActiveDirectoryConfiguration = Builder().apply(block).build()
    }

    class Builder {
        var computerAttributes: List<ActiveDirectoryComputerAttribute>? = null
        var directoryId: String? = null
        var organizationalUnitDistinguishedName: String? = null

        fun build(): ActiveDirectoryConfiguration = ActiveDirectoryConfiguration(this)
    }
}
