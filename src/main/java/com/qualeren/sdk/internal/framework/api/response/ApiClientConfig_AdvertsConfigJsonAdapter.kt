/*
 * Reads and writes ApiClientConfig.AdvertsConfig as a JSON object holding three optional nested
 * objects. Each nested object is handled by the adapter Moshi supplies for its type. fromJson
 * keeps the known keys, skips the rest, and calls the constructor directly with what it found,
 * without a bitmask or reflection. toJson writes the three keys back in the same order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfig_AdvertsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig.AdvertsConfig>() {
  /**
   * social_hub is the JSON name for the miviLor property; it sits at index 2 and is used by both
   * fromJson and toJson.
   */
  private val options: Options = Options.of("nimbus_fullscreen", "nimbus_above_kb",
      "social_hub")

  private val nimbusFullscreenAdapter: JsonAdapter<ApiClientConfig.AdvertsConfig.NimbusFullscreen?>
      = moshi.adapter(ApiClientConfig.AdvertsConfig.NimbusFullscreen::class.java, emptySet(),
      "nimbusFullscreen")

  private val nimbusAboveKbAdapter: JsonAdapter<ApiClientConfig.AdvertsConfig.NimbusAboveKb?> =
      moshi.adapter(ApiClientConfig.AdvertsConfig.NimbusAboveKb::class.java, emptySet(),
      "nimbusAboveKb")

  private val miviLorAdapter: JsonAdapter<ApiClientConfig.AdvertsConfig.MiviLor?> =
      moshi.adapter(ApiClientConfig.AdvertsConfig.MiviLor::class.java, emptySet(), "miviLor")

  override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(ApiClientConfig.AdvertsConfig)") }

  /**
   * A missing key leaves its local at null, and the constructor receives that null explicitly. Any
   * default declared on AdvertsConfig is therefore never applied on this path.
   */
  public override fun fromJson(reader: JsonReader): ApiClientConfig.AdvertsConfig {
    var nimbusFullscreen: ApiClientConfig.AdvertsConfig.NimbusFullscreen? = null
    var nimbusAboveKb: ApiClientConfig.AdvertsConfig.NimbusAboveKb? = null
    var miviLor: ApiClientConfig.AdvertsConfig.MiviLor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown key is consumed name-first, then value, so parsing continues with the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nimbusFullscreen = nimbusFullscreenAdapter.fromJson(reader)
        }
        1 -> {
          nimbusAboveKb = nimbusAboveKbAdapter.fromJson(reader)
        }
        2 -> {
          miviLor = miviLorAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ApiClientConfig.AdvertsConfig(
      nimbusFullscreen = nimbusFullscreen,
      nimbusAboveKb = nimbusAboveKb,
      miviLor = miviLor
    )
  }

  /**
   * A null value throws here, so nullable callers need nullSafe(). Null nested objects are handed
   * to their delegates.
   */
  public override fun toJson(writer: JsonWriter, value: ApiClientConfig.AdvertsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nimbus_fullscreen")
    nimbusFullscreenAdapter.toJson(writer, value.nimbusFullscreen)
    writer.name("nimbus_above_kb")
    nimbusAboveKbAdapter.toJson(writer, value.nimbusAboveKb)
    writer.name("social_hub")
    miviLorAdapter.toJson(writer, value.miviLor)
    writer.endObject()
  }
}
