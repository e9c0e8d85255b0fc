/*
 * Reads and writes ApiVibesDiffResponse JSON, mapping the delete and insert keys to deletes and
 * inserts. Each insert element goes to the ApiVibe adapter that Moshi supplies. Neither property
 * has a default, so the object is always built with the plain constructor and no mask.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiVibesDiffResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVibesDiffResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "delete",
        "insert",
    )
    private val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "deletes")
    /**
     * Decodes each insert element through whichever ApiVibe adapter this Moshi instance resolves.
     */
    private val vibeArrayAdapter: JsonAdapter<Array<ApiVibe>?> = moshi.adapter(Types.arrayOf(ApiVibe::class.java), emptySet(), "inserts")

    override fun fromJson(reader: JsonReader): ApiVibesDiffResponse {
        reader.beginObject()
        var deletes: Array<String>? = null
        var inserts: Array<ApiVibe>? = null
        // Keys other than delete and insert are skipped. A missing key leaves its array null
        // rather than empty.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deletes = stringArrayAdapter.fromJson(reader)
                1 -> inserts = vibeArrayAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return ApiVibesDiffResponse(
            deletes = deletes,
            inserts = inserts,
        )
    }

    /**
     * A null response throws, while a null array is passed to its adapter as null.
     */
    override fun toJson(writer: JsonWriter, value: ApiVibesDiffResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delete")
        stringArrayAdapter.toJson(writer, value.deletes)
        writer.name("insert")
        vibeArrayAdapter.toJson(writer, value.inserts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVibesDiffResponse)"
}
