/*
 * Subtypes of a studio component, kept apart from StudioComponentType; fromValue matches exact
 * names only.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StudioComponentSubtype {
    AWS_MANAGED_MICROSOFT_AD,
    AMAZON_FSX_FOR_WINDOWS,
    AMAZON_FSX_FOR_LUSTRE,
    CUSTOM;

    val value: String get() = name

    companion object {
        fun fromValue(str: String): StudioComponentSubtype = entries.first { it.value == str }
    }
}
