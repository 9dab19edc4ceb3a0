package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class UpdateLaunchProfileOperationDeserializer : HttpDeserialize<UpdateLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateLaunchProfileResponse {
        val isSuccess = response.status.isSuccess()
        // throwUpdateLaunchProfileError returns Nothing, so a non-success status always ends here
        // by throwing and the body is never parsed as a response.
        if (!isSuccess) throwUpdateLaunchProfileError(context, response)

        val builder = UpdateLaunchProfileResponse.Builder()
        // When readAll yields null, there is no body to parse and the response is built from the
        // builder's defaults.
        response.body.readAll()?.let { deserializeUpdateLaunchProfileOperationBody(builder, it) }
        return builder.build()
    }
}
