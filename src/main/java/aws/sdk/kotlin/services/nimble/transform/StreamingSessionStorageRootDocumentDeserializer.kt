/*
 * Turns a JSON object into a StreamingSessionStorageRoot by reading its "linux" and "windows"
 * string values into a builder, then building it once the object ends. An absent key leaves that
 * property unset.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamingSessionStorageRoot
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStreamingSessionStorageRootDocument(deserializer: Deserializer): StreamingSessionStorageRoot {
    val builder = StreamingSessionStorageRoot.Builder()
    val LINUX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("linux"))
    val WINDOWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("windows"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LINUX_DESCRIPTOR)
        field(WINDOWS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each key is matched to a descriptor by index. A null index means the object has no
            // more keys. Keys that match neither descriptor have their values skipped, so reading
            // can continue.
            when (findNextFieldIndex()) {
                LINUX_DESCRIPTOR.index -> builder.linux = deserializeString()
                WINDOWS_DESCRIPTOR.index -> builder.windows = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
