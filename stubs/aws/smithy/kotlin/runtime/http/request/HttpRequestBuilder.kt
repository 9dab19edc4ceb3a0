/** Stand-in for the runtime's request builder. */
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.StringValuesMapBuilder
import aws.smithy.kotlin.runtime.http.UrlBuilder

class HttpRequestBuilder {
    var method = HttpMethod.GET
    val url = UrlBuilder()
    val headers = StringValuesMapBuilder()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = url.apply(block)

fun HttpRequestBuilder.headers(block: StringValuesMapBuilder.() -> Unit) = headers.apply(block)
