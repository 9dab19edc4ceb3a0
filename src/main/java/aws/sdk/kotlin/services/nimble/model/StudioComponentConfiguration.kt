/*
 * Sealed union of configuration kinds: each subclass wraps the same-named model type in value, so
 * callers match on the subclass with when.
 */
package aws.sdk.kotlin.services.nimble.model

sealed class StudioComponentConfiguration {
    class ActiveDirectoryConfiguration(val value: aws.sdk.kotlin.services.nimble.model.ActiveDirectoryConfiguration) : StudioComponentConfiguration()

    class ComputeFarmConfiguration(val value: aws.sdk.kotlin.services.nimble.model.ComputeFarmConfiguration) : StudioComponentConfiguration()
}
