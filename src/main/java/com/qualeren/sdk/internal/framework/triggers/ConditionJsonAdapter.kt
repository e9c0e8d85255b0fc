package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads a trigger condition object by the key it carries ("and", "or", "context", "location",
 * "min_android_version", "network_connection" or "required_packages") and writes each kind back
 * through its own adapter. An object with none of these keys fails the read.
 */
internal class ConditionJsonAdapter(private val moshi: Moshi) : JsonAdapter<Condition>() {

    private val kinds: List<Pair<String, Class<out Condition>>> = listOf(
        "and" to ConditionAnd::class.java,
        "or" to ConditionOr::class.java,
        "context" to ConditionContext::class.java,
        "location" to ConditionLocation::class.java,
        "min_android_version" to ConditionMinAndroidVersion::class.java,
        "network_connection" to ConditionNetwork::class.java,
        "required_packages" to ConditionRequiredPackages::class.java,
    )

    override fun fromJson(reader: JsonReader): Condition? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val value = reader.readJsonValue() as? Map<*, *>
            ?: throw JsonDataException("Expected a condition object at ${reader.path}")
        val kind = kinds.firstOrNull { value.containsKey(it.first) }
            ?: throw JsonDataException("Unknown condition ${value.keys} at ${reader.path}")
        return moshi.adapter(kind.second).fromJsonValue(value)
    }

    override fun toJson(writer: JsonWriter, value: Condition?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (moshi.adapter(value.javaClass) as JsonAdapter<Condition>).toJson(writer, value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Condition)"
}
