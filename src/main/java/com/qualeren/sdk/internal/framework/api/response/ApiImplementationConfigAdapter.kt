/*
 * Reads a flat JSON object of arbitrary names into ApiImplementationConfig by splitting its
 * members into two maps: array values go into lists and every other value into properties. Values
 * are read with readJsonValue, so numbers arrive as Double, strings as String, booleans as Boolean
 * and nested objects as maps. toJson writes properties first and then lists, all inside one
 * object, handing single values to a WriteJsonValue built on the same writer.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads the following json structure as [ApiClientConfig.ApiImplementationConfig]
 * ```json
 * {
 *     "key1":1.0,
 *     "key2":"value1",
 *     "key3":[1.0,2.0,3.0],
 *     "key4":["value1","value2"]
 * }
 * ```
 */
internal class ApiImplementationConfigAdapter : JsonAdapter<ApiClientConfig.ApiImplementationConfig>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): ApiClientConfig.ApiImplementationConfig {
        val properties = mutableMapOf<String, Any?>()
        val lists = mutableMapOf<String, List<Any?>>()

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val name = jsonReader.nextName()
            // Arrays are read element by element. Each element can itself be any JSON value, so an
            // element that is an object or array becomes a map or list.
            val value: Any? = if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                mutableListOf<Any?>().apply {
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        add(jsonReader.readJsonValue())
                    }
                    jsonReader.endArray()
                }
            } else {
                jsonReader.readJsonValue()
            }
            // After the peek above, only the array branch yields a List, so this split follows the
            // JSON shape. For example, "key3":[1.0,2.0,3.0] goes to lists and "key1":1.0 goes to
            // properties.
            if (value is List<*>) {
                lists[name] = value as List<Any?>
            } else {
                // A JSON null is kept as a null entry under its name. A repeated name overwrites
                // the earlier entry in the same map.
                properties[name] = value
            }
        }
        jsonReader.endObject()
        return ApiClientConfig.ApiImplementationConfig(properties, lists)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, apiImplementationConfig: ApiClientConfig.ApiImplementationConfig?) {
        // Created once per call and reused for every value written.
        val writeJsonValue = WriteJsonValue(writer)
        writer.beginObject()
        // With a null config neither loop runs, so the output is an empty object.
        apiImplementationConfig?.properties?.forEach { (key, value) ->
            writer.name(key)
            writeJsonValue(value)
        }

        apiImplementationConfig?.lists?.forEach { (key, value) ->
            writer.name(key)
            writer.beginArray()
            // Each element is passed to writeJsonValue in turn, between the array brackets.
            value.forEach { writeJsonValue(it) }
            writer.endArray()
        }

        writer.endObject()
    }
}
