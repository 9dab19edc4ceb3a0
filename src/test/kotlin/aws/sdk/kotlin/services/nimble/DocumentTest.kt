/*
 * Checks this package's JSON writers and readers by feeding them requests or literal JSON and
 * comparing exact strings or decoded values. Two helpers wrap the create-studio-component body
 * writer and the studio component reader, so each test states only its input. The cases cover
 * omitted nulls, enum wire strings, union members, unknown keys and timestamp parsing.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.services.nimble.model.*
import aws.sdk.kotlin.services.nimble.transform.deserializeStreamConfigurationDocument
import aws.sdk.kotlin.services.nimble.transform.deserializeStudioComponentDocument
import aws.sdk.kotlin.services.nimble.transform.serializeCreateLaunchProfileOperationBody
import aws.sdk.kotlin.services.nimble.transform.serializeCreateStudioComponentOperationBody
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DocumentTest {
    /**
     * Builds a request from the given builder block, writes its body with a fresh ExecutionContext
     * and returns the JSON as text. This lets assertions compare exact output, including key
     * order.
     */
    private fun componentBody(block: CreateStudioComponentRequest.Builder.() -> Unit) =
        serializeCreateStudioComponentOperationBody(ExecutionContext(), CreateStudioComponentRequest(block)).decodeToString()

    private fun component(json: String) = deserializeStudioComponentDocument(JsonDeserializer(json.toByteArray()))

    @Test
    fun nullMemberIsLeftOutWhileEmptyListIsWritten() {
        assertEquals("""{"ec2SecurityGroupIds":[],"name":"c"}""", componentBody { name = "c"; ec2SecurityGroupIds = emptyList() })
    }

    @Test
    fun enumerationsTravelAsTheirWireValue() {
        val body = serializeCreateLaunchProfileOperationBody(ExecutionContext(), CreateLaunchProfileRequest {
            streamConfiguration = StreamConfigurationCreate { clipboardMode = StreamingClipboardMode.ENABLED; ec2InstanceTypes = listOf(StreamingInstanceType.G4DN_2XLARGE) }
        }).decodeToString()
        assertEquals("""{"streamConfiguration":{"clipboardMode":"ENABLED","ec2InstanceTypes":["g4dn.2xlarge"]}}""", body)
        // The read side receives keys in the reverse of the written order, showing that reading
        // does not depend on key order.
        val read = deserializeStreamConfigurationDocument(JsonDeserializer("""{"ec2InstanceTypes":["g4dn.12xlarge"],"clipboardMode":"DISABLED"}""".toByteArray()))
        assertEquals(listOf(StreamingInstanceType.G4DN_12XLARGE), read.ec2InstanceTypes)
        assertEquals(StreamingClipboardMode.DISABLED, read.clipboardMode)
    }

    @Test
    fun unionIsWrittenAndReadAsItsOneMember() {
        val body = componentBody { configuration = StudioComponentConfiguration.ComputeFarmConfiguration(ComputeFarmConfiguration { endpoint = "farm:1" }) }
        assertEquals("""{"configuration":{"computeFarmConfiguration":{"endpoint":"farm:1"}}}""", body)
        // Reads the other union variant from the one written above, so both branches of the union
        // reader and writer are exercised.
        val read = component("""{"configuration":{"activeDirectoryConfiguration":{"directoryId":"d-1"}}}""").configuration
        assertEquals("d-1", (read as StudioComponentConfiguration.ActiveDirectoryConfiguration).value.directoryId)
    }

    @Test
    fun unknownMembersAreSkippedAndNullEntriesDropped() {
        // The unknown "future" key, holding nested arrays and nulls, is skipped. The null list
        // element and the null map value are dropped. 1700000000.25 must split into 1700000000
        // seconds and 250000000 nanoseconds.
        val read = component("""{"future":{"a":[1,{"b":null}]},"ec2SecurityGroupIds":["sg-1",null,"sg-2"],"tags":{"a":"1","b":null},"createdAt":1700000000.25,"name":"c"}""")
        assertEquals(listOf("sg-1", "sg-2"), read.ec2SecurityGroupIds)
        assertEquals(mapOf("a" to "1"), read.tags)
        assertEquals(Instant(1700000000, 250000000), read.createdAt)
        assertEquals("c", read.name)
    }
}
