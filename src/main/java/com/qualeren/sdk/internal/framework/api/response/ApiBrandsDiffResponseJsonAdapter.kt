/*
 * Reads the top-level diff response, taking only the "diff" array and skipping every other key.
 * Each array element is decoded by whatever adapter Moshi holds for ApiBrand, and the result is
 * wrapped in ApiBrandsDiffResponse.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrandsDiffResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiBrandsDiffResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of(
      "diff"
  )

  /**
   * Types.arrayOf builds an ApiBrand[] type, so Moshi looks up the ApiBrand adapter for each
   * element.
   */
  val brandListAdapter: JsonAdapter<Array<ApiBrand>> = moshi.adapter(Types.arrayOf(ApiBrand::class.java),
      kotlin.collections.emptySet(), "diff")

  /**
   * When "diff" is absent, brands stays null and the response carries a null diff instead of an
   * empty array.
   */
  override fun fromJson(reader: JsonReader): ApiBrandsDiffResponse {
    var brands: Array<ApiBrand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brands = brandListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiBrandsDiffResponse(
        diff = brands
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiBrandsDiffResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("diff")
    // Writes the array under the same "diff" key that fromJson reads.
    brandListAdapter.toJson(writer, value_.diff)
    writer.endObject()
  }

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(ApiBrandsDiffResponse)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(ApiBrandsDiffResponse)") }
}
