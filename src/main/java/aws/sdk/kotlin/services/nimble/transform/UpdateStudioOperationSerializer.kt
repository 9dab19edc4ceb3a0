/*
 * Builds the PATCH request that updates a studio. The studio identifier forms the path, and an
 * idempotency token goes in the X-Amz-Client-Token header. A JSON body carries adminRoleArn,
 * displayName and userRoleArn. The body writer returns bytes that are wrapped as the request body,
 * and Content-Type is added only if absent.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateStudioRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateStudioOperationSerializer : HttpSerialize<UpdateStudioRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStudioRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The studio identifier goes through encodeLabel and becomes the last path label.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}"
        }
        builder.headers {
            // A caller-supplied clientToken is used as is. Otherwise the context's
            // idempotencyTokenProvider supplies one, so the header is set on every request built
            // here.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateStudioOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeUpdateStudioOperationBody(context: ExecutionContext, input: UpdateStudioRequest): ByteArray {
    val serializer = JsonSerializer()
    val ADMINROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("adminRoleArn"))
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val USERROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMINROLEARN_DESCRIPTOR)
        field(DISPLAYNAME_DESCRIPTOR)
        field(USERROLEARN_DESCRIPTOR)
    }
    // Each role ARN and the display name is written only when non-null. Setting just displayName
    // yields a body with that single key, and setting nothing yields {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.adminRoleArn?.let { field(ADMINROLEARN_DESCRIPTOR, it) }
        input.displayName?.let { field(DISPLAYNAME_DESCRIPTOR, it) }
        input.userRoleArn?.let { field(USERROLEARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
