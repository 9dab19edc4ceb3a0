/*
 * Launch profile lifecycle states. value is the constant's name, and fromValue scans all eight
 * entries and throws NoSuchElementException when none matches.
 */
package aws.sdk.kotlin.services.nimble.model

enum class LaunchProfileState {
    CREATE_IN_PROGRESS,
    READY,
    UPDATE_IN_PROGRESS,
    DELETE_IN_PROGRESS,
    DELETED,
    DELETE_FAILED,
    CREATE_FAILED,
    UPDATE_FAILED;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): LaunchProfileState = entries.first { it.value == str }
    }
}
