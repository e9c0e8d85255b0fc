/*
 * Reads and writes ApiBrandKeyword as a JSON object with the keys uid, brand_uid, keyword and
 * diffOperation. All four keys go through one nullable String adapter. fromJson matches each key
 * to the options table by index and builds the object only after the whole object has been read.
 * toJson writes the four keys in a fixed order.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiBrandKeywordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiBrandKeyword>() {
  /**
   * selectName returns a position in this list, so the order here must match the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid",
      "brand_uid",
      "keyword",
      "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uid")

  /**
   * The capacity of 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiBrandKeyword").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiBrandKeyword {
    var _uid: String? = null
    var _brandUid: String? = null
    var _keyword: String? = null
    var _diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is absent from the input leaves its field null, and a key that appears twice
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          _uid = stringAdapter.fromJson(reader)
        }
        1 -> {
          _brandUid = stringAdapter.fromJson(reader)
        }
        2 -> {
          _keyword = stringAdapter.fromJson(reader)
        }
        3 -> {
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
    return ApiBrandKeyword(
        uid = _uid,
        brandUid = _brandUid,
        keyword = _keyword,
        diffOperation = _diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiBrandKeyword?) {
    if (value_ == null) {
      // Only a null object is rejected here; null fields inside it are passed on to the string
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("brand_uid")
    stringAdapter.toJson(writer, value_.brandUid)
    writer.name("keyword")
    stringAdapter.toJson(writer, value_.keyword)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }
}
