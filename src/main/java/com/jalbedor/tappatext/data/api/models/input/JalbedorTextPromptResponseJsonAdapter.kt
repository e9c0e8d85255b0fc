/*
 * Reads and writes JalbedorTextPromptResponse as a JSON object whose only known member is
 * "result", and hands that member's value to the Moshi adapter for Result in both directions.
 * fromJson holds the value while it scans names and builds the response only after the object
 * closes, so a null or absent "result" raises an error instead of producing an object.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JalbedorTextPromptResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JalbedorTextPromptResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java, emptySet(),
      "result")

  override fun toString(): String = "GeneratedJsonAdapter(JalbedorTextPromptResponse)"

  override fun fromJson(reader: JsonReader): JalbedorTextPromptResponse {
    var result: Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "result" and -1 for any other name, and a repeated "result"
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JalbedorTextPromptResponse(
      result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JalbedorTextPromptResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
