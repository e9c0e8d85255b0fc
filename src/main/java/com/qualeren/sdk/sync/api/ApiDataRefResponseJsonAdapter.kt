/*
 * Parses and writes ApiDataRefResponse as a JSON object with previous, key, updated, created and
 * url. The text fields share one nullable String adapter, and the two timestamps share one boxed
 * Long adapter. fromJson collects values by options index and builds the object after endObject.
 * toJson writes the five keys in the same order as the options.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiDataRefResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiDataRefResponse>() {
  /**
   * selectName returns 0 to 4 in this order, and the when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("previous", "key", "updated",
      "created", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "previous")

  /**
   * This adapter is used for both updated and created, although it was looked up under the name
   * updated.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "updated")

  /**
   * 40 is 21 for "GeneratedJsonAdapter(", 18 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiDataRefResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiDataRefResponse {
    var previous: String? = null
    var key: String? = null
    var updated: Long? = null
    var created: Long? = null
    var url: String? = null
    reader.beginObject()
    // Keys may arrive in any order. A missing key leaves its local null, and a repeated key keeps
    // its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          previous = stringAdapter.fromJson(reader)
        }
        1 -> {
          key = stringAdapter.fromJson(reader)
        }
        2 -> {
          updated = longAdapter.fromJson(reader)
        }
        3 -> {
          created = longAdapter.fromJson(reader)
        }
        4 -> {
          url = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiDataRefResponse(
        previous = previous,
        key = key,
        updated = updated,
        created = created,
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDataRefResponse?) {
    // Only a null object itself is rejected; its null fields go to the adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previous")
    stringAdapter.toJson(writer, value_.previous)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("updated")
    longAdapter.toJson(writer, value_.updated)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
