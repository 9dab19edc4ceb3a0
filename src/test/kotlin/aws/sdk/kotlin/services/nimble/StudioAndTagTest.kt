/*
 * Tests NimbleClient's studio operations and its resource tagging against NimbleStandIn. A new
 * instance, service and client is made for each test, and stop closes the service afterwards.
 * newStudio starts every studio with the tag team=fx, and tagsOf reads the tags back through
 * updateStudio, so the tag tests depend on an update with only an id returning the stored tags
 * unchanged.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.services.nimble.model.CreateStudioRequest
import aws.sdk.kotlin.services.nimble.model.StartStudioSsoConfigurationRepairRequest
import aws.sdk.kotlin.services.nimble.model.StudioEncryptionConfiguration
import aws.sdk.kotlin.services.nimble.model.StudioEncryptionConfigurationKeyType
import aws.sdk.kotlin.services.nimble.model.StudioState
import aws.sdk.kotlin.services.nimble.model.StudioStatusCode
import aws.sdk.kotlin.services.nimble.model.TagResourceRequest
import aws.sdk.kotlin.services.nimble.model.UntagResourceRequest
import aws.sdk.kotlin.services.nimble.model.UpdateStudioRequest
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import standin.NimbleStandIn

class StudioAndTagTest {
    private val service = NimbleStandIn()
    private val client = NimbleClient(service.endpoint)

    @AfterEach
    fun stop() = service.close()

    private suspend fun newStudio() = client.createStudio(CreateStudioRequest { studioName = "main"; tags = mapOf("team" to "fx") }).studio!!

    /**
     * An update that carries only the studio id is used as a read: it should change nothing and
     * return the current tags.
     */
    private suspend fun tagsOf(studioId: String?) = client.updateStudio(UpdateStudioRequest { this.studioId = studioId }).studio!!.tags

    @Test
    fun createStudio() = runBlocking {
        val studio = client.createStudio(CreateStudioRequest {
            studioName = "main"
            displayName = "Main studio"
            adminRoleArn = "arn:role/admin"
            userRoleArn = "arn:role/user"
            studioEncryptionConfiguration = StudioEncryptionConfiguration { keyType = StudioEncryptionConfigurationKeyType.CUSTOMER_MANAGED_KEY; keyArn = "arn:key/1" }
            tags = mapOf("team" to "fx")
        }).studio!!
        assertEquals("main", studio.studioName)
        assertEquals("Main studio", studio.displayName)
        assertEquals("arn:role/admin", studio.adminRoleArn)
        assertEquals("arn:role/user", studio.userRoleArn)
        assertEquals(StudioEncryptionConfigurationKeyType.CUSTOMER_MANAGED_KEY, studio.studioEncryptionConfiguration?.keyType)
        assertEquals("arn:key/1", studio.studioEncryptionConfiguration?.keyArn)
        assertEquals(mapOf("team" to "fx"), studio.tags)
        assertEquals(StudioState.READY, studio.state)
        assertEquals(StudioStatusCode.STUDIO_CREATED, studio.statusCode)
        assertNotNull(studio.studioId)
        // studioId and createdAt are filled in by the service, so only their presence is checked.
        assertNotNull(studio.createdAt)
    }

    @Test
    fun updateStudio() = runBlocking {
        val studio = newStudio()
        val updated = client.updateStudio(UpdateStudioRequest { studioId = studio.studioId; displayName = "Renamed"; userRoleArn = "arn:role/new" }).studio!!
        assertEquals("Renamed", updated.displayName)
        assertEquals("arn:role/new", updated.userRoleArn)
        // studioName was not in the update, so it is expected to keep its value from creation.
        assertEquals("main", updated.studioName)
        assertEquals(StudioStatusCode.STUDIO_UPDATED, updated.statusCode)
    }

    @Test
    fun startStudioSsoConfigurationRepair() = runBlocking {
        val studio = newStudio()
        val repaired = client.startStudioSsoConfigurationRepair(StartStudioSsoConfigurationRepairRequest { studioId = studio.studioId }).studio!!
        assertEquals(studio.studioId, repaired.studioId)
        // The repair is expected to leave the studio in progress, not ready.
        assertEquals(StudioState.UPDATE_IN_PROGRESS, repaired.state)
        assertEquals(StudioStatusCode.AWS_SSO_CONFIGURATION_REPAIR_IN_PROGRESS, repaired.statusCode)
    }

    @Test
    fun tagResource() = runBlocking {
        val studio = newStudio()
        // team already exists as fx from newStudio, so tagging it again is expected to overwrite
        // it to lighting. Map equality ignores order, so the expected map's order does not matter.
        client.tagResource(TagResourceRequest { resourceArn = studio.arn; tags = mapOf("stage" to "test", "team" to "lighting") })
        assertEquals(mapOf("team" to "lighting", "stage" to "test"), tagsOf(studio.studioId))
    }

    @Test
    fun untagResource() = runBlocking {
        val studio = newStudio()
        client.tagResource(TagResourceRequest { resourceArn = studio.arn; tags = mapOf("stage" to "test", "site" to "north") })
        // "team" comes from newStudio and "stage" from the tagResource call above; removing both
        // by key should leave only site.
        client.untagResource(UntagResourceRequest { resourceArn = studio.arn; tagKeys = listOf("team", "stage") })
        assertEquals(mapOf("site" to "north"), tagsOf(studio.studioId))
    }
}
