/*
 * Active Directory details within a launch profile initialization. It has the same directory ID,
 * organizational unit and computer attribute list as ActiveDirectoryConfiguration, plus the
 * directory name, DNS IP addresses as strings, and the ID and name of the owning studio component.
 * It has no companion factory, so only its Builder creates one.
 */
package aws.sdk.kotlin.services.nimble.model

class LaunchProfileInitializationActiveDirectory private constructor(builder: Builder) {
    val computerAttributes: List<ActiveDirectoryComputerAttribute>? = builder.computerAttributes
    val directoryId: String? = builder.directoryId
    val directoryName: String? = builder.directoryName
    val dnsIpAddresses: List<String>? = builder.dnsIpAddresses
    val organizationalUnitDistinguishedName: String? = builder.organizationalUnitDistinguishedName
    val studioComponentId: String? = builder.studioComponentId
    val studioComponentName: String? = builder.studioComponentName

    class Builder {
        var computerAttributes: List<ActiveDirectoryComputerAttribute>? = null
        var directoryId: String? = null
        var directoryName: String? = null
        var dnsIpAddresses: List<String>? = null
        var organizationalUnitDistinguishedName: String? = null
        var studioComponentId: String? = null
        var studioComponentName: String? = null

        fun build(): LaunchProfileInitializationActiveDirectory = LaunchProfileInitializationActiveDirectory(this)
    }
}
