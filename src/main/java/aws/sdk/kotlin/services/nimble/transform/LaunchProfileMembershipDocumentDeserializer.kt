/*
 * Reads one JSON object into a LaunchProfileMembership. Four string fields are matched by name,
 * persona is converted through LaunchProfilePersona.fromValue, and the loop stops when
 * findNextFieldIndex reports the end of the object. A later duplicate of a field overwrites the
 * earlier one, and fields that are absent remain unset on the builder.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.LaunchProfileMembership
import aws.sdk.kotlin.services.nimble.model.LaunchProfilePersona
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLaunchProfileMembershipDocument(deserializer: Deserializer): LaunchProfileMembership {
    val builder = LaunchProfileMembership.Builder()
    val IDENTITYSTOREID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identityStoreId"))
    val PERSONA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("persona"))
    val PRINCIPALID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("principalId"))
    val SID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sid"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTITYSTOREID_DESCRIPTOR)
        field(PERSONA_DESCRIPTOR)
        field(PRINCIPALID_DESCRIPTOR)
        field(SID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IDENTITYSTOREID_DESCRIPTOR.index -> builder.identityStoreId = deserializeString()
                // Only persona is mapped to an enum; the other three fields keep the raw strings
                // from the payload.
                PERSONA_DESCRIPTOR.index -> builder.persona = LaunchProfilePersona.fromValue(deserializeString())
                PRINCIPALID_DESCRIPTOR.index -> builder.principalId = deserializeString()
                SID_DESCRIPTOR.index -> builder.sid = deserializeString()
                // The end of the object ends the loop; unrecognised names are skipped with
                // skipValue rather than causing an error.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
