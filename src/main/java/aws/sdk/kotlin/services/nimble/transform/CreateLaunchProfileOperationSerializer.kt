/*
 * Builds the HTTP request for creating a launch profile: a POST to a studio-scoped launch-profiles
 * path, with an idempotency header and a JSON body. serialize fills a fresh HttpRequestBuilder in
 * a set order: method, then path, then headers, then body. For the body it calls
 * serializeCreateLaunchProfileOperationBody, which declares one field descriptor per JSON key.
 * That function writes only the request fields that are non-null, and returns the encoded bytes.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.CreateLaunchProfileRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateLaunchProfileOperationSerializer : HttpSerialize<CreateLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        
        builder.url {
            // studioId is encoded as a single path label. For example, studioId "abc" yields the
            // path /2020-08-01/studios/abc/launch-profiles.
            val pathSegments = listOf("2020-08-01", "studios", input.studioId.toString().encodeLabel(), "launch-profiles")
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        
        builder.headers {
            // A caller-supplied clientToken is used as is. Otherwise the context's idempotency
            // provider generates one, so the X-Amz-Client-Token header is appended on every
            // request.
            val clientToken = input.clientToken ?: context.idempotencyTokenProvider.generateToken()
            append("X-Amz-Client-Token", clientToken)
        }
        
        val payload = serializeCreateLaunchProfileOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that an earlier step already placed on the
            // builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }
}

internal fun serializeCreateLaunchProfileOperationBody(context: ExecutionContext, input: CreateLaunchProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EC2SUBNETIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2SubnetIds"))
    val LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("launchProfileProtocolVersions"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STREAMCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamConfiguration"))
    val STUDIOCOMPONENTIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("studioComponentIds"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    // The object descriptor registers all seven field descriptors for the top-level JSON struct
    // that serializeStruct writes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(EC2SUBNETIDS_DESCRIPTOR)
        field(LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STREAMCONFIGURATION_DESCRIPTOR)
        field(STUDIOCOMPONENTIDS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each optional field is guarded by a null check, so an unset field is left out of the
        // JSON rather than written as null.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        if (input.ec2SubnetIds != null) {
            listField(EC2SUBNETIDS_DESCRIPTOR) {
                // Subnet IDs are written as a JSON array of strings, in the list's iteration
                // order.
                for (el0 in input.ec2SubnetIds) {
                    serializeString(el0)
                }
            }
        }
        if (input.launchProfileProtocolVersions != null) {
            listField(LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR) {
                for (el0 in input.launchProfileProtocolVersions) {
                    serializeString(el0)
                }
            }
        }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The nested stream configuration is encoded by serializeStreamConfigurationCreateDocument
        // under the streamConfiguration key.
        input.streamConfiguration?.let { field(STREAMCONFIGURATION_DESCRIPTOR, it, ::serializeStreamConfigurationCreateDocument) }
        if (input.studioComponentIds != null) {
            listField(STUDIOCOMPONENTIDS_DESCRIPTOR) {
                for (el0 in input.studioComponentIds) {
                    serializeString(el0)
                }
            }
        }
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each tag becomes one key/value entry of the JSON object written under tags.
                for ((k0, el0) in input.tags) {
                    entry(k0, el0)
                }
            }
        }
    }
    // These bytes become the ByteArrayContent body in serialize.
    return serializer.toByteArray()
}
