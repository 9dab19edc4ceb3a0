/*
 * Status codes reported next to a streaming image's state; value is the constant name, so
 * fromValue matches only exact, case-sensitive names and throws NoSuchElementException otherwise.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StreamingImageStatusCode {
    STREAMING_IMAGE_CREATE_IN_PROGRESS,
    STREAMING_IMAGE_READY,
    STREAMING_IMAGE_DELETE_IN_PROGRESS,
    STREAMING_IMAGE_DELETED,
    STREAMING_IMAGE_UPDATE_IN_PROGRESS,
    INTERNAL_ERROR,
    ACCESS_DENIED;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StreamingImageStatusCode = entries.first { it.value == str }
    }
}
