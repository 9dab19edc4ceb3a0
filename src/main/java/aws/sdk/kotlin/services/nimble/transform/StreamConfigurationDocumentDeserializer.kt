/*
 * Reads one JSON object into a StreamConfiguration, using the names that
 * serializeStreamConfigurationCreateDocument writes. Each field found is dispatched by descriptor
 * index. clipboardMode and the instance-type list are turned into enums with fromValue, and the
 * two session limits are read as ints. sessionStorage is delegated to
 * deserializeStreamConfigurationSessionStorageDocument, and streamingImageIds is collected as
 * strings.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StreamConfiguration
import aws.sdk.kotlin.services.nimble.model.StreamingClipboardMode
import aws.sdk.kotlin.services.nimble.model.StreamingInstanceType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStreamConfigurationDocument(deserializer: Deserializer): StreamConfiguration {
    val builder = StreamConfiguration.Builder()
    val CLIPBOARDMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clipboardMode"))
    val EC2INSTANCETYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2InstanceTypes"))
    val MAXSESSIONLENGTHINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxSessionLengthInMinutes"))
    val MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxStoppedSessionLengthInMinutes"))
    val SESSIONSTORAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionStorage"))
    val STREAMINGIMAGEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("streamingImageIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // Every descriptor must be registered here for findNextFieldIndex to recognise its JSON
        // name.
        field(CLIPBOARDMODE_DESCRIPTOR)
        field(EC2INSTANCETYPES_DESCRIPTOR)
        field(MAXSESSIONLENGTHINMINUTES_DESCRIPTOR)
        field(MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR)
        field(SESSIONSTORAGE_DESCRIPTOR)
        field(STREAMINGIMAGEIDS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each branch overwrites the builder, so a repeated field keeps its final value.
                CLIPBOARDMODE_DESCRIPTOR.index -> builder.clipboardMode = StreamingClipboardMode.fromValue(deserializeString())
                EC2INSTANCETYPES_DESCRIPTOR.index -> builder.ec2InstanceTypes = deserializer.deserializeList(EC2INSTANCETYPES_DESCRIPTOR) {
                    val col0 = mutableListOf<StreamingInstanceType>()
                    while (hasNextElement()) {
                        // Elements are converted one by one; a JSON null is consumed and dropped,
                        // so ["x", null] yields a list of one instance type.
                        if (nextHasValue()) col0.add(StreamingInstanceType.fromValue(deserializeString())) else deserializeNull()
                    }
                    col0
                }
                // The minute limits are taken as ints as given, with no range check or unit
                // conversion.
                MAXSESSIONLENGTHINMINUTES_DESCRIPTOR.index -> builder.maxSessionLengthInMinutes = deserializeInt()
                MAXSTOPPEDSESSIONLENGTHINMINUTES_DESCRIPTOR.index -> builder.maxStoppedSessionLengthInMinutes = deserializeInt()
                // The nested function reads the sub-object from the shared deserializer, so the
                // loop resumes at the next field of this object.
                SESSIONSTORAGE_DESCRIPTOR.index -> builder.sessionStorage = deserializeStreamConfigurationSessionStorageDocument(deserializer)
                STREAMINGIMAGEIDS_DESCRIPTOR.index -> builder.streamingImageIds = deserializer.deserializeList(STREAMINGIMAGEIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // The same null-dropping rule as for the instance types applies, but the
                        // ids stay plain strings.
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                // Reaching the end of the object exits the loop; unknown names are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
