/*
 * Turns the HTTP response of the launch profile update call into either an
 * UpdateLaunchProfileResponse or a thrown exception. A failed status sends control to
 * throwUpdateLaunchProfileError. That function reads the whole body, parses the error code and
 * message, and picks a code-specific exception deserializer before attaching response metadata and
 * throwing. A successful body is parsed as JSON, and only its launchProfile field is copied into
 * the builder.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileResponse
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

internal class UpdateLaunchProfileOperationDeserializer : HttpDeserialize<UpdateLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateLaunchProfileResponse {
        // throwUpdateLaunchProfileError returns Nothing, so a failed status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwUpdateLaunchProfileError(context, response)

        val builder = UpdateLaunchProfileResponse.Builder()
        // If readAll yields null, body parsing is skipped and the response is built with
        // launchProfile left unset.
        response.body.readAll()?.let { deserializeUpdateLaunchProfileOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwUpdateLaunchProfileError(context: ExecutionContext, response: HttpResponse): Nothing  {
    val payload = response.body.readAll()
    // The body has been read once here, so everything after this works from responseWithPayload,
    // built from those same bytes, rather than the original response.
    val responseWithPayload = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (e: Exception) {
        // An error body that cannot be parsed still produces an exception: a generic
        // NimbleException that wraps the cause and carries the response metadata.
        val ex = NimbleException("Failed to parse response as 'restJson1' error", e)
        ex.setAseErrorMetadata(responseWithPayload)
        throw ex
    }

    // Any code not listed falls through to a generic NimbleException with the parsed message, so
    // an unknown code "Foo" still throws.
    val ex = when(errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, responseWithPayload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, responseWithPayload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, responseWithPayload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, responseWithPayload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, responseWithPayload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, responseWithPayload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, responseWithPayload)
        else -> NimbleException(errorDetails.message)
    }
    // Metadata and the parsed error details are attached in both the specific and the generic
    // case.
    ex.setAseErrorMetadata(responseWithPayload, errorDetails)
    throw ex
}

internal fun deserializeUpdateLaunchProfileOperationBody(builder: UpdateLaunchProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LAUNCHPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("launchProfile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null at the end of the object, and
        // unrecognized fields are skipped, so extra members in the body do not fail parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                LAUNCHPROFILE_DESCRIPTOR.index -> builder.launchProfile = deserializeLaunchProfileDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
