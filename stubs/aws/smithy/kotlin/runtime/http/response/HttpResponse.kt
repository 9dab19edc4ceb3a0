/** Stand-in for the runtime's response. */
package aws.smithy.kotlin.runtime.http.response

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import java.net.http.HttpHeaders

/**
 * Headers are java.net.http.HttpHeaders here, not the runtime's own Headers type.
 */
class HttpResponse(val status: HttpStatusCode, val headers: HttpHeaders, val body: HttpBody)
