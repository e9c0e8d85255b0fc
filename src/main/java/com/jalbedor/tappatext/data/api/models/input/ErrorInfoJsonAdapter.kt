package com.jalbedor.tappatext.data.api.models.input

import json.DataStore
import json.JsonCodec
import json.JsonInput
import json.JsonOutput
import jsonutil.JsonErrors
import options.NameOptions

class ErrorInfoJsonAdapter(
    moshi: DataStore,
) : JsonCodec<ErrorInfo>() {
    /**
     * Position 0 in this list selects the message branch below; any other key returns -1 and is
     * skipped.
     */
    private val options: NameOptions = NameOptions.of("message")
    private val stringAdapter: JsonCodec<String> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "message",
            )

    override fun toString() = "GeneratedJsonAdapter(ErrorInfo)"


    
  override fun fromJson(reader: JsonInput): ErrorInfo {
    reader.beginObject()

    var message: String? = null
    // If message appears twice, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw JsonErrors.unexpectedNull("message", "message", reader)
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
      // {} fails with missingProperty, while {"message":null} has already failed with
      // unexpectedNull.
      message == null -> throw JsonErrors.missingProperty("message", "message", reader)
      else ->
        ErrorInfo(
          message,
        )
    }
  }


    
  override fun toJson(
      writer: JsonOutput,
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
