/*
 * Lifecycle states of a streaming image, matched by exact constant name: fromValue("READY") gives
 * READY, and any other spelling throws.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StreamingImageState {
    CREATE_IN_PROGRESS,
    READY,
    DELETE_IN_PROGRESS,
    DELETED,
    UPDATE_IN_PROGRESS,
    UPDATE_FAILED,
    CREATE_FAILED,
    DELETE_FAILED;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StreamingImageState = entries.first { it.value == str }
    }
}
