/*
 * Says whether an initialization script runs in the system or the user initialization context;
 * fromValue needs the exact constant name.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StudioComponentInitializationScriptRunContext {
    SYSTEM_INITIALIZATION,
    USER_INITIALIZATION;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StudioComponentInitializationScriptRunContext = entries.first { it.value == str }
    }
}
