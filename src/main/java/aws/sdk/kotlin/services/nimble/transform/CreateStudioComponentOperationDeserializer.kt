/*
 * Turns the HTTP response of the create studio component call into a
 * CreateStudioComponentResponse. deserialize first routes any non-success status to
 * throwNimbleError, then reads the whole body and hands it to
 * deserializeCreateStudioComponentOperationBody, which fills the builder's studioComponent field
 * from the top-level JSON object.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.CreateStudioComponentResponse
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

internal class CreateStudioComponentOperationDeserializer : HttpDeserialize<CreateStudioComponentResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateStudioComponentResponse {
        // throwNimbleError returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) throwNimbleError(context, response)

        val builder = CreateStudioComponentResponse.Builder()
        // When readAll yields null, parsing is skipped and studioComponent stays null in the
        // result.
        response.body.readAll()?.let { deserializeCreateStudioComponentOperationBody(builder, it) }
        return builder.build()
    }
}

internal fun deserializeCreateStudioComponentOperationBody(builder: CreateStudioComponentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STUDIOCOMPONENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("studioComponent"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STUDIOCOMPONENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed on so the nested reader consumes the
                // studioComponent object in place; other top-level fields are skipped, and null
                // ends the loop.
                STUDIOCOMPONENT_DESCRIPTOR.index -> builder.studioComponent = deserializeStudioComponentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
