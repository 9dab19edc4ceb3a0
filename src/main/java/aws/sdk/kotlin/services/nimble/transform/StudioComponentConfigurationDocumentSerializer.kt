/*
 * Writes a StudioComponentConfiguration as a JSON object whose single key is chosen by the input's
 * variant. The member's body is delegated to that member's own document writer. The descriptors
 * use the same JSON names as the reader, so a written value reads back as the same variant.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioComponentConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStudioComponentConfigurationDocument(serializer: Serializer, input: StudioComponentConfiguration) {
    val ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("activeDirectoryConfiguration"))
    val COMPUTEFARMCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("computeFarmConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR)
        field(COMPUTEFARMCONFIGURATION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only the case matching the input's variant writes a field, and it passes the writer
        // function along with the member value. The test expects
        // {"configuration":{"computeFarmConfiguration":{"endpoint":"farm:1"}}} for a compute farm
        // configuration.
        when (input) {
            is StudioComponentConfiguration.ActiveDirectoryConfiguration -> field(ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR, input.value, ::serializeActiveDirectoryConfigurationDocument)
            is StudioComponentConfiguration.ComputeFarmConfiguration -> field(COMPUTEFARMCONFIGURATION_DESCRIPTOR, input.value, ::serializeComputeFarmConfigurationDocument)
        }
    }
}
