/*
 * Reads a launch profile initialization script object into a LaunchProfileInitializationScript,
 * filling a builder from its three string fields in whatever order their keys arrive. The
 * initialization deserializer calls it for each non-null list element. It must consume the whole
 * object so that the outer list loop resumes at the next element.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.LaunchProfileInitializationScript
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLaunchProfileInitializationScriptDocument(deserializer: Deserializer): LaunchProfileInitializationScript {
    val builder = LaunchProfileInitializationScript.Builder()
    val SCRIPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("script"))
    val STUDIOCOMPONENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentId"))
    val STUDIOCOMPONENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioComponentName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SCRIPT_DESCRIPTOR)
        field(STUDIOCOMPONENTID_DESCRIPTOR)
        field(STUDIOCOMPONENTNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Stops when findNextFieldIndex returns null at the end of the object. Keys outside the
        // three descriptors go to skipValue and are discarded.
        loop@while(true) {
            when (findNextFieldIndex()) {
                SCRIPT_DESCRIPTOR.index -> builder.script = deserializeString()
                STUDIOCOMPONENTID_DESCRIPTOR.index -> builder.studioComponentId = deserializeString()
                STUDIOCOMPONENTNAME_DESCRIPTOR.index -> builder.studioComponentName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
