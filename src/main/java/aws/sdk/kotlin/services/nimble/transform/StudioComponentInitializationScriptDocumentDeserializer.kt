/*
 * Reads one JSON object into a StudioComponentInitializationScript by filling a builder as keys
 * arrive and building it once the object ends. Each field descriptor ties a JSON key to an index
 * registered in OBJ_DESCRIPTOR. The struct reader reports those indexes as keys appear, and the
 * when block routes each one to the matching builder property.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.LaunchProfilePlatform
import aws.sdk.kotlin.services.nimble.model.StudioComponentInitializationScript
import aws.sdk.kotlin.services.nimble.model.StudioComponentInitializationScriptRunContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeStudioComponentInitializationScriptDocument(deserializer: Deserializer): StudioComponentInitializationScript {
    val builder = StudioComponentInitializationScript.Builder()
    // Each JSON name here is the same key the matching serializer writes, so renaming one side
    // alone makes that value vanish on a round trip.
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order. findNextFieldIndex returning null is the only way out of
        // the loop, and any index outside these four is discarded by skipValue instead of failing
        // the parse.
        loop@while (true) {
            when(findNextFieldIndex()) {
                LAUNCHPROFILEPROTOCOLVERSION_DESCRIPTOR.index -> builder.launchProfileProtocolVersion = deserializeString()
                // platform and runContext arrive as plain strings and are turned into their enum
                // types through fromValue.
                PLATFORM_DESCRIPTOR.index -> builder.platform = LaunchProfilePlatform.fromValue(deserializeString())
                RUNCONTEXT_DESCRIPTOR.index -> builder.runContext = StudioComponentInitializationScriptRunContext.fromValue(deserializeString())
                SCRIPT_DESCRIPTOR.index -> builder.script = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys absent from the input leave their builder properties untouched, so build sees only what
    // was present.
    return builder.build()
}
