package com.jalbedor.tappatext.data.api.models.input

import ha.M_2
import json.DataStore
import json.JsonCodec
import json.JsonInput
import json.JsonOutput
import jsonutil.JsonErrors
import options.NameOptions

class ResultJsonAdapter(
    moshi: DataStore,
) : JsonCodec<Result>() {
    private val options: NameOptions = NameOptions.of("choices", "usage")
    /**
     * choices may be an empty array; only null or a missing key fails.
     */
    private val listOfChoiceAdapter: JsonCodec<List<Choice>> =
        moshi
            .adapter(
                M_2.f(
                    List::class.java,
                    Choice::class.java,
                ),
                emptySet(),
                "choices",
            )
    private val usageAdapter: JsonCodec<Usage> =
        moshi
            .adapter(
                Usage::class.java,
                emptySet(),
                "usage",
            )

    override fun toString() = "GeneratedJsonAdapter(Result)"


    
  override fun fromJson(reader: JsonInput): Result {
    reader.beginObject()

    var choices: List<Choice>? = null
    var usage: Usage? = null
    // Keys may arrive in any order. Duplicates overwrite earlier values, and unknown keys are
    // skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          choices = listOfChoiceAdapter.fromJson(reader)
          if (choices == null) {
            throw JsonErrors.unexpectedNull("choices", "choices", reader)
          }
        }
        1 -> {
          usage = usageAdapter.fromJson(reader)
          if (usage == null) {
            throw JsonErrors.unexpectedNull("usage", "usage", reader)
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
      // choices is checked before usage, so when both are missing the error names choices.
      choices == null -> throw JsonErrors.missingProperty("choices", "choices", reader)
      usage == null -> throw JsonErrors.missingProperty("usage", "usage", reader)
      else ->
        Result(
          choices,
          usage,
        )
    }
  }


    
  override fun toJson(
      writer: JsonOutput,
      value_: Result?,
    ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are always written, in the order choices, usage.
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
