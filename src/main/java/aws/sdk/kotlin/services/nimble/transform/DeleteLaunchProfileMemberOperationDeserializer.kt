package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.DeleteLaunchProfileMemberResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteLaunchProfileMemberOperationDeserializer : HttpDeserialize<DeleteLaunchProfileMemberResponse> {
        override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteLaunchProfileMemberResponse {
            // A non-success status goes to the error path instead of yielding an empty response.
            if (!response.status.isSuccess()) {
                throwDeleteLaunchProfileMemberError(context, response)
            }
            // No headers or body are read; the success response carries no data.
            val builder = DeleteLaunchProfileMemberResponse.Builder()
            return builder.build()
        }
    }
