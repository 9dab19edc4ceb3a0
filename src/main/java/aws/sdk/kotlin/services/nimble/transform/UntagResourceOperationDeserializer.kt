/*
 * Turns the HTTP response of the Nimble UntagResource operation into a response object or a thrown
 * exception. On a success status it returns an empty UntagResourceResponse without reading the
 * body. Otherwise throwUntagResourceError reads the restJson1 error body, picks a typed exception
 * deserializer by error code, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.sdk.kotlin.services.nimble.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class UntagResourceOperationDeserializer : HttpDeserialize<UntagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UntagResourceResponse {
        // throwUntagResourceError returns Nothing, so the builder below is reached only for
        // success statuses.
        if (!response.status.isSuccess()) throwUntagResourceError(context, response)

        // The success body is never read, so the built response carries no fields.
        val builder = UntagResourceResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwUntagResourceError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once; the wrapped response carries these bytes so the per-code
    // deserializers can still read them.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body can't be parsed, a generic NimbleException keeps the parse failure as
        // its cause, and its metadata comes from the response alone.
        val exception = NimbleException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse)
        throw exception
    }

    // The code from the parsed error chooses the deserializer; any code not listed yields null.
    val deserializer = when (errorDetails.code) {
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer()
        "ConflictException" -> ConflictExceptionDeserializer()
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer()
        "ThrottlingException" -> ThrottlingExceptionDeserializer()
        "ValidationException" -> ValidationExceptionDeserializer()
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer()
        else -> null
    }

    // A null deserializer falls back to a plain NimbleException with the parsed message, so every
    // error path throws something carrying metadata.
    val e = deserializer?.deserialize(context, wrappedResponse) ?: NimbleException(errorDetails.message)
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
