/*
 * Reads a launch profile initialization object from a Deserializer into a
 * LaunchProfileInitialization by filling a builder one field at a time. Field descriptors are
 * built on each call and grouped into an object descriptor. The struct loop asks the deserializer
 * for the next field index and dispatches on it. Nested active directory and script objects go to
 * their own deserializer functions on the same deserializer, which must consume exactly that value
 * before the loop moves on. Lists are collected into fresh mutable lists and assigned only after
 * their whole array has been read.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.LaunchProfileInitialization
import aws.sdk.kotlin.services.nimble.model.LaunchProfileInitializationScript
import aws.sdk.kotlin.services.nimble.model.LaunchProfilePlatform
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLaunchProfileInitializationDocument(deserializer: Deserializer): LaunchProfileInitialization {
    val builder = LaunchProfileInitialization.Builder()
    // Each descriptor pairs a serial kind with the JSON key that incoming fields are matched
    // against, so the name must equal the wire key exactly.
    val ACTIVEDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("activeDirectory"))
    val EC2SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2SecurityGroupIds"))
    val LAUNCHPROFILEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("launchProfileId"))
    val LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("launchProfileProtocolVersion"))
    val LAUNCHPURPOSE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("launchPurpose"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PLATFORM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("platform"))
    val SYSTEMINITIALIZATIONSCRIPTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("systemInitializationScripts"))
    val USERINITIALIZATIONSCRIPTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("userInitializationScripts"))
    // The when below dispatches on the indices of the descriptors registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVEDIRECTORY_DESCRIPTOR)
        field(EC2SECURITYGROUPIDS_DESCRIPTOR)
        field(LAUNCHPROFILEID_DESCRIPTOR)
        field(LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR)
        field(LAUNCHPURPOSE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PLATFORM_DESCRIPTOR)
        field(SYSTEMINITIALIZATIONSCRIPTS_DESCRIPTOR)
        field(USERINITIALIZATIONSCRIPTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the end of the object, so fields may
        // arrive in any order. If a key appears twice, the later value overwrites the earlier one
        // in the builder.
        loop@while(true) {
            when (findNextFieldIndex()) {
                ACTIVEDIRECTORY_DESCRIPTOR.index -> builder.activeDirectory = deserializeLaunchProfileInitializationActiveDirectoryDocument(deserializer)
                EC2SECURITYGROUPIDS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(EC2SECURITYGROUPIDS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A JSON null element must still be consumed with deserializeNull to
                            // advance the reader, and it is then dropped. For example, ["sg-1",
                            // null, "sg-2"] yields a two-item list.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); null }
                            if (el0 != null) col0.add(el0)
                        }
                    }
                    // Assigned only after the whole array is read, so an empty array sets an empty
                    // list rather than leaving the field unset.
                    builder.ec2SecurityGroupIds = col0
                }
                LAUNCHPROFILEID_DESCRIPTOR.index -> builder.launchProfileId = deserializeString()
                LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR.index -> builder.launchProfileProtocolVersion = deserializeString()
                LAUNCHPURPOSE_DESCRIPTOR.index -> builder.launchPurpose = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The raw string is passed through LaunchProfilePlatform.fromValue rather than
                // stored as text.
                PLATFORM_DESCRIPTOR.index -> builder.platform = LaunchProfilePlatform.fromValue(deserializeString())
                SYSTEMINITIALIZATIONSCRIPTS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<LaunchProfileInitializationScript>()
                    deserializer.deserializeList(SYSTEMINITIALIZATIONSCRIPTS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // Each non-null element is a nested object parsed by the script
                            // deserializer on the same stream. Nulls are consumed and skipped, as
                            // for the security group list.
                            val el0 = if (nextHasValue()) {  deserializeLaunchProfileInitializationScriptDocument(deserializer) } else { deserializeNull(); null }
                            if (el0 != null) col0.add(el0)
                        }
                    }
                    builder.systemInitializationScripts = col0
                }
                USERINITIALIZATIONSCRIPTS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<LaunchProfileInitializationScript>()
                    deserializer.deserializeList(USERINITIALIZATIONSCRIPTS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            val el0 = if (nextHasValue()) {  deserializeLaunchProfileInitializationScriptDocument(deserializer) } else { deserializeNull(); null }
                            if (el0 != null) col0.add(el0)
                        }
                    }
                    builder.userInitializationScripts = col0
                }
                // Null marks the end of the object. Keys that match no descriptor fall to
                // skipValue and are ignored rather than causing a failure.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields absent from the input remain however the builder left them.
    return builder.build()
}
