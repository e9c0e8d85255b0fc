/*
 * Reads and writes Result by passing choices to a List<Choice> adapter and usage to a Usage
 * adapter, both obtained from Moshi. fromJson loops over keys with selectName and skips unknown
 * ones. It fails at once on an explicit null, and fails after endObject if either key never
 * appeared. toJson writes choices first, then usage.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("choices", "usage")
    /**
     * Types.newParameterizedType builds the List<Choice> type at runtime because a class literal
     * cannot carry the element type. Moshi's list adapter then reads each element with the Choice
     * adapter it resolves.
     */
    private val listOfChoiceAdapter: JsonAdapter<List<Choice>> =
        moshi
            .adapter(
                Types.newParameterizedType(
                    List::class.java,
                    Choice::class.java,
                ),
                emptySet(),
                "choices",
            )
    private val usageAdapter: JsonAdapter<Usage> =
        moshi
            .adapter(
                Usage::class.java,
                emptySet(),
                "usage",
            )

    override fun toString() = "GeneratedJsonAdapter(Result)"


    
  override fun fromJson(reader: JsonReader): Result {
    reader.beginObject()

    var choices: List<Choice>? = null
    var usage: Usage? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is not null, so "choices":[] is accepted and gives an empty list.
          choices = listOfChoiceAdapter.fromJson(reader)
          if (choices == null) {
            throw Util.unexpectedNull("choices", "choices", reader)
          }
        }
        1 -> {
          usage = usageAdapter.fromJson(reader)
          if (usage == null) {
            throw Util.unexpectedNull("usage", "usage", reader)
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
    // The checks run in order, so when both keys are missing the error names choices. Example: an
    // object with only usage throws missingProperty for choices.
    return when {
      choices == null -> throw Util.missingProperty("choices", "choices", reader)
      usage == null -> throw Util.missingProperty("usage", "usage", reader)
      else ->
        Result(
          choices,
          usage,
        )
    }
  }


    
  override fun toJson(
      writer: JsonWriter,
      value_: Result?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("choices")
    listOfChoiceAdapter.toJson(
      writer,
      value_.choices,
    )

    writer.name("usage")
    usageAdapter.toJson(
      writer,
      value_.usage,
    )

    writer.endObject()
  }

}
