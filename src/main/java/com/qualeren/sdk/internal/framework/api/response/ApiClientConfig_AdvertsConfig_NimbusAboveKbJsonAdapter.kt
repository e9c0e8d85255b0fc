/*
 * Reads and writes ApiClientConfig.AdvertsConfig.NimbusAboveKb as a JSON object with an enabled
 * flag and a refresh rate. Both fields are nullable and filled straight from their keys. The
 * constructor is called directly, so absent keys arrive as null.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfig_AdvertsConfig_NimbusAboveKbJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig.AdvertsConfig.NimbusAboveKb>() {
  /**
   * refresh_rate at index 1 is the JSON name for the refreshRateSeconds property.
   */
  private val options: Options = Options.of("enabled", "refresh_rate")

  private val enabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val refreshRateAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "refreshRateSeconds")

  override fun toString(): String =
      buildString(65) { append("GeneratedJsonAdapter(ApiClientConfig.AdvertsConfig.NimbusAboveKb)") }

  /**
   * No key is required: an empty object yields enabled = null and refreshRateSeconds = null.
   */
  public override fun fromJson(reader: JsonReader): ApiClientConfig.AdvertsConfig.NimbusAboveKb {
    var enabled: Boolean? = null
    var refreshRateSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys, including any other field the server adds, are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = enabledAdapter.fromJson(reader)
        }
        1 -> {
          refreshRateSeconds = refreshRateAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ApiClientConfig.AdvertsConfig.NimbusAboveKb(
      enabled = enabled,
      refreshRateSeconds = refreshRateSeconds
    )
  }

  /**
   * A null value throws, and nullSafe() is needed for nullable use. Both keys are always passed to
   * their delegates, including null fields.
   */
  public override fun toJson(writer: JsonWriter,
      value: ApiClientConfig.AdvertsConfig.NimbusAboveKb?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value.enabled)
    writer.name("refresh_rate")
    refreshRateAdapter.toJson(writer, value.refreshRateSeconds)
    writer.endObject()
  }
}
