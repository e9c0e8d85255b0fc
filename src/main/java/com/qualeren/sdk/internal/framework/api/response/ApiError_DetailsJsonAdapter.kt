/*
 * Converts ApiError.Details to and from a JSON object holding a single "body" array. The array
 * adapter is requested from Moshi with an array type built from Body's class, so each element is
 * read and written through Body's own adapter. A missing body stays null, and unknown names are
 * skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.GenericArrayTypeImpl
import com.squareup.moshi.JsonReader.Options

internal class ApiError_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError.Details>() {
    private val options: Options = Options.of("body")

    /**
     * GenericArrayTypeImpl wraps Body's class as an array type, so Moshi returns an adapter for
     * Array<Body> rather than for a single Body.
     */
    private val bodyAdapter: JsonAdapter<Array<ApiError.Details.Body>> =
        moshi.adapter<Array<ApiError.Details.Body>>(GenericArrayTypeImpl(ApiError.Details.Body::class.java),
        emptySet(), "body")

    override fun fromJson(reader: JsonReader): ApiError.Details {
        var body: Array<ApiError.Details.Body>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The whole array, including every Body element, is consumed by this one call.
                0 -> body = bodyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError.Details(
                body = body,
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiError.Details?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ApiError.Details)") }
}
