/*
 * Converts ConditionLocation to and from a JSON object with the single key "location". The nested
 * object is handled by the Location adapter that Moshi resolves at construction. Reading skips
 * unknown names, and the field stays null when "location" is missing. Writing emits "location" on
 * every call.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionLocation>() {
  private val options: Options = Options.of("location")

  /**
   * Moshi resolves the adapter for the nested Location type, so its field mapping lives outside
   * this adapter.
   */
  private val locationAdapter: JsonAdapter<ConditionLocation.Location> =
      moshi.adapter(ConditionLocation.Location::class.java, emptySet(), "location")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionLocation)"

  override fun fromJson(reader: JsonReader): ConditionLocation {
    var location: ConditionLocation.Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "location" key keeps the last value.
        0 -> location = locationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionLocation(
        location = location
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    // value_.location may be null and is passed to locationAdapter without a check.
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
