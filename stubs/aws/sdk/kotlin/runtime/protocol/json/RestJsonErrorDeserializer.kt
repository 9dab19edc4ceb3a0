/** Stand-in for the runtime's restJson1 error reader: the code, message and request id of an error response. */
package aws.sdk.kotlin.runtime.protocol.json

import com.fasterxml.jackson.databind.ObjectMapper
import java.net.http.HttpHeaders

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

object RestJsonErrorDeserializer {
    fun deserialize(headers: HttpHeaders, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { ObjectMapper().readTree(it) }
        val code = headers.firstValue("X-Amzn-ErrorType").orElse(null) ?: body?.get("code")?.asText() ?: body?.get("__type")?.asText()
        val message = (body?.get("message") ?: body?.get("Message"))?.asText()
        return ErrorDetails(code?.substringBefore(':')?.substringAfter('#'), message, headers.firstValue("X-Amzn-RequestId").orElse(null))
    }
}
