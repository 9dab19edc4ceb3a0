/*
 * Turns an HTTP response for the launch-profile initialization call into either a
 * GetLaunchProfileInitializationResponse or a thrown exception. The deserialize method checks the
 * status first. Failures go to throwGetLaunchProfileInitializationError, which reads the body,
 * parses the restJson1 error envelope and maps its code to a typed exception. Successful bodies go
 * to deserializeGetLaunchProfileInitializationOperationBody, which fills the response builder from
 * the JSON object.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileInitializationResponse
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

class GetLaunchProfileInitializationOperationDeserializer : HttpDeserialize<GetLaunchProfileInitializationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLaunchProfileInitializationResponse {
        // A non-success status diverts to the error path, which returns Nothing, so the body read
        // below only happens for successful responses.
        if (!response.status.isSuccess()) throwGetLaunchProfileInitializationError(context, response)

        val builder = GetLaunchProfileInitializationResponse.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing, and build() then returns a response whose
        // launchProfileInitialization is unset.
        if (payload != null) {
            deserializeGetLaunchProfileInitializationOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal fun deserializeGetLaunchProfileInitializationOperationBody(builder: GetLaunchProfileInitializationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The field is matched by the JSON key launchProfileInitialization and declared as a struct,
    // so its value is handed to a nested document deserializer.
    val LAUNCHPROFILEINITIALIZATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("launchProfileInitialization"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILEINITIALIZATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields the index of the next known key, or null once the object
            // ends. Unknown keys fall to skipValue, so extra fields in the payload are ignored
            // rather than failing the parse.
            when (findNextFieldIndex()) {
                LAUNCHPROFILEINITIALIZATION_DESCRIPTOR.index -> builder.launchProfileInitialization = deserializeLaunchProfileInitializationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal suspend fun throwGetLaunchProfileInitializationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once and re-attached through withPayload, so each error deserializer below
    // can read it again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope itself cannot be parsed, the caller gets a generic NimbleException
        // wrapping the cause, with metadata attached but no error details.
        throw NimbleException("Failed to parse response as 'restJson1' error", ex).apply { setAseErrorMetadata(wrappedResponse, null) }
    }

    // The error code picks a dedicated exception deserializer. Any unlisted code falls back to a
    // plain NimbleException carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> NimbleException(errorDetails.message)
    }

    // Response and error details are attached to whichever exception was chosen, so callers see
    // the same metadata regardless of the code.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw exception
}
