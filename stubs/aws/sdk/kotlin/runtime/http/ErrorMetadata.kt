/** Stand-in for the runtime's helpers that attach a failed response to its exception. */
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.sdk.kotlin.runtime.protocol.json.ErrorDetails
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

fun HttpResponse.withPayload(payload: ByteArray?) = HttpResponse(status, headers, payload?.let(::ByteArrayContent) ?: HttpBody.Empty)

fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails? = null) {
    errorCode = errorDetails?.code
    errorMessage = errorDetails?.message
    requestId = errorDetails?.requestId
    protocolResponse = response
}
