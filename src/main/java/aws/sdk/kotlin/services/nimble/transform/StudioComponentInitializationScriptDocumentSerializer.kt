/*
 * Writes a StudioComponentInitializationScript as a JSON object using the same four key names its
 * deserializer reads. The descriptors are declared first and registered in OBJ_DESCRIPTOR.
 * serializeStruct then opens the object, and each property is emitted through its descriptor.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StudioComponentInitializationScript
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeStudioComponentInitializationScriptDocument(serializer: Serializer, input: StudioComponentInitializationScript) {
    val LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("launchProfileProtocolVersion"))
    val PLATFORM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("platform"))
    val RUNCONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("runContext"))
    val SCRIPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("script"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR)
        field(PLATFORM_DESCRIPTOR)
        field(RUNCONTEXT_DESCRIPTOR)
        field(SCRIPT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A property is written only when it is non-null, so a null produces no key at all rather
        // than a JSON null. Keys appear in the order of these calls.
        input.launchProfileProtocolVersion?.let { field(LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR, it) }
        // Enum properties are written as their value string, the same form that fromValue reads
        // back on the other side.
        input.platform?.let { field(PLATFORM_DESCRIPTOR, it.value) }
        input.runContext?.let { field(RUNCONTEXT_DESCRIPTOR, it.value) }
        input.script?.let { field(SCRIPT_DESCRIPTOR, it) }
    }
}
