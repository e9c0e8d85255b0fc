/*
 * Converts ApiProductsDiffResponse to and from a JSON object with a "delete" string array and an
 * "insert" array of ApiProduct. Each element of the insert array is read through the ApiProduct
 * adapter taken from the same Moshi instance. Missing keys leave the matching property null, and
 * unknown keys are skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiProductsDiffResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiProductsDiffResponse>() {
  /**
   * Index 0 is "delete" and 1 is "insert", matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delete", "insert")

  private val stringArrayAdapter: JsonAdapter<Array<String>> =
      moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "deletes")

  /**
   * Element conversion is delegated to whatever ApiProduct adapter this Moshi instance resolves.
   */
  private val productArrayAdapter: JsonAdapter<Array<ApiProduct>> =
      moshi.adapter<Array<ApiProduct>>(Types.arrayOf(ApiProduct::class.java), emptySet(), "inserts")

  override fun fromJson(reader: JsonReader): ApiProductsDiffResponse {
    var deletes: Array<String>? = null
    var inserts: Array<ApiProduct>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deletes = stringArrayAdapter.fromJson(reader)
        1 -> inserts = productArrayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no presence check: an empty object yields a response with both properties null.
    return ApiProductsDiffResponse(
        deletes = deletes,
        inserts = inserts
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductsDiffResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, delete first and then insert.
    writer.beginObject()
    writer.name("delete")
    stringArrayAdapter.toJson(writer, value_.deletes)

    writer.name("insert")
    productArrayAdapter.toJson(writer, value_.inserts)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ApiProductsDiffResponse").append(")")
  }
}
