/*
 * Holds separate linux and windows strings for session storage; each is nullable and set
 * independently, either in the invoke block or directly on a Builder before build.
 */
package aws.sdk.kotlin.services.nimble.model

class StreamingSessionStorageRoot private constructor(builder: Builder) {
    val linux: String? = builder.linux
    val windows: String? = builder.windows

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StreamingSessionStorageRoot = Builder().apply(block).build()
    }

    class Builder {
        var linux: String? = null
        var windows: String? = null

        fun build(): StreamingSessionStorageRoot = StreamingSessionStorageRoot(this)
    }
}
