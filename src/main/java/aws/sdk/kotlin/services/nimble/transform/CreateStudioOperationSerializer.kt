/*
 * Builds the HTTP request for the CreateStudio operation: a POST to the studios path with a JSON
 * body. serialize sets the method and path, then the client-token header, then calls
 * serializeCreateStudioOperationBody for the payload and adds a JSON Content-Type. The body
 * function lists every field in an object descriptor and then writes only the request fields that
 * are non-null, so unset members never appear in the JSON.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.CreateStudioRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class CreateStudioOperationSerializer : HttpSerialize<CreateStudioRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateStudioRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/2020-08-01/studios"
        }
        builder.headers {
            // A token the caller supplied is sent unchanged; only when clientToken is null is a
            // fresh one drawn from the context's idempotency token provider.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeCreateStudioOperationBody(context, input)
        // The payload is wrapped even when the struct is empty, because the serializer still emits
        // an object.
        builder.body = ByteArrayContent(payload)
        // ByteArrayContent is never HttpBody.Empty, so this check always passes here; setMissing
        // keeps any Content-Type an earlier step already set.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * The descriptors are rebuilt on every call and shared only within it; the JSON key names come
 * from the JsonSerialName values, not from the Kotlin property names.
 */
internal fun serializeCreateStudioOperationBody(context: ExecutionContext, input: CreateStudioRequest): ByteArray {
        val serializer = JsonSerializer()
        val ADMINROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("adminRoleArn"))
        val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
        val STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("studioEncryptionConfiguration"))
        val STUDIONAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("studioName"))
        val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
        val USERROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userRoleArn"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ADMINROLEARN_DESCRIPTOR)
            field(DISPLAYNAME_DESCRIPTOR)
            field(STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR)
            field(STUDIONAME_DESCRIPTOR)
            field(TAGS_DESCRIPTOR)
            field(USERROLEARN_DESCRIPTOR)
        }
        // Each member is guarded by a null check, so a request with only studioName and tags set
        // serializes to an object with just those two keys.
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.adminRoleArn?.let {
                field(ADMINROLEARN_DESCRIPTOR, it)
            }
            input.displayName?.let {
                field(DISPLAYNAME_DESCRIPTOR, it)
            }
            input.studioEncryptionConfiguration?.let {
                // The nested encryption configuration is written by a separate document
                // serializer, passed as a function reference and invoked inside this field.
                field(STUDIOENCRYPTIONCONFIGURATION_DESCRIPTOR, it, ::serializeStudioEncryptionConfigurationDocument)
            }
            input.studioName?.let {
                field(STUDIONAME_DESCRIPTOR, it)
            }
            input.tags?.let {
                // Tags become a JSON object whose entries follow the map's iteration order; an
                // empty map still writes an empty object, while a null map omits the key.
                mapField(TAGS_DESCRIPTOR) {
                    for ((key, value) in it) {
                        entry(key, value)
                    }
                }
            }
            input.userRoleArn?.let {
                field(USERROLEARN_DESCRIPTOR, it)
            }
        }
        return serializer.toByteArray()
    }
