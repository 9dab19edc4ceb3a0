/*
 * Base class for this service's errors. The subclasses shown pass only a message, so cause stays
 * null.
 */
package aws.sdk.kotlin.services.nimble.model

import aws.sdk.kotlin.runtime.AwsServiceException

open class NimbleException(message: String? = null, cause: Throwable? = null) : AwsServiceException(message, cause)
