/*
 * Runs an end-to-end script against a NimbleStandIn service, with a NimbleClient pointed at the
 * service's endpoint. The script creates a studio, tags and untags it, renames it and starts an
 * SSO repair. It then adds a compute-farm component, registers and updates a streaming image,
 * creates a launch profile that uses both, adds a member and deletes the profile. Each step takes
 * IDs from earlier responses, so the order cannot be shuffled. Each `!!` turns a missing response
 * field into a NullPointerException, which ends the run.
 */
import aws.sdk.kotlin.services.nimble.NimbleClient
import aws.sdk.kotlin.services.nimble.model.*
import kotlinx.coroutines.runBlocking
import standin.NimbleStandIn

fun main() = runBlocking {
    // `use` closes the service when the block ends, including when a call throws.
    NimbleStandIn().use { service ->
        val client = NimbleClient(service.endpoint)
        val studio = client.createStudio(CreateStudioRequest { studioName = "example"; displayName = "Example studio" }).studio!!
        println("Created studio ${studio.studioId} (${studio.arn}): ${studio.state}, ${studio.statusCode}")
        client.tagResource(TagResourceRequest { resourceArn = studio.arn; tags = mapOf("team" to "lighting", "stage" to "test") })
        // Removes the "stage" key that was added just above; the tags printed after the update
        // show what remains.
        client.untagResource(UntagResourceRequest { resourceArn = studio.arn; tagKeys = listOf("stage") })
        val updated = client.updateStudio(UpdateStudioRequest { studioId = studio.studioId; displayName = "Renamed studio" }).studio!!
        println("Updated studio: ${updated.displayName}, tags ${updated.tags}, ${updated.statusCode}")
        val repaired = client.startStudioSsoConfigurationRepair(StartStudioSsoConfigurationRepairRequest { studioId = studio.studioId }).studio!!
        println("SSO repair: ${repaired.state}, ${repaired.statusCode}")
        val component = client.createStudioComponent(CreateStudioComponentRequest {
            studioId = studio.studioId; name = "render farm"; type = StudioComponentType.COMPUTE_FARM
            configuration = StudioComponentConfiguration.ComputeFarmConfiguration(ComputeFarmConfiguration { endpoint = "farm.local:8080" })
        }).studioComponent!!
        println("Created component ${component.studioComponentId}: ${component.type}, ${component.statusCode}")
        // The image is added directly on the service, not through the client. The ID it returns is
        // the one that the update, the get and the launch profile's streamingImageIds all refer
        // to.
        val imageId = service.addStreamingImage(studio.studioId!!, "base", "LINUX", "studio", "ami-0123")
        client.updateStreamingImage(UpdateStreamingImageRequest { studioId = studio.studioId; streamingImageId = imageId; description = "base with tools" })
        val image = client.getStreamingImage(GetStreamingImageRequest { studioId = studio.studioId; streamingImageId = imageId }).streamingImage!!
        println("Streaming image ${image.streamingImageId}: ${image.name}, ${image.description}, ${image.state}")
        val profile = client.createLaunchProfile(CreateLaunchProfileRequest {
            studioId = studio.studioId; name = "artists"; studioComponentIds = listOf(component.studioComponentId!!)
            streamConfiguration = StreamConfigurationCreate { ec2InstanceTypes = listOf(StreamingInstanceType.G4DN_XLARGE); streamingImageIds = listOf(imageId) }
        }).launchProfile!!
        println("Created launch profile ${profile.launchProfileId}: ${profile.statusCode}")
        val member = client.updateLaunchProfileMember(UpdateLaunchProfileMemberRequest {
            studioId = studio.studioId; launchProfileId = profile.launchProfileId; principalId = "user-1"; persona = LaunchProfilePersona.USER
        }).member!!
        println("Member ${member.principalId}: ${member.persona}")
        val deleted = client.deleteLaunchProfile(DeleteLaunchProfileRequest { studioId = studio.studioId; launchProfileId = profile.launchProfileId }).launchProfile!!
        println("Deleted launch profile: ${deleted.state}, ${deleted.statusCode}")
    }
}
