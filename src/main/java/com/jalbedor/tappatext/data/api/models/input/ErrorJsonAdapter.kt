package com.jalbedor.tappatext.data.api.models.input

import json.DataStore
import json.JsonCodec
import json.JsonInput
import json.JsonOutput
import jsonutil.JsonErrors
import options.NameOptions

class ErrorJsonAdapter(
    moshi: DataStore,
) : JsonCodec<Error>() {
    private val options: NameOptions = NameOptions.of("error")
    /**
     * Nested objects are parsed by the ErrorInfo adapter obtained from the DataStore, so its rules
     * apply to the inner object.
     */
    private val errorInfoAdapter: JsonCodec<ErrorInfo> =
        moshi
            .adapter(
                ErrorInfo::class.java,
                emptySet(),
                "error",
            )

    override fun toString() = "GeneratedJsonAdapter(Error)"


    
  override fun fromJson(reader: JsonInput): Error {
    reader.beginObject()

    var error: ErrorInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = errorInfoAdapter.fromJson(reader)
          // A JSON null for error is rejected here rather than stored.
          if (error == null) {
            throw JsonErrors.unexpectedNull("error", "error", reader)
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
      // An object without an error key fails even if other keys were present and skipped.
      error == null -> throw JsonErrors.missingProperty("error", "error", reader)
      else ->
        Error(
          error,
        )
    }
  }


    
  override fun toJson(
      writer: JsonOutput,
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
