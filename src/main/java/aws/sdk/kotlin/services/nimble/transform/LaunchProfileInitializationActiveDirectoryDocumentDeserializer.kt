/*
 * Reads one JSON object from the deserializer into a LaunchProfileInitializationActiveDirectory
 * through its builder. Each field descriptor pairs a JSON key with its kind, and all of them are
 * registered in OBJ_DESCRIPTOR, which deserializeStruct uses to turn each incoming key into a
 * field index. A loop sends each index to its builder setter. The two list fields are filled
 * element by element, and the computer-attribute elements are handed to
 * deserializeActiveDirectoryComputerAttributeDocument on the same deserializer. Keys that match no
 * descriptor are skipped, and the builder is built once no keys remain.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.LaunchProfileInitializationActiveDirectory
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLaunchProfileInitializationActiveDirectoryDocument(deserializer: Deserializer): LaunchProfileInitializationActiveDirectory {
    val builder = LaunchProfileInitializationActiveDirectory.Builder()
    // The descriptors are rebuilt on every call, and the index each branch below matches on is
    // assigned when OBJ_DESCRIPTOR registers that descriptor.
    val COMPUTERATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("computerAttributes"))
    val DIRECTORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("directoryId"))
    val DIRECTORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("directoryName"))
    val DNSIPADDRESSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("dnsIpAddresses"))
    val ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("organizationalUnitDistinguishedName"))
    val STUDIOCOMPONENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentId"))
    val STUDIOCOMPONENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPUTERATTRIBUTES_DESCRIPTOR)
        field(DIRECTORYID_DESCRIPTOR)
        field(DIRECTORYNAME_DESCRIPTOR)
        field(DNSIPADDRESSES_DESCRIPTOR)
        field(ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR)
        field(STUDIOCOMPONENTID_DESCRIPTOR)
        field(STUDIOCOMPONENTNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The call gives the index of the next key's descriptor, or null once the object is
            // exhausted. An unknown key falls to else, and its value is skipped so the reader
            // stays aligned on the next key.
            when (findNextFieldIndex()) {
                COMPUTERATTRIBUTES_DESCRIPTOR.index -> {
                    // The labeled add targets the list being built, because the inner lambda's
                    // receiver is the list deserializer. An empty array, or one holding only
                    // nulls, yields an empty list.
                    builder.computerAttributes = buildList {
                        deserializer.deserializeList(COMPUTERATTRIBUTES_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // null elements are consumed and dropped
                                if (nextHasValue()) {
                                    // Each element is a nested object read from the same
                                    // deserializer, which must be positioned at that element.
                                    val el0 = deserializeActiveDirectoryComputerAttributeDocument(deserializer)
                                    this@buildList.add(el0)
                                } else {
                                    deserializeNull()
                                }
                            }
                        }
                    }
                }
                // If a key appears twice, the later value overwrites the earlier one.
                DIRECTORYID_DESCRIPTOR.index -> builder.directoryId = deserializeString()
                DIRECTORYNAME_DESCRIPTOR.index -> builder.directoryName = deserializeString()
                DNSIPADDRESSES_DESCRIPTOR.index -> {
                    builder.dnsIpAddresses = buildList {
                        deserializer.deserializeList(DNSIPADDRESSES_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // null elements are consumed and dropped
                                if (nextHasValue()) {
                                    val el0 = deserializeString()
                                    this@buildList.add(el0)
                                } else {
                                    deserializeNull()
                                }
                            }
                        }
                    }
                }
                ORGANIZATIONALUNITDISTINGUISHEDNAME_DESCRIPTOR.index -> builder.organizationalUnitDistinguishedName = deserializeString()
                STUDIOCOMPONENTID_DESCRIPTOR.index -> builder.studioComponentId = deserializeString()
                STUDIOCOMPONENTNAME_DESCRIPTOR.index -> builder.studioComponentName = deserializeString()
                // This is the only exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields absent from the input are left as the builder had them.
    return builder.build()
}
