/*
 * Turns an UpdateLaunchProfileMemberRequest into an HTTP PATCH request. serialize builds the path
 * from three ids in the input and sets the client-token header. It then gets the JSON body from
 * the private body function and attaches it as byte content.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileMemberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class UpdateLaunchProfileMemberOperationSerializer : HttpSerialize<UpdateLaunchProfileMemberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateLaunchProfileMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Each id is run through encodeLabel before joining. For example, ids s1, lp1 and p1
            // give the path /2020-08-01/studios/s1/launch-profiles/lp1/membership/p1.
            val segments = listOf("2020-08-01", "studios", input.studioId.toString().encodeLabel(), "launch-profiles", input.launchProfileId.toString().encodeLabel(), "membership", input.principalId.toString().encodeLabel())
            path = segments.joinToString("/", prefix = "/")
        }
        builder.headers {
            // The caller's clientToken is used when present; otherwise a token comes from the
            // context's idempotency token provider.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateLaunchProfileMemberOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

private fun serializeUpdateLaunchProfileMemberOperationBody(context: ExecutionContext, input: UpdateLaunchProfileMemberRequest): ByteArray {
    val serializer = JsonSerializer()
    val PERSONA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("persona"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PERSONA_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // A null persona writes no field, so the body is an empty JSON object; otherwise the
        // enum's value string is written under the key "persona".
        input.persona?.let{field(PERSONA_DESCRIPTOR, it.value)}
    }.endStruct()
    return serializer.toByteArray()
}
