/*
 * Reads a ComputeFarmConfiguration from a JSON object, setting activeDirectoryUser and endpoint on
 * a builder as each key is found, in any order.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ComputeFarmConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeComputeFarmConfigurationDocument(deserializer: Deserializer): ComputeFarmConfiguration {
    val builder = ComputeFarmConfiguration.Builder()
    val ACTIVEDIRECTORYUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("activeDirectoryUser"))
    val ENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endpoint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVEDIRECTORYUSER_DESCRIPTOR)
        field(ENDPOINT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until the object is exhausted. Each pass consumes one key's value.
        loop@while(true) {
            when (findNextFieldIndex()) {
                // If a key repeats, the later value overwrites the earlier one on the builder.
                ACTIVEDIRECTORYUSER_DESCRIPTOR.index -> builder.activeDirectoryUser = deserializeString()
                ENDPOINT_DESCRIPTOR.index -> builder.endpoint = deserializeString()
                // null marks the end of the object. Any other unmatched index falls through to
                // skipValue, so unknown keys are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys that were absent leave their properties null in the built result.
    return builder.build()
}
