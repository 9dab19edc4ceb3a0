/*
 * Storage modes with a single entry; fromValue accepts only "UPLOAD" and throws for anything else.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StreamingSessionStorageMode {
    UPLOAD;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StreamingSessionStorageMode = entries.first { it.value == str }
    }
}
