/*
 * Converts ApiQuickLink to and from a JSON object with Moshi, using the wire key names, so
 * "androidPackageName" maps to packageName and "m" to value. fromJson walks the keys once, matches
 * each against the options table and stores it in a local. toJson writes all eight keys in a fixed
 * order. Both directions share one String adapter and one Double adapter.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiQuickLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ApiQuickLink>() {
  /**
   * Indices here are the branch numbers in fromJson, so keep both in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "title", "link", "thumbnail",
      "androidPackageName", "fallbackUrl", "m", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

  /**
   * javaObjectType gives the boxed Double, so a null value can be read.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "value")

  /**
   * The capacity of 34 is the exact length of the text.
   */
  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ApiQuickLink)") }

  override fun fromJson(reader: JsonReader): ApiQuickLink {
    var uid: String? = null
    var title: String? = null
    var link: String? = null
    var thumbnail: String? = null
    var packageName: String? = null
    var fallbackUrl: String? = null
    var value: Double? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> link = stringAdapter.fromJson(reader)
        3 -> thumbnail = stringAdapter.fromJson(reader)
        4 -> packageName = stringAdapter.fromJson(reader)
        5 -> fallbackUrl = stringAdapter.fromJson(reader)
        6 -> value = doubleAdapter.fromJson(reader)
        7 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys stay null and a repeated key keeps its last value; no field is required here.
    return ApiQuickLink(
        uid = uid,
        title = title,
        link = link,
        thumbnail = thumbnail,
        packageName = packageName,
        fallbackUrl = fallbackUrl,
        value = value,
        diffOperation = diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiQuickLink?) {
    // A null ApiQuickLink throws; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("androidPackageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("fallbackUrl")
    stringAdapter.toJson(writer, value_.fallbackUrl)
    writer.name("m")
    doubleAdapter.toJson(writer, value_.value)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }
}
