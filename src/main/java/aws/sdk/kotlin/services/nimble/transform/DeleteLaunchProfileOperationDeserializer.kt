package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteLaunchProfileOperationDeserializer : HttpDeserialize<DeleteLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteLaunchProfileResponse {
        // Non-success statuses go down the error path, so the builder only ever sees successful
        // responses.
        if (!response.status.isSuccess()) throwDeleteLaunchProfileError(context, response)

        val builder = DeleteLaunchProfileResponse.Builder()

        val payload = response.body.readAll()
        // A null body is skipped, and the response is built with the builder's defaults.
        if (payload != null) {
            deserializeDeleteLaunchProfileOperationBody(builder, payload)
        }

        return builder.build()
    }
}
