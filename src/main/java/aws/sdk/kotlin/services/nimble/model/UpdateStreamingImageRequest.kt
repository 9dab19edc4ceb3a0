/*
 * Request to rename or redescribe a streaming image, addressed by studioId and streamingImageId
 * with an optional clientToken. Only name and description can change through it; state and the
 * other image fields are not part of the request.
 */
package aws.sdk.kotlin.services.nimble.model

class UpdateStreamingImageRequest private constructor(builder: Builder) {
    val clientToken: String? = builder.clientToken
    val description: String? = builder.description
    val name: String? = builder.name
    val streamingImageId: String? = builder.streamingImageId
    val studioId: String? = builder.studioId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateStreamingImageRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientToken: String? = null
        var description: String? = null
        var name: String? = null
        var streamingImageId: String? = null
        var studioId: String? = null

        fun build(): UpdateStreamingImageRequest = UpdateStreamingImageRequest(this)
    }
}
