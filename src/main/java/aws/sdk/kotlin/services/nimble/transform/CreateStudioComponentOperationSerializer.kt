/*
 * Builds the HTTP request for creating a studio component. The serializer class sets a POST to a
 * path that embeds the studio id and adds a client-token header. It then hands the body to the
 * top-level function, which writes the request's non-null fields as one JSON object. That function
 * declares a descriptor for each JSON key, groups them into an object descriptor and then emits
 * the values. Nested structures go through separate per-type document functions.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.CreateStudioComponentRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class CreateStudioComponentOperationSerializer : HttpSerialize<CreateStudioComponentRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateStudioComponentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The studio id is run through encodeLabel before it is inserted, so it is encoded as
            // a single path label.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/studio-components"
        }
        builder.headers {
            // The header is always set: a caller-supplied clientToken is used as is, otherwise the
            // context's idempotency token provider generates a fresh one.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeCreateStudioComponentOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds Content-Type only when no value is already present, so a header set
        // earlier is kept.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * Returns the serialized JSON bytes; every input field that is null is left out of the object.
 */
internal fun serializeCreateStudioComponentOperationBody(context: ExecutionContext, input: CreateStudioComponentRequest): ByteArray {
    val serializer = JsonSerializer()
    
    // The JsonSerialName string is the key written to the JSON output, and the SerialKind says how
    // the value is shaped.
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EC2SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2SecurityGroupIds"))
    val INITIALIZATIONSCRIPTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("initializationScripts"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SCRIPTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("scriptParameters"))
    val SUBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subtype"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    
    // The object descriptor must list every field descriptor used by the field calls inside
    // serializeStruct below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EC2SECURITYGROUPIDS_DESCRIPTOR)
        field(INITIALIZATIONSCRIPTS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SCRIPTPARAMETERS_DESCRIPTOR)
        field(SUBTYPE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The configuration is a nested structure written by its own document function.
        input.configuration?.let { field(CONFIGURATION_DESCRIPTOR, it, ::serializeStudioComponentConfigurationDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        if (input.ec2SecurityGroupIds != null) {
            // Only a null list is skipped, so an empty list is still written as an empty JSON
            // array.
            listField(EC2SECURITYGROUPIDS_DESCRIPTOR) {
                for (el0 in input.ec2SecurityGroupIds) {
                    serializeString(el0)
                }
            }
        }
        if (input.initializationScripts != null) {
            listField(INITIALIZATIONSCRIPTS_DESCRIPTOR) {
                for (el0 in input.initializationScripts) {
                    // asSdkSerializable pairs each script with its document function, so the list
                    // can serialize structure elements.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeStudioComponentInitializationScriptDocument))
                }
            }
        }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        if (input.scriptParameters != null) {
            listField(SCRIPTPARAMETERS_DESCRIPTOR) {
                for (el0 in input.scriptParameters) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeScriptParameterKeyValueDocument))
                }
            }
        }
        // Enum-like values such as subtype and type are written as their value string.
        input.subtype?.let { field(SUBTYPE_DESCRIPTOR, it.value) }
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                for ((k0, el0) in input.tags) {
                    // Each tag becomes one key/value entry in the JSON map, in the map's iteration
                    // order.
                    entry(k0, el0)
                }
            }
        }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
    
    // The bytes are taken only after serializeStruct has closed the object.
    return serializer.toByteArray()
}
