/*
 * Clipboard modes; value is the constant name, and fromValue throws NoSuchElementException for any
 * string that matches none.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StreamingClipboardMode {
    ENABLED,
    DISABLED;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StreamingClipboardMode = entries.first { it.value == str }
    }
}
