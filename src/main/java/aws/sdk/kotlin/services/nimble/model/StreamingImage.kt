/*
 * Holds a streaming image as the service reports it, with state and statusCode as enums and
 * statusMessage as free text. It has a private constructor and no invoke shortcut, so instances
 * come only from filling a Builder and calling build.
 */
package aws.sdk.kotlin.services.nimble.model

class StreamingImage private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val description: String? = builder.description
    val ec2ImageId: String? = builder.ec2ImageId
    val eulaIds: List<String>? = builder.eulaIds
    val name: String? = builder.name
    val owner: String? = builder.owner
    val platform: String? = builder.platform
    val state: StreamingImageState? = builder.state
    val statusCode: StreamingImageStatusCode? = builder.statusCode
    val statusMessage: String? = builder.statusMessage
    val streamingImageId: String? = builder.streamingImageId
    val tags: Map<String, String>? = builder.tags

    class Builder {
        var arn: String? = null
        var description: String? = null
        var ec2ImageId: String? = null
        var eulaIds: List<String>? = null
        var name: String? = null
        var owner: String? = null
        var platform: String? = null
        var state: StreamingImageState? = null
        var statusCode: StreamingImageStatusCode? = null
        var statusMessage: String? = null
        var streamingImageId: String? = null
        var tags: Map<String, String>? = null

        /**
         * Copies the Builder's current values; calling build again after further changes yields a
         * second object, while the first keeps the values it was given.
         */
        fun build(): StreamingImage = StreamingImage(this)
    }
}
