/** Stand-in for the runtime's execution context and its idempotency token provider. */
package aws.smithy.kotlin.runtime.client

import java.util.UUID

class ExecutionContext

object IdempotencyTokenProvider {
    fun generateToken() = UUID.randomUUID().toString()
}

val ExecutionContext.idempotencyTokenProvider get() = IdempotencyTokenProvider
