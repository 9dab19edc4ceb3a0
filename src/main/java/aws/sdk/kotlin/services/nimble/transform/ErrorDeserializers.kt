/*
 * Maps a failed Nimble HTTP response to a typed exception. throwNimbleError reads the body once,
 * parses the error code with RestJsonErrorDeserializer, and picks the matching per-type
 * deserializer, each of which reads the message field through deserializeErrorMessage. Every
 * exception it throws, typed or generic, gets error metadata from the response before it leaves,
 * and the function never returns normally.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.AccessDeniedException
import aws.sdk.kotlin.services.nimble.model.ConflictException
import aws.sdk.kotlin.services.nimble.model.InternalServerErrorException
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.sdk.kotlin.services.nimble.model.ResourceNotFoundException
import aws.sdk.kotlin.services.nimble.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.nimble.model.ThrottlingException
import aws.sdk.kotlin.services.nimble.model.ValidationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Each per-type deserializer here follows the same pattern: read the body, take its message field
 * if any, and build the exception; a null body gives a null message.
 */
internal class AccessDeniedExceptionDeserializer : HttpDeserialize<AccessDeniedException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AccessDeniedException =
        AccessDeniedException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConflictException =
        ConflictException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class InternalServerErrorExceptionDeserializer : HttpDeserialize<InternalServerErrorException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InternalServerErrorException =
        InternalServerErrorException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceNotFoundException =
        ResourceNotFoundException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class ServiceQuotaExceededExceptionDeserializer : HttpDeserialize<ServiceQuotaExceededException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ServiceQuotaExceededException =
        ServiceQuotaExceededException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class ThrottlingExceptionDeserializer : HttpDeserialize<ThrottlingException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ThrottlingException =
        ThrottlingException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

internal class ValidationExceptionDeserializer : HttpDeserialize<ValidationException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ValidationException =
        ValidationException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

/**
 * Parses the payload as a JSON object and returns its message string; other fields are skipped, a
 * missing message gives null, and if message appears twice the last one wins.
 */
private fun deserializeErrorMessage(payload: ByteArray): String? {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // Stays null unless a message field is found.
    var message: String? = null
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}

/**
 * Declared to return Nothing, so callers can invoke it on a failed status without an else branch;
 * every path ends in a throw.
 */
internal suspend fun throwNimbleError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the per-type deserializers get
    // wrappedResponse, rebuilt with that payload, to read the body again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error shape cannot be parsed, a generic NimbleException is thrown with the parse
        // failure as its cause and no parsed error details in its metadata.
        throw NimbleException("Failed to parse response as 'restJson1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }
    // Matches the parsed code to an exception type; a null or unlisted code falls back to a
    // generic NimbleException carrying the parsed message. For example, code ThrottlingException
    // with body {"message":"slow down"} yields a ThrottlingException whose message is slow down.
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
    // Metadata is attached after the exception is built, so both typed and generic errors carry
    // the wrapped response and the parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
