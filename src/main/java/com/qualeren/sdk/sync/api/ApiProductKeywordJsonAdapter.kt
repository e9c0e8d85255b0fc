/*
 * Reads and writes ApiProductKeyword as a JSON object with uid, product_uid, keyword and
 * diffOperation, all through one nullable String adapter. fromJson maps each key by its options
 * index into local values, skips unknown keys and builds the object after endObject. toJson writes
 * the four keys in the same order as the options.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProductKeywordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiProductKeyword>() {
  /**
   * selectName returns 0 to 3 in this order, and the when in fromJson depends on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid",
      "product_uid",
      "keyword",
      "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uid")

  /**
   * 39 is 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiProductKeyword").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiProductKeyword {
    var _uid: String? = null
    var _productUid: String? = null
    var _keyword: String? = null
    var _diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. A missing key leaves its field null, which
      // toEntity rejects later.
      when (reader.selectName(options)) {
        0 -> {
          _uid = stringAdapter.fromJson(reader)
        }
        1 -> {
          _productUid = stringAdapter.fromJson(reader)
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
    return ApiProductKeyword(
        uid = _uid,
        productUid = _productUid,
        keyword = _keyword,
        diffOperation = _diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductKeyword?) {
    // Only the object itself must be non-null; its null fields go to the string adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("product_uid")
    stringAdapter.toJson(writer, value_.productUid)
    writer.name("keyword")
    stringAdapter.toJson(writer, value_.keyword)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }
}
