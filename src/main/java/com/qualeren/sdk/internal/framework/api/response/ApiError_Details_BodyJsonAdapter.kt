/*
 * Converts ApiError.Details.Body to and from a JSON object with a single message string. Unknown
 * names are skipped, a missing message stays null, and toJson refuses a null Body.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class ApiError_Details_BodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError.Details.Body>() {
    private val options: Options = Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): ApiError.Details.Body {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If message appears twice, the later value replaces the earlier one.
                0 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // member or the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError.Details.Body(
                message = message,
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiError.Details.Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the label.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ApiError.Details.Body)") }
}
