package com.jalbedor.tappatext.data.api.models.input

import json.DataStore
import json.JsonCodec
import json.JsonInput
import json.JsonOutput
import jsonutil.JsonErrors
import options.NameOptions

class ChoiceJsonAdapter(
    moshi: DataStore,
) : JsonCodec<Choice>() {
    /**
     * selectName returns the position in this list (text is 0, index is 1). Reordering the names
     * requires changing the when branches to match.
     */
    private val options: NameOptions = NameOptions.of("text", "index")
    private val embeddableAdapter: JsonCodec<String> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "text",
            )
    private val intAdapter: JsonCodec<Int> =
        moshi
            .adapter(
                Int::class.java,
                emptySet(),
                "index",
            )

    override fun toString() = "GeneratedJsonAdapter(Choice)"


    
  override fun fromJson(reader: JsonInput): Choice {
    reader.beginObject()

    var embeddable: String? = null
    var index: Int? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          embeddable = embeddableAdapter.fromJson(reader)
          if (embeddable == null) {
            throw JsonErrors.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          index = intAdapter.fromJson(reader)
          if (index == null) {
            throw JsonErrors.unexpectedNull("index", "index", reader)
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
    // Missing keys are detected only after the whole object is read. For example, {"text":"a"}
    // fails with missingProperty for index.
    return when {
      embeddable == null -> throw JsonErrors.missingProperty("text", "text", reader)
      index == null -> throw JsonErrors.missingProperty("index", "index", reader)
      else ->
        Choice(
          embeddable,
          index,
        )
    }
  }


    
  override fun toJson(
      writer: JsonOutput,
      value_: Choice?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are always written, in the order text, index.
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
