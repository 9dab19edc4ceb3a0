/*
 * Streaming settings as held in a LaunchProfile: clipboard mode, allowed instance types, session
 * length limits, session storage and streaming image IDs. Unlike the request-side
 * StreamConfigurationCreate, it has no companion factory and is built only through its Builder.
 */
package aws.sdk.kotlin.services.nimble.model

class StreamConfiguration private constructor(builder: Builder) {
    val clipboardMode: StreamingClipboardMode? = builder.clipboardMode
    val ec2InstanceTypes: List<StreamingInstanceType>? = builder.ec2InstanceTypes
    /**
     * The session length limits are nullable Ints, so null means unset and is distinct from zero.
     */
    val maxSessionLengthInMinutes: Int? = builder.maxSessionLengthInMinutes
    val maxStoppedSessionLengthInMinutes: Int? = builder.maxStoppedSessionLengthInMinutes
    val sessionStorage: StreamConfigurationSessionStorage? = builder.sessionStorage
    val streamingImageIds: List<String>? = builder.streamingImageIds

    class Builder {
        var clipboardMode: StreamingClipboardMode? = null
        var ec2InstanceTypes: List<StreamingInstanceType>? = null
        var maxSessionLengthInMinutes: Int? = null
        var maxStoppedSessionLengthInMinutes: Int? = null
        var sessionStorage: StreamConfigurationSessionStorage? = null
        var streamingImageIds: List<String>? = null

        fun build(): StreamConfiguration = StreamConfiguration(this)
    }
}
