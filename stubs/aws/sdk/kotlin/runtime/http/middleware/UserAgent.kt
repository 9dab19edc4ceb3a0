/** Stand-in for the runtime's user-agent middleware: its configuration and the metadata that becomes the User-Agent header. */
package aws.sdk.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class UserAgentMetadata(val userAgent: String)

class UserAgent(private val config: Config) {
    class Config {
        var staticMetadata: UserAgentMetadata? = null
    }

    fun install(request: HttpRequestBuilder) {
        config.staticMetadata?.let { request.headers.setMissing("User-Agent", it.userAgent) }
    }
}
