/*
 * Groups the storage modes with a StreamingSessionStorageRoot for a stream configuration; like the
 * other model types it is built through the invoke block or its Builder, and both fields default
 * to null.
 */
package aws.sdk.kotlin.services.nimble.model

class StreamConfigurationSessionStorage private constructor(builder: Builder) {
    val mode: List<StreamingSessionStorageMode>? = builder.mode
    val root: StreamingSessionStorageRoot? = builder.root

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StreamConfigurationSessionStorage = Builder().apply(block).build()
    }

    class Builder {
        var mode: List<StreamingSessionStorageMode>? = null
        var root: StreamingSessionStorageRoot? = null

        fun build(): StreamConfigurationSessionStorage = StreamConfigurationSessionStorage(this)
    }
}
