/*
 * Converts ApiProduct.Creatives to and from a JSON object, mapping "product" to thumbnail and
 * "logosqr" to logo. Both are optional: a missing key leaves the property null and unknown keys
 * are skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_CreativesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiProduct.Creatives>() {
  /**
   * Index 0 is "product" and 1 is "logosqr", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "logosqr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "thumbnail")

  override fun fromJson(reader: JsonReader): ApiProduct.Creatives {
    var thumbnail: String? = null
    var logo: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and there is no null check, so the property
        // may stay null.
        0 -> thumbnail = stringAdapter.fromJson(reader)
        1 -> logo = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.Creatives(
        thumbnail = thumbnail,
        logo = logo
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProduct.Creatives?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written even when the property is null.
    writer.beginObject()
    writer.name("product")
    stringAdapter.toJson(writer, value_.thumbnail)

    writer.name("logosqr")
    stringAdapter.toJson(writer, value_.logo)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ApiProduct.Creatives").append(")")
  }
}
