package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileInitializationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetLaunchProfileInitializationOperationDeserializer : HttpDeserialize<GetLaunchProfileInitializationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLaunchProfileInitializationResponse {
        // The error path returns Nothing, so a non-success status never reaches body parsing
        // below.
        if (!response.status.isSuccess()) throwGetLaunchProfileInitializationError(context, response)

        val builder = GetLaunchProfileInitializationResponse.Builder()
        val payload = response.body.readAll()
        // A null body is not an error; the response is then built with no fields set.
        if (payload != null) {
            deserializeGetLaunchProfileInitializationOperationBody(builder, payload)
        }
        return builder.build()
    }
}
