/*
 * Reads and writes ErrorInfo with one required string key, message, which is handled by Moshi's
 * String adapter. fromJson walks every key and skips unknown ones along with their values. It
 * throws unexpectedNull on an explicit null message and missingProperty if the object closes
 * without one. When message appears twice, the last value wins. toJson rejects a null value and
 * writes an object with one key.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ErrorInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorInfo>() {
    /**
     * selectName returns 0 for "message" and -1 for any other name, and those are the only two
     * cases handled below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "message",
            )

    override fun toString() = "GeneratedJsonAdapter(ErrorInfo)"


    
  override fun fromJson(reader: JsonReader): ErrorInfo {
    reader.beginObject()

    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when {
      // Example: {"code":5} skips code and throws missingProperty for message, while
      // {"message":"x"} yields ErrorInfo("x").
      message == null -> throw Util.missingProperty("message", "message", reader)
      else ->
        ErrorInfo(
          message,
        )
    }
  }


    
  override fun toJson(
      writer: JsonWriter,
      value_: ErrorInfo?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(
      writer,
      value_.message,
    )

    writer.endObject()
  }

}
