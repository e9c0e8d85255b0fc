/*
 * Converts ConditionMinAndroidVersion to and from a JSON object with the single key
 * "min_android_version". The value is read and written through a boxed Integer adapter resolved
 * once from Moshi. Reading skips unknown names and accepts any key order. When the key is missing,
 * the field stays null. Writing emits the key on every call.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionMinAndroidVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionMinAndroidVersion>() {
  private val options: Options = Options.of("min_android_version")

  /**
   * Uses the boxed Integer type, so the adapter's value type matches the nullable Int field rather
   * than a primitive int.
   */
  private val minAndroidVersionAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "minAndroidVersion")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionMinAndroidVersion)"

  override fun fromJson(reader: JsonReader): ConditionMinAndroidVersion {
    var minAndroidVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> minAndroidVersion = minAndroidVersionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionMinAndroidVersion(
        minAndroidVersion = minAndroidVersion
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionMinAndroidVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_android_version")
    // value_.minAndroidVersion may be null and is handed to the adapter unchanged.
    minAndroidVersionAdapter.toJson(writer, value_.minAndroidVersion)
    writer.endObject()
  }
}
