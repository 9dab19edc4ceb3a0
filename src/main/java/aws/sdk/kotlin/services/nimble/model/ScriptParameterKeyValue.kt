/*
 * Key/value pair used as a script parameter in createStudioComponent requests. Both fields are
 * nullable and set through the companion invoke block.
 */
package aws.sdk.kotlin.services.nimble.model

class ScriptParameterKeyValue private constructor(builder: Builder) {
    val key: String? = builder.key
    val value: String? = builder.value

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ScriptParameterKeyValue = Builder().apply(block).build()
    }

    class Builder {
        var key: String? = null
        var value: String? = null

        fun build(): ScriptParameterKeyValue = ScriptParameterKeyValue(this)
    }
}
