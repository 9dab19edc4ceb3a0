/*
 * Reads an ActiveDirectoryConfiguration from a JSON object by registering three field descriptors
 * and then walking the object's keys in whatever order they arrive, filling a builder as each one
 * matches. The computerAttributes array is passed element by element to
 * deserializeActiveDirectoryComputerAttributeDocument. Keys that never appear leave their builder
 * property unset.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.ActiveDirectoryConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActiveDirectoryConfigurationDocument(deserializer: Deserializer): ActiveDirectoryConfiguration {
    val builder = ActiveDirectoryConfiguration.Builder()
    val COMPUTERATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("computerAttributes"))
    val DIRECTORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("directoryId"))
    val ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("organizationalUnitDistinguishedName"))
    // Each descriptor is registered here so that findNextFieldIndex can report its index for the
    // when branches below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPUTERATTRIBUTES_DESCRIPTOR)
        field(DIRECTORYID_DESCRIPTOR)
        field(ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the end of the object. Each pass consumes
        // exactly one value, through a deserialize call or skipValue.
        loop@while(true) {
            when (findNextFieldIndex()) {
                COMPUTERATTRIBUTES_DESCRIPTOR.index -> {
                    // A fresh list is made for each occurrence, so if the key appears twice the
                    // later array replaces the earlier one instead of merging with it.
                    val col0 = mutableListOf<aws.sdk.kotlin.services.nimble.model.ActiveDirectoryComputerAttribute>()
                    deserializer.deserializeList(COMPUTERATTRIBUTES_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // JSON null elements are consumed and dropped, so [a, null, b] yields
                            // a two-element list.
                            if (nextHasValue()) {
                                val el0 = deserializeActiveDirectoryComputerAttributeDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }

                        }
                    }
                    // This is set even when the array is empty, so [] gives an empty list while an
                    // absent key leaves the property null.
                    builder.computerAttributes = col0
                }
                DIRECTORYID_DESCRIPTOR.index -> builder.directoryId = deserializeString()
                ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR.index -> builder.organizationalUnitDistinguishedName = deserializeString()
                // Any other index, meaning a key not registered above, goes to skipValue and is
                // ignored instead of failing the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
