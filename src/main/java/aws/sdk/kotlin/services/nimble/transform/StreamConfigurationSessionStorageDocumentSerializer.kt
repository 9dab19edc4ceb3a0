/*
 * Writes a StreamConfigurationSessionStorage as a JSON object with a "mode" array of enum value
 * strings and a nested "root" object produced by serializeStreamingSessionStorageRootDocument.
 * serializeStreamConfigurationCreateDocument refers to this function for its sessionStorage
 * member.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamConfigurationSessionStorage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStreamConfigurationSessionStorageDocument(serializer: Serializer, input: StreamConfigurationSessionStorage) {
    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mode"))
    val ROOT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("root"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MODE_DESCRIPTOR)
        field(ROOT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null mode is omitted; an empty one still opens an empty list field.
        if (input.mode != null) {
            listField(MODE_DESCRIPTOR) {
                for (el0 in input.mode) {
                    serializeString(el0.value)
                }
            }
        }
        // root is written only when present, nested inside this object.
        input.root?.let { field(ROOT_DESCRIPTOR, it, ::serializeStreamingSessionStorageRootDocument) }
    }
}
