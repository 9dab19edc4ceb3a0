/*
 * Pairs an encryption key type with an optional key ARN for a studio; both are nullable, and
 * nothing here requires keyArn when keyType is CUSTOMER_MANAGED_KEY.
 */
package aws.sdk.kotlin.services.nimble.model

class StudioEncryptionConfiguration private constructor(builder: Builder) {
    val keyArn: String? = builder.keyArn
    val keyType: StudioEncryptionConfigurationKeyType? = builder.keyType

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StudioEncryptionConfiguration = Builder().apply(block).build()
    }

    class Builder {
        var keyArn: String? = null
        var keyType: StudioEncryptionConfigurationKeyType? = null

        fun build(): StudioEncryptionConfiguration = StudioEncryptionConfiguration(this)
    }
}
