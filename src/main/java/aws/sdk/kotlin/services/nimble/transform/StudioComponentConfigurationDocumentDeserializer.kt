/*
 * Reads the JSON object for a studio component configuration and returns it as the matching
 * StudioComponentConfiguration variant. That object holds one of two member structures. Two field
 * descriptors are registered in an object descriptor, so the struct reader can report which known
 * key comes next. Each known member is handed to its own document reader and wrapped in its
 * variant. The result is null when neither key appears.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioComponentConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStudioComponentConfigurationDocument(deserializer: Deserializer): StudioComponentConfiguration? {
    // Stays null unless a known member is read. If both keys appear, the later one overwrites the
    // earlier, so the last member in the JSON wins.
    var value: StudioComponentConfiguration? = null
    val ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("activeDirectoryConfiguration"))
    val COMPUTEFARMCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("computeFarmConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR)
        field(COMPUTEFARMCONFIGURATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIVEDIRECTORYCONFIGURATION_DESCRIPTOR.index -> value = StudioComponentConfiguration.ActiveDirectoryConfiguration(deserializeActiveDirectoryConfigurationDocument(deserializer))
                COMPUTEFARMCONFIGURATION_DESCRIPTOR.index -> value = StudioComponentConfiguration.ComputeFarmConfiguration(deserializeComputeFarmConfigurationDocument(deserializer))
                // findNextFieldIndex returns null at the end of the object, which ends the loop.
                // Unknown keys fall to skipValue, so their whole value is consumed before the next
                // key is looked up.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return value
}
