/** Stand-in for the runtime's HTTP types: methods, bodies, status codes, query and header builders. */
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }

abstract class HttpBody {
    object Empty : HttpBody()
}

/**
 * Only ByteArrayContent gives bytes in this stub; the runtime's readAll also reads streaming
 * bodies.
 */
fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess() = value in 200..299

class StringValuesMapBuilder {
    val entries = mutableListOf<Pair<String, String>>()

    fun append(name: String, value: String) {
        entries.add(name to value)
    }

    fun appendAll(name: String, values: List<String>) = values.forEach { append(name, it) }

    fun setMissing(name: String, value: String) {
        if (entries.none { it.first.equals(name, ignoreCase = true) }) append(name, value)
    }
}

class UrlBuilder {
    var path = ""
    val parameters = StringValuesMapBuilder()
}

fun UrlBuilder.parameters(block: StringValuesMapBuilder.() -> Unit) = parameters.apply(block)
