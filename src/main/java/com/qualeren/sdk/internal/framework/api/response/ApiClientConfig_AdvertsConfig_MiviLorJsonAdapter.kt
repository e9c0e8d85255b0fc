/*
 * Reads and writes ApiClientConfig.AdvertsConfig.MiviLor, the object stored under the social_hub
 * key. Two String fields share one adapter, and two Int fields share another. fromJson tracks only
 * the two placement keys in a bitmask. When both placement keys are present it calls the
 * constructor directly; otherwise it goes through a cached reflective default-arguments
 * constructor.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfig_AdvertsConfig_MiviLorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig.AdvertsConfig.MiviLor>() {
  /**
   * The index here drives the branch in fromJson. For the two placement keys it also gives the
   * mask bit cleared: bit 2 for placement_start and bit 3 for placement_step.
   */
  private val options: Options = Options.of("name", "type", "placement_start",
      "placement_step")

  /**
   * Used for both name and type.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for both placementStart and placementStep; the boxed type lets JSON null come back as
   * null.
   */
  private val placementStartAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "placementStart")

  /**
   * This is filled on the first fromJson call where a placement key was missing, and reused after
   * that.
   */
  @Volatile
  private var constructorRef:
      Constructor<ApiClientConfig.AdvertsConfig.MiviLor>? = null

  override fun toString(): String =
      buildString(61) { append("GeneratedJsonAdapter(ApiClientConfig.AdvertsConfig.MiviLor)") }

  public override fun fromJson(reader: JsonReader): ApiClientConfig.AdvertsConfig.MiviLor {
    var name: String? = null
    var type: String? = null
    var placementStart: Int? = null
    var placementStep: Int? = null
    // Bits 0 and 1 are never cleared, because name and type are always passed exactly as read, or
    // as null when absent. Only bits 2 and 3 change.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader)
        }
        1 -> {
          type = nameAdapter.fromJson(reader)
        }
        2 -> {
          placementStart = placementStartAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          placementStep = placementStartAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are cleared, so both placement keys were present. Example: a
    // body with only placement_start leaves 0xfffffffb, which takes the reflective path so that
    // placementStep gets its default.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiClientConfig.AdvertsConfig.MiviLor(
        name = name,
        type = type,
        placementStart = placementStart,
        placementStep = placementStep
      )
    } else {
      // The parameter types must mirror MiviLor's constructor in order: two Strings, two boxed
      // Ints, then the int mask and the marker type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiClientConfig.AdvertsConfig.MiviLor> =
          this.constructorRef ?:
          ApiClientConfig.AdvertsConfig.MiviLor::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          name,
          type,
          placementStart,
          placementStep,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here. Otherwise all four keys are written, with null fields passed to
   * their delegates.
   */
  public override fun toJson(writer: JsonWriter,
      value: ApiClientConfig.AdvertsConfig.MiviLor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("type")
    nameAdapter.toJson(writer, value.type)
    writer.name("placement_start")
    placementStartAdapter.toJson(writer, value.placementStart)
    writer.name("placement_step")
    placementStartAdapter.toJson(writer, value.placementStep)
    writer.endObject()
  }
}
