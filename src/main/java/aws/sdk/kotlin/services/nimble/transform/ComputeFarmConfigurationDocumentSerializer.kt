/*
 * Writes a ComputeFarmConfiguration as a JSON object with the same two key names its deserializer
 * reads, emitting only the properties that are non-null.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ComputeFarmConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeComputeFarmConfigurationDocument(serializer: Serializer, input: ComputeFarmConfiguration) {
    val ACTIVEDIRECTORYUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("activeDirectoryUser"))
    val ENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endpoint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVEDIRECTORYUSER_DESCRIPTOR)
        field(ENDPOINT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property produces no key at all, so a configuration with both properties null
        // serializes as {}.
        input.activeDirectoryUser?.let { field(ACTIVEDIRECTORYUSER_DESCRIPTOR, it) }
        input.endpoint?.let { field(ENDPOINT_DESCRIPTOR, it) }
    }
}
