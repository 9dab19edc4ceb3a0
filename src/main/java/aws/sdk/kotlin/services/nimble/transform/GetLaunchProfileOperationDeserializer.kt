package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetLaunchProfileResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetLaunchProfileOperationDeserializer : HttpDeserialize<GetLaunchProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLaunchProfileResponse {
        // A non-success status never reaches body parsing: the error path returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) throwGetLaunchProfileError(context, response)

        val builder = GetLaunchProfileResponse.Builder()
        // A null body skips parsing, and build() runs on an empty builder.
        response.body.readAll()?.also { deserializeGetLaunchProfileOperationBody(builder, it) }

        return builder.build()
    }
}
