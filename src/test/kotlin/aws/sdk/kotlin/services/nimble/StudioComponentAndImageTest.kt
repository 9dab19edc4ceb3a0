/*
 * Tests NimbleClient's studio-component and streaming-image operations against NimbleStandIn, with
 * a new service, client and studio for each test instance. newComponent fills every part of a
 * component: type, subtype, Active Directory configuration, one initialization script and one
 * script parameter. createStudioComponent reads each of these back. Streaming images are seeded
 * with service.addStreamingImage rather than through the client, and are then read or changed
 * through the client.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.services.nimble.model.*
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import standin.NimbleStandIn

class StudioComponentAndImageTest {
    private val service = NimbleStandIn()
    private val client = NimbleClient(service.endpoint)
    /**
     * The studio is created while the test instance is built, and every request below uses its id.
     */
    private val studioId = runBlocking { client.createStudio(CreateStudioRequest { studioName = "main" }).studio!!.studioId!! }

    @AfterEach
    fun stop() = service.close()

    private suspend fun newComponent() = client.createStudioComponent(CreateStudioComponentRequest {
        // Inside the builder, a bare studioId would mean the builder's own property, so the
        // qualified this is needed to read the test's id.
        studioId = this@StudioComponentAndImageTest.studioId
        name = "directory"
        type = StudioComponentType.ACTIVE_DIRECTORY
        subtype = StudioComponentSubtype.AWS_MANAGED_MICROSOFT_AD
        ec2SecurityGroupIds = listOf("sg-1")
        // The configuration is a union; this picks its Active Directory variant.
        // createStudioComponent reads it back with a cast, which would throw if the reply held
        // another variant.
        configuration = StudioComponentConfiguration.ActiveDirectoryConfiguration(ActiveDirectoryConfiguration {
            directoryId = "d-1"
            organizationalUnitDistinguishedName = "OU=studio"
            computerAttributes = listOf(ActiveDirectoryComputerAttribute { name = "location"; value = "north" })
        })
        initializationScripts = listOf(StudioComponentInitializationScript {
            platform = LaunchProfilePlatform.LINUX
            runContext = StudioComponentInitializationScriptRunContext.USER_INITIALIZATION
            launchProfileProtocolVersion = "2021-03-31"
            script = "echo hi"
        })
        scriptParameters = listOf(ScriptParameterKeyValue { key = "share"; value = "/mnt" })
    }).studioComponent!!

    @Test
    fun createStudioComponent() = runBlocking {
        val component = newComponent()
        assertEquals("directory", component.name)
        assertEquals(StudioComponentType.ACTIVE_DIRECTORY, component.type)
        assertEquals(StudioComponentSubtype.AWS_MANAGED_MICROSOFT_AD, component.subtype)
        assertEquals(listOf("sg-1"), component.ec2SecurityGroupIds)
        assertEquals(StudioComponentStatusCode.STUDIO_COMPONENT_CREATED, component.statusCode)
        val directory = (component.configuration as StudioComponentConfiguration.ActiveDirectoryConfiguration).value
        assertEquals("d-1", directory.directoryId)
        assertEquals("OU=studio", directory.organizationalUnitDistinguishedName)
        assertEquals("north", directory.computerAttributes?.single()?.value)
        // single fails unless exactly one script comes back, matching the one that was sent.
        val script = component.initializationScripts!!.single()
        assertEquals(LaunchProfilePlatform.LINUX, script.platform)
        assertEquals(StudioComponentInitializationScriptRunContext.USER_INITIALIZATION, script.runContext)
        assertEquals("2021-03-31", script.launchProfileProtocolVersion)
        assertEquals("echo hi", script.script)
        assertEquals("/mnt", component.scriptParameters?.single()?.value)
    }

    @Test
    fun updateStudioComponent() = runBlocking {
        val component = newComponent()
        // The update switches both the type and the configuration variant to a compute farm. The
        // name is not sent, so it is expected to stay "directory".
        val updated = client.updateStudioComponent(UpdateStudioComponentRequest {
            studioId = this@StudioComponentAndImageTest.studioId
            studioComponentId = component.studioComponentId
            description = "render farm"
            type = StudioComponentType.COMPUTE_FARM
            configuration = StudioComponentConfiguration.ComputeFarmConfiguration(ComputeFarmConfiguration { endpoint = "farm:1"; activeDirectoryUser = "render" })
        }).studioComponent!!
        assertEquals("render farm", updated.description)
        assertEquals("directory", updated.name)
        assertEquals(StudioComponentType.COMPUTE_FARM, updated.type)
        // The cast succeeds only if the stored configuration was replaced by the compute-farm
        // variant.
        assertEquals("farm:1", (updated.configuration as StudioComponentConfiguration.ComputeFarmConfiguration).value.endpoint)
        assertEquals(StudioComponentStatusCode.STUDIO_COMPONENT_UPDATED, updated.statusCode)
    }

    @Test
    fun getStreamingImage() = runBlocking {
        // The arguments are the studio id, name, platform, owner and EC2 image id, in that order,
        // as the assertions below match them.
        val imageId = service.addStreamingImage(studioId, "base", "LINUX", "amazon", "ami-1")
        val image = client.getStreamingImage(GetStreamingImageRequest { studioId = this@StudioComponentAndImageTest.studioId; streamingImageId = imageId }).streamingImage!!
        assertEquals(imageId, image.streamingImageId)
        assertEquals("base", image.name)
        assertEquals("LINUX", image.platform)
        assertEquals("amazon", image.owner)
        assertEquals("ami-1", image.ec2ImageId)
        assertEquals(StreamingImageState.READY, image.state)
    }

    @Test
    fun updateStreamingImage() = runBlocking {
        val imageId = service.addStreamingImage(studioId, "base", "WINDOWS", "studio", "ami-2")
        // The update's reply is ignored and the image is read again, so the check covers what was
        // stored. The EC2 image id was not part of the update and should stay "ami-2".
        client.updateStreamingImage(UpdateStreamingImageRequest { studioId = this@StudioComponentAndImageTest.studioId; streamingImageId = imageId; name = "renamed"; description = "with tools" })
        val image = client.getStreamingImage(GetStreamingImageRequest { studioId = this@StudioComponentAndImageTest.studioId; streamingImageId = imageId }).streamingImage!!
        assertEquals("renamed", image.name)
        assertEquals("with tools", image.description)
        assertEquals("ami-2", image.ec2ImageId)
    }
}
