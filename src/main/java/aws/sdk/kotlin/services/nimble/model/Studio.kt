/*
 * Holds a studio as the service reports it: identifiers, role ARNs, state and status, encryption
 * settings, tags and timestamps. It has no invoke shortcut, so instances come only from filling a
 * Builder and calling build, and any field left unset is null.
 */
package aws.sdk.kotlin.services.nimble.model

import aws.smithy.kotlin.runtime.time.Instant

class Studio private constructor(builder: Builder) {
    val adminRoleArn: String? = builder.adminRoleArn
    val arn: String? = builder.arn
    /**
     * createdAt and updatedAt use the smithy runtime Instant type imported above, not
     * java.time.Instant.
     */
    val createdAt: Instant? = builder.createdAt
    val displayName: String? = builder.displayName
    val homeRegion: String? = builder.homeRegion
    val ssoClientId: String? = builder.ssoClientId
    val state: StudioState? = builder.state
    /**
     * state, statusCode and statusMessage are set independently, so nothing here keeps them
     * consistent with one another.
     */
    val statusCode: StudioStatusCode? = builder.statusCode
    val statusMessage: String? = builder.statusMessage
    val studioEncryptionConfiguration: StudioEncryptionConfiguration? = builder.studioEncryptionConfiguration
    val studioId: String? = builder.studioId
    val studioName: String? = builder.studioName
    val studioUrl: String? = builder.studioUrl
    val tags: Map<String, String>? = builder.tags
    val updatedAt: Instant? = builder.updatedAt
    val userRoleArn: String? = builder.userRoleArn

    class Builder {
        var adminRoleArn: String? = null
        var arn: String? = null
        var createdAt: Instant? = null
        var displayName: String? = null
        var homeRegion: String? = null
        var ssoClientId: String? = null
        var state: StudioState? = null
        var statusCode: StudioStatusCode? = null
        var statusMessage: String? = null
        var studioEncryptionConfiguration: StudioEncryptionConfiguration? = null
        var studioId: String? = null
        var studioName: String? = null
        var studioUrl: String? = null
        var tags: Map<String, String>? = null
        var updatedAt: Instant? = null
        var userRoleArn: String? = null

        fun build(): Studio = Studio(this)
    }
}
