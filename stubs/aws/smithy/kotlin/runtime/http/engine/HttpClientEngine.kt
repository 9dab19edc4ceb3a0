/** Stand-in HTTP engine: sends a built request to an endpoint through java.net.http.HttpClient. */
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest

class HttpClientEngine {
    private val client = HttpClient.newHttpClient()

    /**
     * In this stub the engine takes the endpoint and returns a bare HttpResponse; the runtime's
     * engine interface returns an HttpCall.
     */
    suspend fun roundTrip(endpoint: String, request: HttpRequestBuilder): HttpResponse {
        val query = request.url.parameters.entries.joinToString("&") { "${it.first.encodeLabel()}=${it.second.encodeLabel()}" }
        val uri = URI(endpoint.trimEnd('/') + request.url.path + if (query.isEmpty()) "" else "?$query")
        val body = request.body.readAll()?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody()
        val builder = HttpRequest.newBuilder(uri).method(request.method.name, body)
        request.headers.entries.forEach { builder.header(it.first, it.second) }
        val response = client.sendAsync(builder.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()
        val payload = response.body()
        return HttpResponse(HttpStatusCode(response.statusCode()), response.headers(), if (payload.isEmpty()) HttpBody.Empty else ByteArrayContent(payload))
    }
}
