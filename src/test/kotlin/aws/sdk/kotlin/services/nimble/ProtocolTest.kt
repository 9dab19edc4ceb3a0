/*
 * Checks how the restJson1 protocol turns error replies into exceptions and how requests are
 * built. One test goes through NimbleClient and NimbleStandIn. The others pass hand-made
 * HttpResponse objects to UpdateStudioOperationDeserializer, or run a serializer and read the
 * headers or path of the request it builds.
 */
package aws.sdk.kotlin.services.nimble

import aws.sdk.kotlin.services.nimble.model.ConflictException
import aws.sdk.kotlin.services.nimble.model.CreateStudioRequest
import aws.sdk.kotlin.services.nimble.model.NimbleException
import aws.sdk.kotlin.services.nimble.model.ResourceNotFoundException
import aws.sdk.kotlin.services.nimble.model.ThrottlingException
import aws.sdk.kotlin.services.nimble.model.UpdateStudioRequest
import aws.sdk.kotlin.services.nimble.transform.CreateStudioOperationSerializer
import aws.sdk.kotlin.services.nimble.transform.UpdateStudioOperationDeserializer
import aws.sdk.kotlin.services.nimble.transform.UpdateStudioOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import standin.NimbleStandIn
import java.net.http.HttpHeaders

class ProtocolTest {
    private val context = ExecutionContext()

    /**
     * errorOf wraps the status, body and headers in an HttpResponse, using a header filter that
     * keeps every header. It then requires deserialize to throw; the type of assertThrows is
     * inferred as NimbleException, so any other throwable fails the test.
     */
    private fun errorOf(status: Int, body: String, vararg headers: Pair<String, String>): NimbleException {
        val response = HttpResponse(HttpStatusCode(status), HttpHeaders.of(headers.associate { it.first to listOf(it.second) }) { _, _ -> true }, ByteArrayContent(body.toByteArray()))
        return assertThrows { runBlocking { UpdateStudioOperationDeserializer().deserialize(context, response) } }
    }

    /**
     * single fails if the header is missing or appears more than once.
     */
    private fun headerOf(request: CreateStudioRequest, name: String) =
        runBlocking { CreateStudioOperationSerializer().serialize(context, request) }.headers.entries.single { it.first == name }.second

    @Test
    fun errorReplyBecomesItsTypedException() {
        NimbleStandIn().use { service ->
            val ex = assertThrows<ResourceNotFoundException> { runBlocking { NimbleClient(service.endpoint).updateStudio(UpdateStudioRequest { studioId = "missing" }) } }
            assertEquals("Resource missing was not found", ex.message)
            assertEquals("ResourceNotFoundException", ex.errorCode)
            assertNotNull(ex.requestId)
        }
    }

    @Test
    fun errorCodeFromTheBodyLosesNamespaceAndSuffix() {
        val conflict = errorOf(409, """{"__type":"aws.nimble#ConflictException:http://internal","message":"busy"}""")
        assertEquals(ConflictException::class, conflict::class)
        assertEquals("busy", conflict.message)
        assertEquals("ConflictException", conflict.errorCode)
        // The "code" field wins over "__type", and "Message" is read when there is no "message"
        // field.
        val throttled = errorOf(429, """{"code":"ThrottlingException","__type":"Other","Message":"slow down"}""")
        assertEquals(ThrottlingException::class, throttled::class)
        assertEquals("slow down", throttled.errorMessage)
    }

    @Test
    fun unknownCodeBecomesNimbleException() {
        // The X-Amzn-ErrorType header wins over the body. An unknown code falls back to the base
        // NimbleException, but it keeps the code and the request id.
        val ex = errorOf(400, """{"message":"new kind of failure"}""", "X-Amzn-ErrorType" to "BrandNewException", "X-Amzn-RequestId" to "req-1")
        assertEquals(NimbleException::class, ex::class)
        assertEquals("new kind of failure", ex.message)
        assertEquals("BrandNewException", ex.errorCode)
        assertEquals("req-1", ex.requestId)
    }

    @Test
    fun errorBodyThatIsNotJsonBecomesNimbleException() {
        // An HTML body cannot be parsed as JSON, so a generic exception is expected, with the
        // parse failure kept as its cause.
        val ex = errorOf(502, "<html>Bad gateway</html>")
        assertEquals(NimbleException::class, ex::class)
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertNotNull(ex.cause)
    }

    @Test
    fun clientTokenIsSentAsGivenOrGeneratedForEachCall() {
        assertEquals("token-1", headerOf(CreateStudioRequest { clientToken = "token-1" }, "X-Amz-Client-Token"))
        val request = CreateStudioRequest { studioName = "main" }
        // When no token is given, each serialization draws a fresh one, so serializing the same
        // request twice gives two different header values.
        assertNotEquals(headerOf(request, "X-Amz-Client-Token"), headerOf(request, "X-Amz-Client-Token"))
    }

    @Test
    fun labelWithSlashStaysOneSegment() {
        val request = runBlocking { UpdateStudioOperationSerializer().serialize(context, UpdateStudioRequest { studioId = "a/b c" }) }
        // The slash and the space are percent-encoded inside the label, so the studio id stays a
        // single path segment.
        assertEquals("/2020-08-01/studios/a%2Fb%20c", request.url.path)
    }
}
