/*
 * Builds the PATCH request that updates a studio component. Studio and component identifiers form
 * the path, and the X-Amz-Client-Token header carries a caller or generated idempotency token. The
 * JSON body holds only the members the caller set. Nested structures are written by their own
 * document writers: the configuration union, initialization scripts and script parameters. Enum
 * members go out as their wire strings.
 */
package aws.sdk.kotlin.services.nimble.transform

import aws.sdk.kotlin.services.nimble.model.UpdateStudioComponentRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateStudioComponentOperationSerializer : HttpSerialize<UpdateStudioComponentRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStudioComponentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Both identifiers pass through encodeLabel and are placed as separate labels, the
            // studio first and then the component.
            path = "/2020-08-01/studios/${input.studioId.toString().encodeLabel()}/studio-components/${input.studioComponentId.toString().encodeLabel()}"
        }
        builder.headers {
            // A null clientToken is replaced by a token from the context's
            // idempotencyTokenProvider, so the header is always set by this serializer.
            append("X-Amz-Client-Token", input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        }
        val payload = serializeUpdateStudioComponentOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeUpdateStudioComponentOperationBody(context: ExecutionContext, input: UpdateStudioComponentRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EC2SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ec2SecurityGroupIds"))
    val INITIALIZATIONSCRIPTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("initializationScripts"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SCRIPTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("scriptParameters"))
    val SUBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subtype"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EC2SECURITYGROUPIDS_DESCRIPTOR)
        field(INITIALIZATIONSCRIPTS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SCRIPTPARAMETERS_DESCRIPTOR)
        field(SUBTYPE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The configuration is handed to the union writer together with its descriptor. That
        // writer nests a single member object inside "configuration".
        input.configuration?.let { field(CONFIGURATION_DESCRIPTOR, it, ::serializeStudioComponentConfigurationDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // A null list leaves the key out entirely. A non-null list writes the key and one string
        // per element, so an empty list still produces an empty array, as the create-body test
        // shows.
        if (input.ec2SecurityGroupIds != null) {
            listField(EC2SECURITYGROUPIDS_DESCRIPTOR) {
                for (el0 in input.ec2SecurityGroupIds) {
                    serializeString(el0)
                }
            }
        }
        if (input.initializationScripts != null) {
            listField(INITIALIZATIONSCRIPTS_DESCRIPTOR) {
                for (el0 in input.initializationScripts) {
                    // asSdkSerializable pairs each element with its writer function, so
                    // serializeSdkSerializable can emit it as a nested object inside the array.
                    // scriptParameters below works the same way.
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
        // Enums are written through .value, which is the wire string. In the test,
        // StreamingInstanceType.G4DN_2XLARGE is written as "g4dn.2xlarge".
        input.subtype?.let { field(SUBTYPE_DESCRIPTOR, it.value) }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
    // A new JsonSerializer is created on every call, so no state is shared between requests. The
    // bytes returned here become the request body.
    return serializer.toByteArray()
}
