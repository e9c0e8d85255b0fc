/*
 * Converts ApiError to and from a JSON object with message and details. Strings go through Moshi's
 * String adapter. The details object is handed to the adapter that Moshi supplies for
 * ApiError.Details, so nested content is read from and written to the same reader and writer.
 * Missing names become null and unknown names are skipped; toJson writes both names and rejects a
 * null object.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: Options = Options.of("message", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "message")

    /**
     * Looked up once per adapter instance and reused for every details value.
     */
    private val detailsAdapter: JsonAdapter<ApiError.Details> = moshi.adapter<ApiError.Details>(ApiError.Details::class.java,
        emptySet(), "details")

    override fun fromJson(reader: JsonReader): ApiError {
        var message: String? = null
        var details: ApiError.Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                // The nested adapter consumes the whole details object, leaving the reader at the
                // next name.
                1 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError(
                message = message,
                details = details,
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        // Only a null top-level object is refused here; a null message or details is passed on to
        // its adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ApiError)") }
}
