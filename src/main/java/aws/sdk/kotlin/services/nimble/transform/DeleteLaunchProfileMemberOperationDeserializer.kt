/*
 * Turns the HTTP response for DeleteLaunchProfileMember into a result or a thrown exception. On a
 * success status it returns an empty response object without reading the body. On any other status
 * it reads the body once, parses it as a restJson1 error, maps the error code to a typed
 * exception, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileMemberResponse
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteLaunchProfileMemberOperationDeserializer : HttpDeserialize<DeleteLaunchProfileMemberResponse> {
        override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteLaunchProfileMemberResponse {
            // throwDeleteLaunchProfileMemberError returns Nothing, so control never reaches the
            // builder on failure.
            if (!response.status.isSuccess()) {
                throwDeleteLaunchProfileMemberError(context, response)
            }
            // The success response carries no fields, so nothing from the body is parsed.
            val builder = DeleteLaunchProfileMemberResponse.Builder()
            return builder.build()
        }
    }

internal suspend fun throwDeleteLaunchProfileMemberError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is consumed into payload, and the rewrapped response lets each error deserializer
    // read that payload again.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val exception = NimbleException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // Codes must match exactly; any unlisted or null code falls to a generic NimbleException built
    // from the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> NimbleException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
