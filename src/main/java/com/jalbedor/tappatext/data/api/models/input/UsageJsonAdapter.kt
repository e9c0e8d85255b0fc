/*
 * Converts between Usage and a JSON object with prompt_tokens, completion_tokens and total_tokens.
 * fromJson fills three nullable locals while it walks the object, skipping unknown names, and
 * constructs Usage only after endObject, so each count must be present and non-null. toJson writes
 * the three names in a fixed order.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Usage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompt_tokens",
      "completion_tokens", "total_tokens")

  /**
   * One Int adapter serves all three counts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "promptTokens")

  override fun toString(): String = "GeneratedJsonAdapter(Usage)"

  override fun fromJson(reader: JsonReader): Usage {
    var promptTokens: Int? = null
    var completionTokens: Int? = null
    var totalTokens: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given to options: 0, 1 and 2 for the three counts, and -1 for any
      // other name. An explicit JSON null throws here, while a name that never appears throws
      // below at construction.
      when (reader.selectName(options)) {
        0 -> promptTokens = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promptTokens",
            "prompt_tokens", reader)
        1 -> completionTokens = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("completionTokens", "completion_tokens", reader)
        2 -> totalTokens = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTokens",
            "total_tokens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing checks that totalTokens equals the sum of the other two, so the values are kept
    // exactly as read.
    return Usage(
      promptTokens = promptTokens ?: throw Util.missingProperty("promptTokens", "prompt_tokens",
          reader),
      completionTokens = completionTokens ?: throw Util.missingProperty("completionTokens",
          "completion_tokens", reader),
      totalTokens = totalTokens ?: throw Util.missingProperty("totalTokens", "total_tokens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Usage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt_tokens")
    intAdapter.toJson(writer, value.promptTokens)
    writer.name("completion_tokens")
    intAdapter.toJson(writer, value.completionTokens)
    writer.name("total_tokens")
    intAdapter.toJson(writer, value.totalTokens)
    writer.endObject()
  }
}
