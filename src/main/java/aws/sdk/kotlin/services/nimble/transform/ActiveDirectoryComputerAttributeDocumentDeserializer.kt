/*
 * Reads an ActiveDirectoryComputerAttribute from a JSON object with name and value string fields,
 * the reverse of the matching serializer.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ActiveDirectoryComputerAttribute
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Builds descriptors for the two known fields, then loops over the object's fields with
 * findNextFieldIndex, filling the builder until the object ends.
 */
internal fun deserializeActiveDirectoryComputerAttributeDocument(deserializer: Deserializer): ActiveDirectoryComputerAttribute {
    val builder = ActiveDirectoryComputerAttribute.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                // findNextFieldIndex gives null at the end of the object; unknown fields are
                // skipped, and a repeated name or value keeps its last occurrence.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
