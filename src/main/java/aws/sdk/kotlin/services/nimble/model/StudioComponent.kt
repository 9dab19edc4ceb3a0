/*
 * Holds a studio component as the service reports it, combining its type and subtype, one
 * configuration variant, security group ids, initialization scripts and script parameters with
 * state, status, and created and updated times and authors. There is no invoke shortcut; instances
 * come only from a Builder, and every unset field is null.
 */
package aws.sdk.kotlin.services.nimble.model

import aws.smithy.kotlin.runtime.time.Instant

class StudioComponent private constructor(builder: Builder) {
    val arn: String? = builder.arn
    /**
     * A sealed StudioComponentConfiguration, so a non-null value is exactly one of its
     * ActiveDirectoryConfiguration or ComputeFarmConfiguration wrappers.
     */
    val configuration: StudioComponentConfiguration? = builder.configuration
    val createdAt: Instant? = builder.createdAt
    val createdBy: String? = builder.createdBy
    val description: String? = builder.description
    val ec2SecurityGroupIds: List<String>? = builder.ec2SecurityGroupIds
    val initializationScripts: List<StudioComponentInitializationScript>? = builder.initializationScripts
    val name: String? = builder.name
    val scriptParameters: List<ScriptParameterKeyValue>? = builder.scriptParameters
    val state: StudioComponentState? = builder.state
    val statusCode: StudioComponentStatusCode? = builder.statusCode
    val statusMessage: String? = builder.statusMessage
    val studioComponentId: String? = builder.studioComponentId
    /**
     * subtype and type are separate enums, and nothing here checks that they fit together; a
     * CUSTOM subtype may sit beside any type.
     */
    val subtype: StudioComponentSubtype? = builder.subtype
    val tags: Map<String, String>? = builder.tags
    val type: StudioComponentType? = builder.type
    val updatedAt: Instant? = builder.updatedAt
    val updatedBy: String? = builder.updatedBy

    class Builder {
        var arn: String? = null
        var configuration: StudioComponentConfiguration? = null
        var createdAt: Instant? = null
        var createdBy: String? = null
        var description: String? = null
        var ec2SecurityGroupIds: List<String>? = null
        var initializationScripts: List<StudioComponentInitializationScript>? = null
        var name: String? = null
        var scriptParameters: List<ScriptParameterKeyValue>? = null
        var state: StudioComponentState? = null
        var statusCode: StudioComponentStatusCode? = null
        var statusMessage: String? = null
        var studioComponentId: String? = null
        var subtype: StudioComponentSubtype? = null
        var tags: Map<String, String>? = null
        var type: StudioComponentType? = null
        var updatedAt: Instant? = null
        var updatedBy: String? = null

        fun build(): StudioComponent = StudioComponent(this)
    }
}
