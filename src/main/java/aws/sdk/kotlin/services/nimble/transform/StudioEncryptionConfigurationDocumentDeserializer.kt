/*
 * Reads a studio's nested encryption configuration object into a StudioEncryptionConfiguration,
 * using the same descriptor-and-loop pattern as the studio reader that calls it. The key ARN is
 * stored as text, and the key type is converted to its enum through fromValue.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioEncryptionConfiguration
import aws.sdk.kotlin.services.nimble.model.StudioEncryptionConfigurationKeyType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeStudioEncryptionConfigurationDocument(deserializer: Deserializer): StudioEncryptionConfiguration {
    val builder = StudioEncryptionConfiguration.Builder()
    val KEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyArn"))
    val KEYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEYARN_DESCRIPTOR)
        field(KEYTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                KEYARN_DESCRIPTOR.index -> builder.keyArn = deserializeString()
                KEYTYPE_DESCRIPTOR.index -> builder.keyType = StudioEncryptionConfigurationKeyType.fromValue(deserializeString())
                // A null index ends the loop at the close of the object; unrecognised keys are
                // skipped, and any key not present stays unset on the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
