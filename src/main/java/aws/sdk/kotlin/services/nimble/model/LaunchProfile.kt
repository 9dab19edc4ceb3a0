/*
 * Read-only view of a launch profile as held in the create, get and delete responses. It is built
 * field by field through its Builder, which has no companion factory. All sixteen properties are
 * nullable, so callers must handle any of them being absent.
 */
package aws.sdk.kotlin.services.nimble.model

import aws.smithy.kotlin.runtime.time.Instant

class LaunchProfile private constructor(builder: Builder) {
    val arn: String? = builder.arn
    /**
     * Timestamps use the smithy runtime Instant type, and the builder sets createdAt and updatedAt
     * independently.
     */
    val createdAt: Instant? = builder.createdAt
    val createdBy: String? = builder.createdBy
    val description: String? = builder.description
    val ec2SubnetIds: List<String>? = builder.ec2SubnetIds
    val launchProfileId: String? = builder.launchProfileId
    val launchProfileProtocolVersions: List<String>? = builder.launchProfileProtocolVersions
    val name: String? = builder.name
    /**
     * state and statusCode are separate enums set independently. state gives the lifecycle stage,
     * and statusCode a finer-grained code such as STREAMING_IMAGE_NOT_FOUND.
     */
    val state: LaunchProfileState? = builder.state
    val statusCode: LaunchProfileStatusCode? = builder.statusCode
    val statusMessage: String? = builder.statusMessage
    val streamConfiguration: StreamConfiguration? = builder.streamConfiguration
    val studioComponentIds: List<String>? = builder.studioComponentIds
    val tags: Map<String, String>? = builder.tags
    val updatedAt: Instant? = builder.updatedAt
    val updatedBy: String? = builder.updatedBy

    class Builder {
        var arn: String? = null
        var createdAt: Instant? = null
        var createdBy: String? = null
        var description: String? = null
        var ec2SubnetIds: List<String>? = null
        var launchProfileId: String? = null
        var launchProfileProtocolVersions: List<String>? = null
        var name: String? = null
        var state: LaunchProfileState? = null
        var statusCode: LaunchProfileStatusCode? = null
        var statusMessage: String? = null
        var streamConfiguration: StreamConfiguration? = null
        var studioComponentIds: List<String>? = null
        var tags: Map<String, String>? = null
        var updatedAt: Instant? = null
        var updatedBy: String? = null

        fun build(): LaunchProfile = LaunchProfile(this)
    }
}
