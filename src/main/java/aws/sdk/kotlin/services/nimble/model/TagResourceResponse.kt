/*
 * Empty tagging result with no fields; its Builder exists only to construct one.
 */
package aws.sdk.kotlin.services.nimble.model

class TagResourceResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): TagResourceResponse = TagResourceResponse(this)
    }
}
