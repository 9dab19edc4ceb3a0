package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.GetStreamingImageResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetStreamingImageOperationDeserializer : HttpDeserialize<GetStreamingImageResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetStreamingImageResponse {
        // A non-success status is handed to the error path, which always throws.
        if (!response.status.isSuccess()) throwGetStreamingImageError(context, response)

        val builder = GetStreamingImageResponse.Builder()
        // A null body leaves the builder empty, and build() still returns a response.
        response.body.readAll()?.also { deserializeGetStreamingImageOperationBody(builder, it) }

        return builder.build()
    }
}
