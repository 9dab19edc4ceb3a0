package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.nimble.model.CreateStudioRequest
import aws.sdk.kotlin.services.nimble.model.CreateStudioResponse
import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairRequest
import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairResponse
import aws.sdk.kotlin.services.nimble.model.TagResourceRequest
import aws.sdk.kotlin.services.nimble.model.TagResourceResponse
import aws.sdk.kotlin.services.nimble.model.UntagResourceRequest
import aws.sdk.kotlin.services.nimble.model.UntagResourceResponse
import aws.sdk.kotlin.services.nimble.model.UpdateStudioRequest
import aws.sdk.kotlin.services.nimble.model.UpdateStudioResponse
import aws.sdk.kotlin.services.nimble.transform.CreateStudioOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.CreateStudioOperationSerializer
import aws.sdk.kotlin.services.nimble.transform.StartStudioSsoConfigurationRepairOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.StartStudioSsoConfigurationRepairOperationSerializer
import aws.sdk.kotlin.services.nimble.transform.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.TagResourceOperationSerializer
import aws.sdk.kotlin.services.nimble.transform.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.UntagResourceOperationSerializer
import aws.sdk.kotlin.services.nimble.transform.UpdateStudioOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.UpdateStudioOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize

private val userAgentConfig: (UserAgent.Config) -> Unit = { it.staticMetadata = awsUserAgentMetadata }

class NimbleClient(private val endpointUrl: String) {
    private val engine = HttpClientEngine()
    private val context = ExecutionContext()

    suspend fun createStudio(input: CreateStudioRequest): CreateStudioResponse =
        call(input, CreateStudioOperationSerializer(), CreateStudioOperationDeserializer())

    suspend fun startStudioSsoConfigurationRepair(input: StartStudioSsoConfigurationRepairRequest): StartStudioSsoConfigurationRepairResponse =
        call(input, StartStudioSsoConfigurationRepairOperationSerializer(), StartStudioSsoConfigurationRepairOperationDeserializer(), OperationMiddlewareRegisterStartStudioSsoConfigurationRepairMiddlewareClosure1x3)

    suspend fun tagResource(input: TagResourceRequest): TagResourceResponse =
        call(input, TagResourceOperationSerializer(), TagResourceOperationDeserializer(), OperationMiddlewareRegisterTagResourceMiddlewareClosure1x3)

    suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse =
        call(input, UntagResourceOperationSerializer(), UntagResourceOperationDeserializer(), OperationMiddlewareRegisterUntagResourceMiddlewareClosure1x3)

    suspend fun updateStudio(input: UpdateStudioRequest): UpdateStudioResponse =
        call(input, UpdateStudioOperationSerializer(), UpdateStudioOperationDeserializer(), OperationMiddlewareRegisterUpdateStudioMiddlewareClosure1x3)

    private suspend fun <I, O> call(input: I, serializer: HttpSerialize<I>, deserializer: HttpDeserialize<O>, userAgent: (UserAgent.Config) -> Unit = userAgentConfig): O {
        val request = serializer.serialize(context, input)
        UserAgent(UserAgent.Config().also(userAgent)).install(request)
        return deserializer.deserialize(context, engine.roundTrip(endpointUrl, request))
    }
}
