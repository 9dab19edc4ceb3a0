/*
 * Turns the HTTP response of the studio SSO repair call into a
 * StartStudioSsoConfigurationRepairResponse. deserialize first checks the status, then reads the
 * whole body and passes the bytes to deserializeStartStudioSsoConfigurationRepairOperationBody.
 * That function fills the builder's studio from the top-level "studio" object through
 * deserializeStudioDocument.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairResponse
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

internal class StartStudioSsoConfigurationRepairOperationDeserializer : HttpDeserialize<StartStudioSsoConfigurationRepairResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StartStudioSsoConfigurationRepairResponse {
        // A non-success status goes to throwNimbleError before any body parsing, so an error
        // payload is never read as a studio.
        if (!response.status.isSuccess()) throwNimbleError(context, response)

        val builder = StartStudioSsoConfigurationRepairResponse.Builder()
        // If readAll yields null, the body step is skipped and studio stays unset on the returned
        // response.
        response.body.readAll()?.let { deserializeStartStudioSsoConfigurationRepairOperationBody(builder, it) }
        return builder.build()
    }
}

internal fun deserializeStartStudioSsoConfigurationRepairOperationBody(builder: StartStudioSsoConfigurationRepairResponse.Builder, payload: ByteArray) {
    // The caller's builder is filled in place, and the function returns nothing.
    val deserializer = JsonDeserializer(payload)
    val STUDIO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("studio"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STUDIO_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                STUDIO_DESCRIPTOR.index -> builder.studio = deserializeStudioDocument(deserializer)
                // Any top-level name other than "studio" is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
