/*
 * Single persona value; fromValue("USER") returns USER, and any other string throws.
 */
package aws.sdk.kotlin.services.nimble.model

enum class LaunchProfilePersona {
    USER;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): LaunchProfilePersona = entries.first { it.value == str }
    }
}
