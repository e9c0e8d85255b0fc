/*
 * Reads and writes the error envelope, an outer object that must hold exactly one meaningful key,
 * "error". Any other outer key is skipped along with its value. A null error throws unexpectedNull
 * at once, and a missing error throws missingProperty after endObject. toJson writes the single
 * "error" key and lets the nested adapter write its value.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    /**
     * Nested objects are parsed by the ErrorInfo adapter obtained from the Moshi, so its rules
     * apply to the inner object.
     */
    private val errorInfoAdapter: JsonAdapter<ErrorInfo> =
        moshi
            .adapter(
                ErrorInfo::class.java,
                emptySet(),
                "error",
            )

    override fun toString() = "GeneratedJsonAdapter(Error)"


    
  override fun fromJson(reader: JsonReader): Error {
    reader.beginObject()

    var error: ErrorInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested adapter consumes the whole inner object, so the reader is back at the outer
          // level for the next hasNext.
          error = errorInfoAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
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
      // Example: {"error":{"message":"m"}} gives Error(ErrorInfo("m")), while {} throws
      // missingProperty for error.
      error == null -> throw Util.missingProperty("error", "error", reader)
      else ->
        Error(
          error,
        )
    }
  }


    
  override fun toJson(
      writer: JsonWriter,
      value_: Error?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("error")
    errorInfoAdapter.toJson(
      writer,
      value_.error,
    )

    writer.endObject()
  }

}
