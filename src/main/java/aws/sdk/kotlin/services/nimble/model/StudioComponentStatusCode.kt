/*
 * Status codes reported with a studio component's state, covering finished and in-progress create,
 * update and delete steps plus directory, encryption key and internal failures. fromValue matches
 * the exact constant name and throws NoSuchElementException otherwise.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StudioComponentStatusCode {
    ACTIVE_DIRECTORY_ALREADY_EXISTS,
    STUDIO_COMPONENT_CREATED,
    STUDIO_COMPONENT_UPDATED,
    STUDIO_COMPONENT_DELETED,
    ENCRYPTION_KEY_ACCESS_DENIED,
    ENCRYPTION_KEY_NOT_FOUND,
    STUDIO_COMPONENT_CREATE_IN_PROGRESS,
    STUDIO_COMPONENT_UPDATE_IN_PROGRESS,
    STUDIO_COMPONENT_DELETE_IN_PROGRESS,
    INTERNAL_ERROR;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StudioComponentStatusCode = entries.first { it.value == str }
    }
}
