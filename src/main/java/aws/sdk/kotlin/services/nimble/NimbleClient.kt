/*
 * Exposes one suspend method per service operation. Each method picks that operation's serializer,
 * deserializer and user-agent configurer and hands them to the private `call`. `call` serializes
 * the request, installs a UserAgent built from a fresh config, sends the request through the
 * client's single HTTP engine to the fixed endpoint, and deserializes the reply. The engine and
 * execution context are created once per client and shared by every call, so all operations of one
 * instance go to the same endpoint.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.nimble.model.*
import aws.sdk.kotlin.services.nimble.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize

/**
 * Default configurer for the eight operations that pass none. It sets the same static metadata
 * that the untag closure object sets.
 */
private val userAgentConfig: (UserAgent.Config) -> Unit = { it.staticMetadata = awsUserAgentMetadata }

class NimbleClient(private val endpointUrl: String) {
    /**
     * One engine per client; every call's round trip goes through it.
     */
    private val engine = HttpClientEngine()
    /**
     * This single context instance is passed to every serializer and deserializer call that this
     * client makes.
     */
    private val context = ExecutionContext()

    suspend fun createLaunchProfile(input: CreateLaunchProfileRequest): CreateLaunchProfileResponse =
        call(input, CreateLaunchProfileOperationSerializer(), CreateLaunchProfileOperationDeserializer())

    suspend fun createStudio(input: CreateStudioRequest): CreateStudioResponse =
        call(input, CreateStudioOperationSerializer(), CreateStudioOperationDeserializer())

    suspend fun createStudioComponent(input: CreateStudioComponentRequest): CreateStudioComponentResponse =
        call(input, CreateStudioComponentOperationSerializer(), CreateStudioComponentOperationDeserializer())

    suspend fun deleteLaunchProfile(input: DeleteLaunchProfileRequest): DeleteLaunchProfileResponse =
        call(input, DeleteLaunchProfileOperationSerializer(), DeleteLaunchProfileOperationDeserializer())

    suspend fun deleteLaunchProfileMember(input: DeleteLaunchProfileMemberRequest): DeleteLaunchProfileMemberResponse =
        call(input, DeleteLaunchProfileMemberOperationSerializer(), DeleteLaunchProfileMemberOperationDeserializer())

    suspend fun getLaunchProfile(input: GetLaunchProfileRequest): GetLaunchProfileResponse =
        call(input, GetLaunchProfileOperationSerializer(), GetLaunchProfileOperationDeserializer())

    suspend fun getLaunchProfileInitialization(input: GetLaunchProfileInitializationRequest): GetLaunchProfileInitializationResponse =
        call(input, GetLaunchProfileInitializationOperationSerializer(), GetLaunchProfileInitializationOperationDeserializer())

    suspend fun getStreamingImage(input: GetStreamingImageRequest): GetStreamingImageResponse =
        call(input, GetStreamingImageOperationSerializer(), GetStreamingImageOperationDeserializer())

    /**
     * From this operation on, each method passes its own configurer object instead of the default
     * userAgentConfig.
     */
    suspend fun startStudioSsoConfigurationRepair(input: StartStudioSsoConfigurationRepairRequest): StartStudioSsoConfigurationRepairResponse =
        call(input, StartStudioSsoConfigurationRepairOperationSerializer(), StartStudioSsoConfigurationRepairOperationDeserializer(), OperationMiddlewareRegisterStartStudioSsoConfigurationRepairMiddlewareClosure)

    suspend fun tagResource(input: TagResourceRequest): TagResourceResponse =
        call(input, TagResourceOperationSerializer(), TagResourceOperationDeserializer(), OperationMiddlewareRegisterTagResourceMiddlewareClosure)

    suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse =
        call(input, UntagResourceOperationSerializer(), UntagResourceOperationDeserializer(), OperationMiddlewareRegisterUntagResourceMiddlewareClosure)

    suspend fun updateLaunchProfile(input: UpdateLaunchProfileRequest): UpdateLaunchProfileResponse =
        call(input, UpdateLaunchProfileOperationSerializer(), UpdateLaunchProfileOperationDeserializer(), OperationMiddlewareRegisterUpdateLaunchProfileMiddlewareClosure)

    suspend fun updateLaunchProfileMember(input: UpdateLaunchProfileMemberRequest): UpdateLaunchProfileMemberResponse =
        call(input, UpdateLaunchProfileMemberOperationSerializer(), UpdateLaunchProfileMemberOperationDeserializer(), OperationMiddlewareRegisterUpdateLaunchProfileMemberMiddlewareClosure)

    suspend fun updateStreamingImage(input: UpdateStreamingImageRequest): UpdateStreamingImageResponse =
        call(input, UpdateStreamingImageOperationSerializer(), UpdateStreamingImageOperationDeserializer(), OperationMiddlewareRegisterUpdateStreamingImageMiddlewareClosure)

    suspend fun updateStudio(input: UpdateStudioRequest): UpdateStudioResponse =
        call(input, UpdateStudioOperationSerializer(), UpdateStudioOperationDeserializer(), OperationMiddlewareRegisterUpdateStudioMiddlewareClosure)

    suspend fun updateStudioComponent(input: UpdateStudioComponentRequest): UpdateStudioComponentResponse =
        call(input, UpdateStudioComponentOperationSerializer(), UpdateStudioComponentOperationDeserializer(), OperationMiddlewareRegisterUpdateStudioComponentMiddlewareClosure)

    /**
     * The order matters. The request must exist before UserAgent can be installed on it, and the
     * round trip must come after the install so that the configured request is the one sent.
     * Nothing here catches exceptions, so a failure in any step propagates to the caller.
     */
    private suspend fun <I, O> call(input: I, serializer: HttpSerialize<I>, deserializer: HttpDeserialize<O>, userAgent: (UserAgent.Config) -> Unit = userAgentConfig): O {
        val request = serializer.serialize(context, input)
        // A new Config is made for each call and handed to the configurer through `also`, so one
        // operation's settings never carry into the next.
        UserAgent(UserAgent.Config().also(userAgent)).install(request)
        return deserializer.deserialize(context, engine.roundTrip(endpointUrl, request))
    }
}
