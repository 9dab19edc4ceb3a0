package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileMemberResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateLaunchProfileMemberOperationDeserializer : HttpDeserialize<UpdateLaunchProfileMemberResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateLaunchProfileMemberResponse {
        // A non-success status never returns here, because the error helper always throws.
        if (!response.status.isSuccess()) throwUpdateLaunchProfileMemberError(context, response)

        val builder = UpdateLaunchProfileMemberResponse.Builder()
        val documentBody = response.body.readAll()
        // A null body leaves the builder untouched, so build() runs on its unset fields.
        if (documentBody != null) deserializeUpdateLaunchProfileMemberOperationBody(builder, documentBody)

        return builder.build()
    }
}
