/*
 * Writes a StudioEncryptionConfiguration as a JSON object with the keys keyArn and keyType. Each
 * member is written only when non-null, so an input with neither produces {}. keyType is sent as
 * its enum's value string, not the Kotlin constant name.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioEncryptionConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStudioEncryptionConfigurationDocument(serializer: Serializer, input: StudioEncryptionConfiguration) {
    val KEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyArn"))
    val KEYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEYARN_DESCRIPTOR)
        field(KEYTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.keyArn?.let { field(KEYARN_DESCRIPTOR, it) }
        input.keyType?.let { field(KEYTYPE_DESCRIPTOR, it.value) }
    }
}
