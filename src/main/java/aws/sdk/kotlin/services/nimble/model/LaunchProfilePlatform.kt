/*
 * Two platforms. fromValue matches names exactly, so "LINUX" returns LINUX while "linux" throws.
 */
package aws.sdk.kotlin.services.nimble.model

enum class LaunchProfilePlatform {
    LINUX,
    WINDOWS;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): LaunchProfilePlatform = entries.first { it.value == str }
    }
}
