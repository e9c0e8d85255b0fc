/*
 * Converts ConditionNetwork to and from a JSON object with the single key "network_connection".
 * Its string value goes through a String adapter resolved once from Moshi. Reading skips unknown
 * names and tolerates any order. If the key never appears, the field stays null. Writing emits the
 * key on every call, with the property's current value.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionNetworkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionNetwork>() {
  private val options: Options = Options.of("network_connection")

  /**
   * Resolved once at construction and shared by fromJson and toJson.
   */
  private val networkConnectionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "networkConnection")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionNetwork)"

  override fun fromJson(reader: JsonReader): ConditionNetwork {
    var networkConnection: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The string is stored exactly as read; no check against a set of allowed values happens
        // here.
        0 -> networkConnection = networkConnectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionNetwork(
        networkConnection = networkConnection
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionNetwork?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("network_connection")
    // value_.networkConnection may be null and is passed through unchanged.
    networkConnectionAdapter.toJson(writer, value_.networkConnection)
    writer.endObject()
  }
}
