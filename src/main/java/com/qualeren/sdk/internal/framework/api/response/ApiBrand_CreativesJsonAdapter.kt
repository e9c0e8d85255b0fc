/*
 * Converts the creatives block of a brand to and from JSON. Its four keys map by index to nullable
 * fields, unknown keys are skipped and absent ones stay null. ApiBrandJsonAdapter obtains this
 * adapter through Moshi for its "creatives" key.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrand_CreativesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBrand.Creatives>() {
  /**
   * Indices 0 to 3 match the branches in fromJson; the wire key "logosqr" fills logoSquare and
   * "favicon" fills favIcon.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "favicon", "logo", "logosqr", "icons"
  )

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "favIcon")

  val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java),
      kotlin.collections.emptySet(), "icons")

  /**
   * A repeated key keeps its last value, and a missing key leaves the field null.
   */
  override fun fromJson(reader: JsonReader): ApiBrand.Creatives {
    var favIcon: String? = null
    var logo: String? = null
    var logoSquare: String? = null
    var icons: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> favIcon = stringAdapter.fromJson(reader)
        1 -> logo = stringAdapter.fromJson(reader)
        2 -> logoSquare = stringAdapter.fromJson(reader)
        3 -> icons = stringArrayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name was skipped first; its value must go too so the next loop iteration
          // starts on a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiBrand.Creatives(
        favIcon = favIcon,
        logo = logo,
        logoSquare = logoSquare,
        icons = icons
    )
  }

  /**
   * A null Creatives must be handled by nullSafe(); here it throws.
   */
  override fun toJson(writer: JsonWriter, value_: ApiBrand.Creatives?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favicon")
    stringAdapter.toJson(writer, value_.favIcon)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("logosqr")
    stringAdapter.toJson(writer, value_.logoSquare)
    writer.name("icons")
    stringArrayAdapter.toJson(writer, value_.icons)
    writer.endObject()
  }

  /**
   * 40 is the exact length of "GeneratedJsonAdapter(ApiBrand.Creatives)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(ApiBrand.Creatives)") }
}
