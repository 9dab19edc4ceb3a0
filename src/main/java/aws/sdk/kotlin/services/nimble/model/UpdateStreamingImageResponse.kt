/*
 * Result of a streaming image update, wrapping the returned StreamingImage, or null if the Builder
 * never set it.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateStreamingImageResponse private constructor(builder: Builder) {
    val streamingImage: StreamingImage? = builder.streamingImage

    class Builder {
        var streamingImage: StreamingImage? = null

        fun build(): UpdateStreamingImageResponse = UpdateStreamingImageResponse(this)
    }
}
