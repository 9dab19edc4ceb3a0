/*
 * Writes a StreamingSessionStorageRoot as a JSON object. It uses the same "linux" and "windows"
 * key names that the document deserializer matches on.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamingSessionStorageRoot
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStreamingSessionStorageRootDocument(serializer: Serializer, input: StreamingSessionStorageRoot) {
    val LINUX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("linux"))
    val WINDOWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("windows"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LINUX_DESCRIPTOR)
        field(WINDOWS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out of the object rather than written as a JSON null. So if both
        // properties are null, the struct is written with no fields at all.
        input.linux?.let { field(LINUX_DESCRIPTOR, it) }
        input.windows?.let { field(WINDOWS_DESCRIPTOR, it) }
    }
}
