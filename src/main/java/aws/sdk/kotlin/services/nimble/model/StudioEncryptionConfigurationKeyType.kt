/*
 * Key ownership choices for studio encryption; value is the constant name that fromValue matches
 * against.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StudioEncryptionConfigurationKeyType {
    AWS_OWNED_KEY,
    CUSTOMER_MANAGED_KEY;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StudioEncryptionConfigurationKeyType = entries.first { it.value == str }
    }
}
