/*
 * Reads and writes ApiClientConfig.AdvertsConfig.NimbusFullscreen, a JSON object whose only known
 * key is probability. That key is read through a nullable Float adapter and passed straight to the
 * constructor, and toJson writes it back the same way.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfig_AdvertsConfig_NimbusFullscreenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig.AdvertsConfig.NimbusFullscreen>() {
  private val options: Options = Options.of("probability")

  /**
   * The boxed Float type lets a JSON null or absent value become a null property rather than an
   * error.
   */
  private val probabilityAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "probability")

  override fun toString(): String =
      buildString(68) { append("GeneratedJsonAdapter(ApiClientConfig.AdvertsConfig.NimbusFullscreen)") }

  /**
   * The value is taken as read, with no range check. An empty object or a missing key gives
   * probability = null.
   */
  public override fun fromJson(reader: JsonReader): ApiClientConfig.AdvertsConfig.NimbusFullscreen {
    var probability: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Any key other than probability is consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          probability = probabilityAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ApiClientConfig.AdvertsConfig.NimbusFullscreen(
      probability = probability
    )
  }

  /**
   * A null value throws. A null probability is still handed to the Float delegate.
   */
  public override fun toJson(writer: JsonWriter,
      value: ApiClientConfig.AdvertsConfig.NimbusFullscreen?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("probability")
    probabilityAdapter.toJson(writer, value.probability)
    writer.endObject()
  }
}
