/*
 * Each constant carries its own wire string, so fromValue("g4dn.xlarge") returns G4DN_XLARGE while
 * fromValue("G4DN_XLARGE") throws.
 */
package aws.sdk.kotlin.services.nimble.model

enum class StreamingInstanceType(val value: String) {
    G4DN_XLARGE("g4dn.xlarge"),
    G4DN_2XLARGE("g4dn.2xlarge"),
    G4DN_4XLARGE("g4dn.4xlarge"),
    G4DN_8XLARGE("g4dn.8xlarge"),
    G4DN_12XLARGE("g4dn.12xlarge"),
    G4DN_16XLARGE("g4dn.16xlarge");

    companion object {
        fun fromValue(str: String): StreamingInstanceType = entries.first { it.value == str }
    }
}
