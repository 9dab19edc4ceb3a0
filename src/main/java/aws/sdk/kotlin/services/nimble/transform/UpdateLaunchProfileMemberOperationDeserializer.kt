/*
 * Turns the HTTP response of the Nimble UpdateLaunchProfileMember operation into a response object
 * or a thrown exception. A success status leads to reading the JSON body and filling the builder's
 * member field through deserializeUpdateLaunchProfileMemberOperationBody. Any other status goes to
 * throwUpdateLaunchProfileMemberError, which parses the restJson1 error, maps its code to a typed
 * exception, attaches error metadata and throws. Non-success responses never reach the builder.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileMemberResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateLaunchProfileMemberOperationDeserializer : HttpDeserialize<UpdateLaunchProfileMemberResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateLaunchProfileMemberResponse {
        // The error function returns Nothing, so code below runs only on success.
        if (!response.status.isSuccess()) throwUpdateLaunchProfileMemberError(context, response)

        val builder = UpdateLaunchProfileMemberResponse.Builder()
        val documentBody = response.body.readAll()
        // With no body, member stays unset and an otherwise empty response is built.
        if (documentBody != null) deserializeUpdateLaunchProfileMemberOperationBody(builder, documentBody)

        return builder.build()
    }
}

private suspend fun throwUpdateLaunchProfileMemberError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Later deserializers read the already consumed bytes through this wrapped response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw NimbleException("Failed to parse response as 'restJson1' error", ex).also {
            // No error details exist when parsing fails, so the metadata is set from the response
            // only.
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Each listed code runs its deserializer right away; an unknown code becomes a generic
    // NimbleException with the parsed message.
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

    // Mapped and fallback exceptions alike get the parsed error details before being thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeUpdateLaunchProfileMemberOperationBody(builder: UpdateLaunchProfileMemberResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call; the single known field is the JSON key "member",
    // read as a nested struct.
    val MEMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("member"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEMBER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives the index of a known field, null at the end of the object, and
        // any other value for unknown keys.
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The nested membership object is read from the same deserializer, so its position
                // in the payload moves on past it.
                MEMBER_DESCRIPTOR.index -> builder.member = deserializeLaunchProfileMembershipDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
