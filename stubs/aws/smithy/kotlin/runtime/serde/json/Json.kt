/** Stand-in for the runtime's JSON serde: writing and reading hand on to Jackson's streaming generator and parser. */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

data class JsonSerialName(val name: String)

class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val output = ByteArrayOutputStream()
    private val generator = JsonFactory().createGenerator(output)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun endStruct() = generator.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int) = generator.writeNumberField(descriptor.serialName.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName.name)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndObject()
    }

    override fun serializeString(value: String) = generator.writeString(value)

    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    override fun entry(key: String, value: String) = generator.writeStringField(key, value)

    fun toByteArray(): ByteArray {
        generator.flush()
        return output.toByteArray()
    }
}

class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.ElementIterator, Deserializer.EntryIterator {
    private val parser = JsonFactory().createParser(payload)
    private var peeked: JsonToken? = null

    private fun next(): JsonToken? = peeked?.also { peeked = null } ?: parser.nextToken()

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun expect(token: JsonToken) = next().let { check(it == token) { "Expected $token but found $it" } }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        return object : Deserializer.FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
            override fun findNextFieldIndex(): Int? {
                if (next() != JsonToken.FIELD_NAME) return null
                return descriptor.fields.find { it.serialName.name == parser.currentName() }?.index ?: -1
            }

            override fun skipValue() {
                next()
                parser.skipChildren()
            }
        }
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator = apply { expect(JsonToken.START_ARRAY) }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator = apply { expect(JsonToken.START_OBJECT) }

    private fun hasNext(end: JsonToken) = if (peek() == end) { next(); false } else true

    override fun hasNextElement() = hasNext(JsonToken.END_ARRAY)

    override fun hasNextEntry() = hasNext(JsonToken.END_OBJECT)

    override fun key(): String {
        next()
        return parser.currentName()
    }

    override fun nextHasValue() = peek() != JsonToken.VALUE_NULL

    override fun deserializeString(): String {
        next()
        return parser.text
    }

    override fun deserializeInt(): Int {
        next()
        return parser.intValue
    }

    /**
     * This consumes the next token whatever it is, while the runtime's JSON reader requires a null
     * token here.
     */
    override fun deserializeNull(): Nothing? = next().let { null }
}
