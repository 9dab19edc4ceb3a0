/*
 * Turns the HTTP response of the create-launch-profile call into either a
 * CreateLaunchProfileResponse or a thrown exception. deserialize checks the status first. A
 * non-success status goes to throwCreateLaunchProfileError, which returns Nothing, so building the
 * response happens only on success. On success the body bytes go to
 * deserializeCreateLaunchProfileOperationBody, which sets fields on the same builder that
 * deserialize then builds.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.CreateLaunchProfileResponse
import aws.sdk.kotlin.services.nimble.model.NimbleException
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

internal class CreateLaunchProfileOperationDeserializer : HttpDeserialize<CreateLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateLaunchProfileResponse {
        if (!response.status.isSuccess()) throwCreateLaunchProfileError(context, response)

        val builder = CreateLaunchProfileResponse.Builder()
        // If readAll yields null, parsing is skipped and the response is built with launchProfile
        // left unset.
        response.body.readAll()?.let { deserializeCreateLaunchProfileOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCreateLaunchProfileError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once into payload, and wrappedResponse carries those same bytes to the
    // per-code exception deserializers and to the error metadata.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw NimbleException("Failed to parse response as 'restJson1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }
    // The parsed error code picks a typed exception. Any code not listed falls back to a plain
    // NimbleException carrying the service's message.
    val ex = when(errorDetails.code) {
	    "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedResponse)
	    "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
	    "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
	    "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
	    "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
	    "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
	    "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)

        else -> NimbleException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to every typed or
    // fallback exception before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateLaunchProfileOperationBody(builder: CreateLaunchProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LAUNCHPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("launchProfile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null. Any key other than launchProfile
        // is skipped, so extra JSON members do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                LAUNCHPROFILE_DESCRIPTOR.index -> builder.launchProfile = deserializeLaunchProfileDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
