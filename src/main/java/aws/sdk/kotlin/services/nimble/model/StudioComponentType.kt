/*
 * Broad kinds of studio component; fromValue("COMPUTE_FARM") returns COMPUTE_FARM, and unmatched
 * strings throw.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StudioComponentType {
    ACTIVE_DIRECTORY,
    SHARED_FILE_SYSTEM,
    COMPUTE_FARM,
    LICENSE_SERVICE,
    CUSTOM;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StudioComponentType = entries.first { it.value == str }
    }
}
