/*
 * Turns the HTTP response of a studio component update into an UpdateStudioComponentResponse. A
 * non-success status is handed to throwNimbleError first. Otherwise the full body is read into
 * bytes, and a JSON reader fills the studioComponent member from the top-level object. The nested
 * component is parsed by deserializeStudioComponentDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateStudioComponentResponse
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

internal class UpdateStudioComponentOperationDeserializer : HttpDeserialize<UpdateStudioComponentResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateStudioComponentResponse {
        if (!response.status.isSuccess()) throwNimbleError(context, response)

        val builder = UpdateStudioComponentResponse.Builder()
        // If readAll yields null, the parse step is skipped and the response carries no
        // studioComponent.
        response.body.readAll()?.let { deserializeUpdateStudioComponentOperationBody(builder, it) }
        return builder.build()
    }
}

internal fun deserializeUpdateStudioComponentOperationBody(builder: UpdateStudioComponentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STUDIOCOMPONENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("studioComponent"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STUDIOCOMPONENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the entire component object, including any unknown
                // keys inside it, before the loop asks for the next top-level key.
                STUDIOCOMPONENT_DESCRIPTOR.index -> builder.studioComponent = deserializeStudioComponentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
