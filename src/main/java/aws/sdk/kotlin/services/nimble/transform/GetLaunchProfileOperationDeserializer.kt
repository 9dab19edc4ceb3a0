/*
 * Turns the HTTP response of the GetLaunchProfile call into a GetLaunchProfileResponse, or throws
 * when the status is not a success. A success body is read whole and parsed field by field into a
 * response builder. An error body is read whole, parsed for its error code, and mapped to a typed
 * exception carrying the response's error metadata.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileResponse
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetLaunchProfileOperationDeserializer : HttpDeserialize<GetLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLaunchProfileResponse {
        // Error statuses never reach the builder: the throw function returns Nothing, so control
        // leaves here with an exception.
        if (!response.status.isSuccess()) throwGetLaunchProfileError(context, response)

        val builder = GetLaunchProfileResponse.Builder()
        // When readAll returns null, parsing is skipped and the built response has no
        // launchProfile.
        response.body.readAll()?.also { deserializeGetLaunchProfileOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwGetLaunchProfileError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body stream, so the typed deserializers below get a response rebuilt
    // around the bytes already read.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An error body that can't be read as a restJson1 error still ends as a NimbleException,
        // with the parse failure as its cause and no error details attached.
        val exception = NimbleException("Failed to parse response as 'restJson1' error", cause = ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // The error code picks the exception type; any code not listed falls back to a plain
    // NimbleException carrying the parsed message.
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
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetLaunchProfileOperationBody(builder: GetLaunchProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LAUNCHPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("launchProfile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAUNCHPROFILE_DESCRIPTOR)
    }

    // Walks the object's fields: launchProfile is parsed as a nested document, any other key is
    // skipped, and a null index ends the object. Given {"extra":1,"launchProfile":{...}}, extra is
    // skipped and launchProfile is set. tailrec compiles the self-call into a loop, so many fields
    // don't grow the stack.
    tailrec fun Deserializer.FieldIterator.loop() {
        when (findNextFieldIndex()) {
            LAUNCHPROFILE_DESCRIPTOR.index -> builder.launchProfile = deserializeLaunchProfileDocument(deserializer)
            null -> return
            else -> skipValue()
        }
        loop()
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) { loop() }
}
