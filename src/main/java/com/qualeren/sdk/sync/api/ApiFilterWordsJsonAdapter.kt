/*
 * Parses and writes ApiFilterWords as a JSON object with uid, words and diffOperation. Both text
 * fields use a nullable String adapter, and words uses an adapter for a String array. fromJson
 * fills local values by options index, skips unknown keys and then builds the object. toJson
 * writes the three keys in a fixed order.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiFilterWordsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFilterWords>() {
  /**
   * Index 0 is uid, 1 is words and 2 is diffOperation, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "words",
      "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uid")

  /**
   * Types.arrayOf builds the String[] type, so Moshi returns an array adapter that reads a JSON
   * list into Array<String>.
   */
  private val stringArrayAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "words")

  /**
   * 36 is 21 for "GeneratedJsonAdapter(", 14 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiFilterWords").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiFilterWords {
    var _uid: String? = null
    var words: Array<String>? = null
    var _diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _uid = stringAdapter.fromJson(reader)
        }
        1 -> {
          // A missing words key leaves the array null instead of empty.
          words = stringArrayAdapter.fromJson(reader)
        }
        2 -> {
          _diffOperation = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFilterWords(
        uid = _uid,
        words = words,
        diffOperation = _diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiFilterWords?) {
    // Only a null object throws; a null words array is passed to the array adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("words")
    stringArrayAdapter.toJson(writer, value_.words)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }
}
