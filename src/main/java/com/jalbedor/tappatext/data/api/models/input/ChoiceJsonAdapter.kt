/*
 * Reads and writes Choice JSON by hand with Moshi's streaming API. fromJson matches each key
 * against the options table, hands the value to a String or Int adapter, and builds a Choice only
 * when both keys were seen. Unknown keys are skipped. An explicit null fails at its key, and an
 * absent key fails after the object closes. toJson always writes text first, then index.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ChoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Choice>() {
    /**
     * selectName returns a position in this table: "text" is 0, "index" is 1, and any other name
     * gives -1. Reordering the table requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "index")
    private val embeddableAdapter: JsonAdapter<String> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "text",
            )
    private val intAdapter: JsonAdapter<Int> =
        moshi
            .adapter(
                Int::class.java,
                emptySet(),
                "index",
            )

    override fun toString() = "GeneratedJsonAdapter(Choice)"


    
  override fun fromJson(reader: JsonReader): Choice {
    reader.beginObject()

    var embeddable: String? = null
    var index: Int? = null
    // A repeated key overwrites the earlier value, so {"text":"a","text":"b","index":1} yields
    // text "b".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          embeddable = embeddableAdapter.fromJson(reader)
          if (embeddable == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          index = intAdapter.fromJson(reader)
          if (index == null) {
            throw Util.unexpectedNull("index", "index", reader)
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
    // Example: {"index":2} ends with text still null and throws missingProperty for text, while
    // {"text":"hi","index":2} builds Choice("hi", 2).
    return when {
      embeddable == null -> throw Util.missingProperty("text", "text", reader)
      index == null -> throw Util.missingProperty("index", "index", reader)
      else ->
        Choice(
          embeddable,
          index,
        )
    }
  }


    
  override fun toJson(
      writer: JsonWriter,
      value_: Choice?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text")
    embeddableAdapter.toJson(
      writer,
      value_.text,
    )

    writer.name("index")
    intAdapter.toJson(
      writer,
      value_.index,
    )

    writer.endObject()
  }

}
