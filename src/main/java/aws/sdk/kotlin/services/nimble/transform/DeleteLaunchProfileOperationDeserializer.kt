/*
 * Turns a DeleteLaunchProfile HTTP response into a DeleteLaunchProfileResponse. A non-success
 * status goes to the shared Nimble error mapper, which throws. Otherwise the whole body is read
 * and parsed as a JSON object whose launchProfile field fills the builder before build() is
 * called.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DeleteLaunchProfileOperationDeserializer : HttpDeserialize<DeleteLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteLaunchProfileResponse {
        // throwDeleteLaunchProfileError returns Nothing, so execution past this line means the
        // status was a success.
        if (!response.status.isSuccess()) throwDeleteLaunchProfileError(context, response)

        val builder = DeleteLaunchProfileResponse.Builder()

        // A null payload skips parsing, leaving launchProfile unset on the built response.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeDeleteLaunchProfileOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * Delegates straight to throwNimbleError with no operation-specific error mapping.
 */
internal suspend fun throwDeleteLaunchProfileError(context: ExecutionContext, response: HttpResponse): Nothing = throwNimbleError(context, response)

internal fun deserializeDeleteLaunchProfileOperationBody(builder: DeleteLaunchProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LAUNCHPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("launchProfile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the end of the object. Fields not in
        // OBJ_DESCRIPTOR fall to skipValue, so extra keys in the response do not fail parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested launchProfile object is read by deserializeLaunchProfileDocument from
                // the same deserializer, which advances its position past that value.
                LAUNCHPROFILE_DESCRIPTOR.index -> builder.launchProfile = deserializeLaunchProfileDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
