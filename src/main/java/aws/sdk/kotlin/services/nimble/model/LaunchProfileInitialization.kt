/*
 * Holds a launch profile initialization result: the profile's ID and name, platform, purpose,
 * protocol version, security groups, optional Active Directory details and two script lists. It is
 * built only through its Builder and is returned inside GetLaunchProfileInitializationResponse.
 */
package aws.sdk.kotlin.services.nimble.model

class LaunchProfileInitialization private constructor(builder: Builder) {
    val activeDirectory: LaunchProfileInitializationActiveDirectory? = builder.activeDirectory
    val ec2SecurityGroupIds: List<String>? = builder.ec2SecurityGroupIds
    val launchProfileId: String? = builder.launchProfileId
    val launchProfileProtocolVersion: String? = builder.launchProfileProtocolVersion
    val launchPurpose: String? = builder.launchPurpose
    val name: String? = builder.name
    val platform: LaunchProfilePlatform? = builder.platform
    /**
     * System and user scripts are kept in separate lists of the same
     * LaunchProfileInitializationScript type; each entry names the studio component it belongs to.
     */
    val systemInitializationScripts: List<LaunchProfileInitializationScript>? = builder.systemInitializationScripts
    val userInitializationScripts: List<LaunchProfileInitializationScript>? = builder.userInitializationScripts

    class Builder {
        var activeDirectory: LaunchProfileInitializationActiveDirectory? = null
        var ec2SecurityGroupIds: List<String>? = null
        var launchProfileId: String? = null
        var launchProfileProtocolVersion: String? = null
        var launchPurpose: String? = null
        var name: String? = null
        var platform: LaunchProfilePlatform? = null
        var systemInitializationScripts: List<LaunchProfileInitializationScript>? = null
        var userInitializationScripts: List<LaunchProfileInitializationScript>? = null

        fun build(): LaunchProfileInitialization = LaunchProfileInitialization(this)
    }
}
