/*
 * Writes an ActiveDirectoryConfiguration as a JSON object, using the same key names that
 * deserializeActiveDirectoryConfigurationDocument reads. Each property is emitted only when it is
 * non-null. Each computer attribute is written as a nested object through
 * serializeActiveDirectoryComputerAttributeDocument.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ActiveDirectoryConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeActiveDirectoryConfigurationDocument(serializer: Serializer, input: ActiveDirectoryConfiguration) {
    val COMPUTERATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("computerAttributes"))
    val DIRECTORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("directoryId"))
    val ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("organizationalUnitDistinguishedName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPUTERATTRIBUTES_DESCRIPTOR)
        field(DIRECTORYID_DESCRIPTOR)
        field(ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list omits the key entirely, while an empty list still writes computerAttributes
        // as [].
        if (input.computerAttributes != null) {
            listField(COMPUTERATTRIBUTES_DESCRIPTOR) {
                for (el0 in input.computerAttributes) {
                    // asSdkSerializable pairs the element with its serializer function so the list
                    // writer can emit it as a nested object.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeActiveDirectoryComputerAttributeDocument))
                }
            }
        }
        // Null strings are left out rather than written as JSON null. Keys come out in statement
        // order: computerAttributes, directoryId, organizationalUnitDistinguishedName.
        input.directoryId?.let { field(DIRECTORYID_DESCRIPTOR, it) }
        input.organizationalUnitDistinguishedName?.let { field(ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR, it) }
    }
}
