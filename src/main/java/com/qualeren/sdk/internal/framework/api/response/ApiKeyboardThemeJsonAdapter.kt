/*
 * Reads and writes ApiKeyboardTheme as a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object's names and matches each against a fixed options table whose positions
 * line up with the when branches. It collects the values into locals and builds the object at the
 * end. toJson writes the same eleven keys in the same order. The shared String, Int and Long
 * adapters accept JSON null, so no field is rejected here; required values are checked later in
 * ApiKeyboardTheme.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiKeyboardThemeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeyboardTheme>() {
  /**
   * Positions matter: selectName returns the index of the matching name, so index 1 must stay
   * "sorted_order" to reach the sortedOrder branch. Reordering this list without reordering the
   * when branches would fill the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "sorted_order",
      "created_at", "name", "iconImageUrl", "previewImageUrl", "borderedPreviewImageUrl",
      "themeUrl", "version", "checksum", "diffOperation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  /**
   * Uses the boxed Integer type so a JSON null can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortedOrder")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createdAt")

  public override fun fromJson(reader: JsonReader): ApiKeyboardTheme {
    var uid: String? = null
    var sortedOrder: Int? = null
    var createdAt: Long? = null
    var name: String? = null
    var iconImageUrl: String? = null
    var previewImageUrl: String? = null
    var borderedPreviewImageUrl: String? = null
    var themeUrl: String? = null
    var version: String? = null
    var checksum: String? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and a key that never appears leaves
      // its local null.
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)

        1 -> sortedOrder = nullableIntAdapter.fromJson(reader)

        2 -> createdAt = nullableLongAdapter.fromJson(reader)

        3 -> name = nullableStringAdapter.fromJson(reader)

        4 -> iconImageUrl = nullableStringAdapter.fromJson(reader)

        5 -> previewImageUrl = nullableStringAdapter.fromJson(reader)

        6 -> borderedPreviewImageUrl = nullableStringAdapter.fromJson(reader)

        7 -> themeUrl = nullableStringAdapter.fromJson(reader)

        8 -> version = nullableStringAdapter.fromJson(reader)

        9 -> checksum = nullableStringAdapter.fromJson(reader)

        10 -> diffOperation = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiKeyboardTheme(
        uid = uid,
        sortedOrder = sortedOrder,
        createdAt = createdAt,
        name = name,
        iconImageUrl = iconImageUrl,
        previewImageUrl = previewImageUrl,
        borderedPreviewImageUrl = borderedPreviewImageUrl,
        themeUrl = themeUrl,
        version = version,
        checksum = checksum,
        diffOperation = diffOperation,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeyboardTheme?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; the writer's serializeNulls setting
    // decides whether those null pairs reach the output.
    writer.beginObject()
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("sorted_order")
    nullableIntAdapter.toJson(writer, value_.sortedOrder)
    writer.name("created_at")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, value_.iconImageUrl)
    writer.name("previewImageUrl")
    nullableStringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("borderedPreviewImageUrl")
    nullableStringAdapter.toJson(writer, value_.borderedPreviewImageUrl)
    writer.name("themeUrl")
    nullableStringAdapter.toJson(writer, value_.themeUrl)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("checksum")
    nullableStringAdapter.toJson(writer, value_.checksum)
    writer.name("diffOperation")
    nullableStringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
   * for "ApiKeyboardTheme" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiKeyboardTheme").append(')')
  }
}
