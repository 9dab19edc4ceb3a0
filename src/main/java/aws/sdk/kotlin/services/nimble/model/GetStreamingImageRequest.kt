/*
 * Looks up one streaming image by studio ID and image ID. The example passes the ID returned by
 * service.addStreamingImage.
 */
package aws.sdk.kotlin.services.nimble.model

class GetStreamingImageRequest private constructor(builder: Builder) {
    val streamingImageId: String? = builder.streamingImageId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetStreamingImageRequest = Builder().apply(block).build()
    }

    class Builder {
        var streamingImageId: String? = null
        var studioId: String? = null

        fun build(): GetStreamingImageRequest = GetStreamingImageRequest(this)
    }
}
