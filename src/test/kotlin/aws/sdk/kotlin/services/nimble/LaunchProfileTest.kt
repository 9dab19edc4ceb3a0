/*
 * Tests NimbleClient's launch-profile operations against NimbleStandIn, from create, get, update
 * and delete through members and the initialization query. JUnit makes a new instance of this
 * class for each test by default, so every test gets its own NimbleStandIn, client and studio, and
 * stop closes that service afterwards. newProfile and newComponent send fixed values, and the
 * assertions compare the replies with those same literals. The last test runs the operation
 * serializer directly and inspects the built query without sending anything.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.services.nimble.model.*
import aws.sdk.kotlin.services.nimble.transform.GetLaunchProfileInitializationOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import standin.NimbleStandIn

class LaunchProfileTest {
    private val service = NimbleStandIn()
    private val client = NimbleClient(service.endpoint)
    /**
     * The studio is created during construction, blocking, before any test method runs, and its id
     * goes into every request below; the !! make construction fail if the reply lacks a studio or
     * an id.
     */
    private val studio = runBlocking { client.createStudio(CreateStudioRequest { studioName = "main" }).studio!!.studioId!! }

    @AfterEach
    fun stop() = service.close()

    /**
     * Every field is fixed so createLaunchProfile and getLaunchProfile can check them one by one;
     * componentIds is empty unless a test attaches components, as getLaunchProfileInitialization
     * does.
     */
    private suspend fun newProfile(componentIds: List<String> = emptyList()) = client.createLaunchProfile(CreateLaunchProfileRequest {
        studioId = studio
        name = "artists"
        description = "for artists"
        ec2SubnetIds = listOf("subnet-1")
        launchProfileProtocolVersions = listOf("2021-03-31")
        studioComponentIds = componentIds
        tags = mapOf("team" to "fx")
        streamConfiguration = StreamConfigurationCreate {
            clipboardMode = StreamingClipboardMode.ENABLED
            ec2InstanceTypes = listOf(StreamingInstanceType.G4DN_XLARGE, StreamingInstanceType.G4DN_2XLARGE)
            maxSessionLengthInMinutes = 690
            maxStoppedSessionLengthInMinutes = 30
            streamingImageIds = listOf("image-1")
            sessionStorage = StreamConfigurationSessionStorage {
                mode = listOf(StreamingSessionStorageMode.UPLOAD)
                // The Kotlin escape makes one backslash, so the stored value is C:\Users, and the
                // assertion in getLaunchProfile uses the same literal.
                root = StreamingSessionStorageRoot { linux = "/home/user"; windows = "C:\\Users" }
            }
        }
    }).launchProfile!!

    /**
     * The component is named "$type", which is the enum constant's name, such as ACTIVE_DIRECTORY,
     * and getLaunchProfileInitialization checks that name. block runs last, so it can override any
     * field set before it. Only the id is returned.
     */
    private suspend fun newComponent(type: StudioComponentType, securityGroup: String, block: CreateStudioComponentRequest.Builder.() -> Unit = {}) =
        client.createStudioComponent(CreateStudioComponentRequest { studioId = studio; name = "$type"; this.type = type; ec2SecurityGroupIds = listOf(securityGroup); block() })
            .studioComponent!!.studioComponentId!!

    /**
     * The script text is "$platform $runContext", for example "LINUX SYSTEM_INITIALIZATION", so
     * the assertions can tell which scripts were picked.
     */
    private fun script(platform: LaunchProfilePlatform, runContext: StudioComponentInitializationScriptRunContext) =
        StudioComponentInitializationScript { this.platform = platform; this.runContext = runContext; script = "$platform $runContext" }

    /**
     * This helper has its own runBlocking rather than being suspend, so it can be called inside
     * assertThrows, whose lambda is not a suspend context.
     */
    private fun get(profileId: String?) = runBlocking { client.getLaunchProfile(GetLaunchProfileRequest { studioId = studio; launchProfileId = profileId }) }

    @Test
    fun createLaunchProfile() = runBlocking {
        val profile = newProfile()
        assertEquals("artists", profile.name)
        assertEquals("for artists", profile.description)
        assertEquals(listOf("subnet-1"), profile.ec2SubnetIds)
        assertEquals(listOf("2021-03-31"), profile.launchProfileProtocolVersions)
        assertEquals(mapOf("team" to "fx"), profile.tags)
        assertEquals(LaunchProfileState.READY, profile.state)
        assertEquals(LaunchProfileStatusCode.LAUNCH_PROFILE_CREATED, profile.statusCode)
    }

    @Test
    fun getLaunchProfile() = runBlocking {
        val stream = get(newProfile().launchProfileId).launchProfile!!.streamConfiguration!!
        assertEquals(StreamingClipboardMode.ENABLED, stream.clipboardMode)
        assertEquals(listOf(StreamingInstanceType.G4DN_XLARGE, StreamingInstanceType.G4DN_2XLARGE), stream.ec2InstanceTypes)
        assertEquals(690, stream.maxSessionLengthInMinutes)
        assertEquals(30, stream.maxStoppedSessionLengthInMinutes)
        assertEquals(listOf("image-1"), stream.streamingImageIds)
        assertEquals(listOf(StreamingSessionStorageMode.UPLOAD), stream.sessionStorage?.mode)
        assertEquals("/home/user", stream.sessionStorage?.root?.linux)
        assertEquals("C:\\Users", stream.sessionStorage?.root?.windows)
    }

    @Test
    fun updateLaunchProfile() = runBlocking {
        val profile = newProfile()
        val updated = client.updateLaunchProfile(UpdateLaunchProfileRequest {
            studioId = studio; launchProfileId = profile.launchProfileId; name = "renamed"; studioComponentIds = listOf("component-9")
        }).launchProfile!!
        assertEquals("renamed", updated.name)
        assertEquals(listOf("component-9"), updated.studioComponentIds)
        // The description was not in the update request, so the expected reply keeps the value
        // given at creation.
        assertEquals("for artists", updated.description)
        assertEquals(LaunchProfileStatusCode.LAUNCH_PROFILE_UPDATED, updated.statusCode)
    }

    @Test
    fun deleteLaunchProfile() = runBlocking {
        val profile = newProfile()
        val deleted = client.deleteLaunchProfile(DeleteLaunchProfileRequest { studioId = studio; launchProfileId = profile.launchProfileId }).launchProfile!!
        assertEquals(LaunchProfileState.DELETED, deleted.state)
        assertEquals(LaunchProfileStatusCode.LAUNCH_PROFILE_DELETED, deleted.statusCode)
        // After the delete, reading the profile again is expected to fail as not found.
        assertThrows<ResourceNotFoundException> { get(profile.launchProfileId) }
        // runBlocking returns its last expression, and here that is the exception from
        // assertThrows. Ending with Unit keeps the test's return type Unit, because JUnit Jupiter
        // does not run test methods that return a value.
        Unit
    }

    @Test
    fun getLaunchProfileInitialization() = runBlocking {
        // The directory component gets an Active Directory configuration and one script for every
        // pairing of a LaunchProfilePlatform entry with a run-context entry.
        val directory = newComponent(StudioComponentType.ACTIVE_DIRECTORY, "sg-1") {
            configuration = StudioComponentConfiguration.ActiveDirectoryConfiguration(ActiveDirectoryConfiguration {
                directoryId = "d-1"; organizationalUnitDistinguishedName = "OU=studio"
                computerAttributes = listOf(ActiveDirectoryComputerAttribute { name = "site"; value = "north" })
            })
            initializationScripts = LaunchProfilePlatform.entries.flatMap { platform -> StudioComponentInitializationScriptRunContext.entries.map { script(platform, it) } }
        }
        // The second component has no scripts and uses its own security group, so the order of
        // groups from both components can be checked.
        val storage = newComponent(StudioComponentType.SHARED_FILE_SYSTEM, "sg-2")
        val profile = newProfile(listOf(directory, storage))
        // Only a LINUX workstation launch is requested, so the reply should carry just the LINUX
        // scripts, sorted by run context.
        val init = client.getLaunchProfileInitialization(GetLaunchProfileInitializationRequest {
            studioId = studio; launchProfileId = profile.launchProfileId; launchProfileProtocolVersions = listOf("2021-03-31"); launchPurpose = "WORKSTATION"; platform = "LINUX"
        }).launchProfileInitialization!!
        assertEquals(profile.launchProfileId, init.launchProfileId)
        assertEquals("artists", init.name)
        assertEquals(LaunchProfilePlatform.LINUX, init.platform)
        assertEquals("2021-03-31", init.launchProfileProtocolVersion)
        assertEquals("WORKSTATION", init.launchPurpose)
        // The groups are expected in the order the components were listed on the profile:
        // directory first, then storage.
        assertEquals(listOf("sg-1", "sg-2"), init.ec2SecurityGroupIds)
        val activeDirectory = init.activeDirectory!!
        assertEquals("d-1", activeDirectory.directoryId)
        assertEquals("OU=studio", activeDirectory.organizationalUnitDistinguishedName)
        assertEquals("north", activeDirectory.computerAttributes?.single()?.value)
        assertEquals(directory, activeDirectory.studioComponentId)
        assertEquals("ACTIVE_DIRECTORY", activeDirectory.studioComponentName)
        // Of all the directory's scripts, exactly one LINUX script is expected for each run
        // context, and the user script keeps the id of the component it came from.
        assertEquals(listOf("LINUX SYSTEM_INITIALIZATION"), init.systemInitializationScripts?.map { it.script })
        assertEquals(listOf("LINUX USER_INITIALIZATION"), init.userInitializationScripts?.map { it.script })
        assertEquals(directory, init.userInitializationScripts?.single()?.studioComponentId)
    }

    @Test
    fun updateLaunchProfileMember() = runBlocking {
        val profile = newProfile()
        val member = client.updateLaunchProfileMember(UpdateLaunchProfileMemberRequest {
            studioId = studio; launchProfileId = profile.launchProfileId; principalId = "user-1"; persona = LaunchProfilePersona.USER
        }).member!!
        assertEquals("user-1", member.principalId)
        assertEquals(LaunchProfilePersona.USER, member.persona)
        // The nested runBlocking is needed because the assertThrows lambda is not suspend. An
        // unknown profile id is expected to be rejected even though no persona is set.
        assertThrows<ResourceNotFoundException> { runBlocking {
            client.updateLaunchProfileMember(UpdateLaunchProfileMemberRequest { studioId = studio; launchProfileId = "missing"; principalId = "user-1" })
        } }
        // Unit serves the same purpose as at the end of deleteLaunchProfile.
        Unit
    }

    @Test
    fun deleteLaunchProfileMember() = runBlocking {
        val profile = newProfile()
        client.updateLaunchProfileMember(UpdateLaunchProfileMemberRequest { studioId = studio; launchProfileId = profile.launchProfileId; principalId = "user-1"; persona = LaunchProfilePersona.USER })
        val request = DeleteLaunchProfileMemberRequest { studioId = studio; launchProfileId = profile.launchProfileId; principalId = "user-1" }
        client.deleteLaunchProfileMember(request)
        // The same member is deleted a second time. It is expected to be not found, which shows
        // the first delete removed it.
        assertThrows<ResourceNotFoundException> { runBlocking { client.deleteLaunchProfileMember(request) } }
        Unit
    }

    @Test
    fun initializationQueryRepeatsVersionsAndLeavesOutWhatIsMissing() {
        // query serializes a request built by block with an empty ExecutionContext and returns the
        // query parameters as an ordered list of name and value pairs.
        fun query(block: GetLaunchProfileInitializationRequest.Builder.() -> Unit) =
            runBlocking { GetLaunchProfileInitializationOperationSerializer().serialize(ExecutionContext(), GetLaunchProfileInitializationRequest(block)) }.url.parameters.entries
        val versions = "launchProfileProtocolVersions"
        // A list value becomes one parameter per element, in list order, and fields left null
        // produce no parameter at all.
        assertEquals(listOf(versions to "a", versions to "b", "platform" to "LINUX"), query { launchProfileProtocolVersions = listOf("a", "b"); platform = "LINUX" })
        // An empty versions list adds no parameter rather than an empty one, so only launchPurpose
        // remains.
        assertEquals(listOf("launchPurpose" to "WORKSTATION"), query { launchProfileProtocolVersions = emptyList(); launchPurpose = "WORKSTATION" })
    }
}
