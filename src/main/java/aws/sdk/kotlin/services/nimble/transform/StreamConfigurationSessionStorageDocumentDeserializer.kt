/*
 * Reads the sessionStorage object into a StreamConfigurationSessionStorage. "mode" is a list of
 * StreamingSessionStorageMode enums, and "root" is a nested object handed to
 * deserializeStreamingSessionStorageRootDocument. deserializeStreamConfigurationDocument calls it
 * with the shared deserializer.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamConfigurationSessionStorage
import aws.sdk.kotlin.services.nimble.model.StreamingSessionStorageMode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStreamConfigurationSessionStorageDocument(deserializer: Deserializer): StreamConfigurationSessionStorage {
    val builder = StreamConfigurationSessionStorage.Builder()
    // mode is declared as a List even though it holds enum values; each element arrives as a
    // string.
    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mode"))
    val ROOT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("root"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MODE_DESCRIPTOR)
        field(ROOT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MODE_DESCRIPTOR.index -> builder.mode = deserializer.deserializeList(MODE_DESCRIPTOR) {
                    val col0 = mutableListOf<StreamingSessionStorageMode>()
                    while (hasNextElement()) {
                        // Null entries are consumed and dropped, so the built list can be shorter
                        // than the JSON array.
                        if (nextHasValue()) col0.add(StreamingSessionStorageMode.fromValue(deserializeString())) else deserializeNull()
                    }
                    col0
                }
                // The root object is parsed on the same deserializer; unknown names are skipped,
                // and a null index ends the loop.
                ROOT_DESCRIPTOR.index -> builder.root = deserializeStreamingSessionStorageRootDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
