import aws.sdk.kotlin.services.nimble.NimbleClient
import aws.sdk.kotlin.services.nimble.model.CreateStudioRequest
import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairRequest
import aws.sdk.kotlin.services.nimble.model.TagResourceRequest
import aws.sdk.kotlin.services.nimble.model.UntagResourceRequest
import aws.sdk.kotlin.services.nimble.model.UpdateStudioRequest
import kotlinx.coroutines.runBlocking
import standin.NimbleStandIn

fun main() = runBlocking {
    NimbleStandIn().use { service ->
        val client = NimbleClient(service.endpoint)
        val studio = client.createStudio(CreateStudioRequest { studioName = "example"; displayName = "Example studio" }).studio!!
        println("Created studio ${studio.studioId} (${studio.arn}): ${studio.state}, ${studio.statusCode}")
        client.tagResource(TagResourceRequest { resourceArn = studio.arn; tags = mapOf("team" to "lighting", "stage" to "test") })
        client.untagResource(UntagResourceRequest { resourceArn = studio.arn; tagKeys = listOf("stage") })
        val updated = client.updateStudio(UpdateStudioRequest { studioId = studio.studioId; displayName = "Renamed studio" }).studio!!
        println("Updated studio: ${updated.displayName}, tags ${updated.tags}, ${updated.statusCode}")
        val repaired = client.startStudioSsoConfigurationRepair(StartStudioSsoConfigurationRepairRequest { studioId = studio.studioId }).studio!!
        println("SSO repair: ${repaired.state}, ${repaired.statusCode}")
    }
}
