/*
 * Writes a StreamConfigurationCreate as a JSON object with six optional members. Scalars and enums
 * are written with field, enums through their value string, and the two lists through listField.
 * sessionStorage is delegated to serializeStreamConfigurationSessionStorageDocument inside the
 * same struct. Null properties are omitted from the output.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamConfigurationCreate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStreamConfigurationCreateDocument(serializer: Serializer, input: StreamConfigurationCreate) {
    val CLIPBOARDMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clipboardMode"))
    val EC2INSTANCETYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2InstanceTypes"))
    val MAXSESSIONLENGTHINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxSessionLengthInMinutes"))
    val MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxStoppedSessionLengthInMinutes"))
    val SESSIONSTORAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionStorage"))
    val STREAMINGIMAGEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("streamingImageIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIPBOARDMODE_DESCRIPTOR)
        field(EC2INSTANCETYPES_DESCRIPTOR)
        field(MAXSESSIONLENGTHINMINUTES_DESCRIPTOR)
        field(MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR)
        field(SESSIONSTORAGE_DESCRIPTOR)
        field(STREAMINGIMAGEIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written as the string in its value property.
        input.clipboardMode?.let { field(CLIPBOARDMODE_DESCRIPTOR, it.value) }
        // A null list is omitted, while an empty list still opens listField with no elements.
        if (input.ec2InstanceTypes != null) {
            listField(EC2INSTANCETYPES_DESCRIPTOR) {
                for (el0 in input.ec2InstanceTypes) {
                    // Each instance type is written as its value string, so two entries become a
                    // JSON array of two strings in the same order.
                    serializeString(el0.value)
                }
            }
        }
        // The two session limits are plain integers passed through unchanged; no range is checked
        // here.
        input.maxSessionLengthInMinutes?.let { field(MAXSESSIONLENGTHINMINUTES_DESCRIPTOR, it) }
        input.maxStoppedSessionLengthInMinutes?.let { field(MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR, it) }
        // Passing the serializer function reference lets field write the nested object with its
        // own set of descriptors.
        input.sessionStorage?.let { field(SESSIONSTORAGE_DESCRIPTOR, it, ::serializeStreamConfigurationSessionStorageDocument) }
        if (input.streamingImageIds != null) {
            listField(STREAMINGIMAGEIDS_DESCRIPTOR) {
                for (el0 in input.streamingImageIds) {
                    serializeString(el0)
                }
            }
        }
    }
}
