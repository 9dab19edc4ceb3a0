/*
 * Builds the HTTP PATCH request that updates a launch profile. The serializer puts the studio and
 * launch profile IDs into the URL path and sets a client token header. It then hands the JSON body
 * to serializeUpdateLaunchProfileOperationBody and labels a non-empty body as JSON. The body
 * function writes only the request fields that are non-null, so omitted fields are absent from the
 * JSON rather than sent as null.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateLaunchProfileRequest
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

internal class UpdateLaunchProfileOperationSerializer : HttpSerialize<UpdateLaunchProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateLaunchProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The segments are joined with "/" plus a leading "/". For example, studioId "s1" and
            // launchProfileId "lp1" give /2020-08-01/studios/s1/launch-profiles/lp1. The IDs are
            // label-encoded, and a null ID is interpolated as the text "null".
            val pathSegments = listOf(
                "2020-08-01",
                "studios",
                "${input.studioId}".encodeLabel(),
                "launch-profiles",
                "${input.launchProfileId}".encodeLabel(),
            )
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        builder.headers {
            // When the caller supplies no clientToken, one is generated from the context's
            // idempotency token provider, so the header is present on every request.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateLaunchProfileOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type header that is already present in place.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * The descriptors are rebuilt on each call. Each of the five fields is written only when non-null,
 * so an input with every field null produces a struct with no members.
 */
internal fun serializeUpdateLaunchProfileOperationBody(context: ExecutionContext, input: UpdateLaunchProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("launchProfileProtocolVersions"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STREAMCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamConfiguration"))
    val STUDIOCOMPONENTIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("studioComponentIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STREAMCONFIGURATION_DESCRIPTOR)
        field(STUDIOCOMPONENTIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // A null list is omitted entirely, while an empty list is written as an empty JSON array.
        if (input.launchProfileProtocolVersions != null) {
            listField(LAUNCHPROFILEPROTOCOLVERSIONS_DESCRIPTOR) {
                for (el0 in input.launchProfileProtocolVersions) {
                    serializeString(el0)
                }
            }
        }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The nested stream configuration is written through
        // serializeStreamConfigurationCreateDocument, which receives the non-null value.
        input.streamConfiguration?.let { field(STREAMCONFIGURATION_DESCRIPTOR, it, ::serializeStreamConfigurationCreateDocument) }
        if (input.studioComponentIds != null) {
            listField(STUDIOCOMPONENTIDS_DESCRIPTOR) {
                for (el0 in input.studioComponentIds) {
                    serializeString(el0)
                }
            }
        }
    }
    // The serialized struct is returned as bytes and wrapped by the caller in ByteArrayContent.
    return serializer.toByteArray()
}
