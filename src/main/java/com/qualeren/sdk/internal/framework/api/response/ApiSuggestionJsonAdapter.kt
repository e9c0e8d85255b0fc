/*
 * Converts ApiSuggestion to and from a JSON object with "uid", "v", "categories" and
 * "diffOperation". fromJson reads keys in any order into local variables, leaving any missing one
 * null, and skips unknown keys. It builds the suggestion once the object ends. toJson writes all
 * four keys in that fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiSuggestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiSuggestion>() {
  /**
   * The key order sets the indexes 0 to 3 that selectName returns for the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "v", "categories",
      "diffOperation")

  /**
   * Shared by uid and diffOperation, both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uid")

  /**
   * The boxed Integer type makes this adapter typed for a nullable Int rather than a primitive.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "value")

  private val stringArrayAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "categories")

  override fun fromJson(reader: JsonReader): ApiSuggestion {
    var uid: String? = null
    var value: Int? = null
    var categories: Array<String>? = null
    var diffOperation: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        // The JSON key is "v", though the property is named value.
        1 -> value = intAdapter.fromJson(reader)
        2 -> categories = stringArrayAdapter.fromJson(reader)
        3 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required; an empty object produces a suggestion with all four properties null.
    return ApiSuggestion(
        uid = uid,
        value = value,
        categories = categories,
        diffOperation = diffOperation
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiSuggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)

    writer.name("v")
    intAdapter.toJson(writer, value_.value)

    writer.name("categories")
    stringArrayAdapter.toJson(writer, value_.categories)

    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ApiSuggestion").append(")")
  }
}
