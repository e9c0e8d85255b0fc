/*
 * Converts Params to and from a JSON object with one member, "translate_to_lang". fromJson skips
 * unknown names and builds Params only after the object closes.
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Params>() {
  private val options: JsonReader.Options = JsonReader.Options.of("translate_to_lang")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "translateToLang")

  override fun toString(): String = "GeneratedJsonAdapter(Params)"

  override fun fromJson(reader: JsonReader): Params {
    var translateToLang: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and a repeated name keeps the last value.
        0 -> translateToLang = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("translateToLang", "translate_to_lang", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without the name throws, so an empty object {} is rejected.
    return Params(
      translateToLang = translateToLang ?: throw Util.missingProperty("translateToLang",
          "translate_to_lang", reader)
    )
  }

  /**
   * Null values are refused rather than written, and unlike the reader, this method never emits
   * any other names.
   */
  override fun toJson(writer: JsonWriter, value: Params?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("translate_to_lang")
    stringAdapter.toJson(writer, value.translateToLang)
    writer.endObject()
  }
}
