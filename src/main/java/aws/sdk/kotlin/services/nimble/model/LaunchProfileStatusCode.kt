/*
 * Status codes reported alongside LaunchProfileState, ranging from progress markers to specific
 * failures. value returns the constant's name. fromValue compares against all fourteen names
 * exactly and throws NoSuchElementException for any unknown code.
 */
package aws.sdk.kotlin.services.nimble.model

enum class LaunchProfileStatusCode {
    LAUNCH_PROFILE_CREATED,
    LAUNCH_PROFILE_UPDATED,
    LAUNCH_PROFILE_DELETED,
    LAUNCH_PROFILE_CREATE_IN_PROGRESS,
    LAUNCH_PROFILE_UPDATE_IN_PROGRESS,
    LAUNCH_PROFILE_DELETE_IN_PROGRESS,
    INTERNAL_ERROR,
    STREAMING_IMAGE_NOT_FOUND,
    STREAMING_IMAGE_NOT_READY,
    LAUNCH_PROFILE_WITH_STREAM_SESSIONS_NOT_DELETED,
    ENCRYPTION_KEY_ACCESS_DENIED,
    ENCRYPTION_KEY_NOT_FOUND,
    INVALID_SUBNETS_PROVIDED,
    INVALID_INSTANCE_TYPES_PROVIDED;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): LaunchProfileStatusCode = entries.first { it.value == str }
    }
}
