/*
 * Reads and writes ApiClientConfig.EventsConfig, a required enabled flag plus two sets of strings
 * under custom and disallowed. A bitmask records which of the three keys appeared. If all three
 * are present, fromJson calls the constructor directly; otherwise it uses a cached reflective
 * default-arguments constructor so the missing ones take their defaults. A JSON null for enabled
 * is rejected instead of stored.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfig_EventsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig.EventsConfig>() {
  private val options: Options = Options.of("enabled", "custom", "disallowed")

  /**
   * This adapter is typed as non-null Boolean, unlike the other adapters in this package.
   */
  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  /**
   * Used for both custom and disallowed.
   */
  private val customAdapter: JsonAdapter<Set<String>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "custom")

  @Volatile
  private var constructorRef: Constructor<ApiClientConfig.EventsConfig>? = null

  override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(ApiClientConfig.EventsConfig)") }

  public override fun fromJson(reader: JsonReader): ApiClientConfig.EventsConfig {
    // If the enabled key is absent, this false is passed with bit 0 still set. The constructor
    // then applies its own default for enabled rather than this value.
    var enabled: Boolean? = false
    var custom: Set<String>? = null
    var disallowed: Set<String>? = null
    // Bits 0, 1 and 2 track enabled, custom and disallowed, in options order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = enabledAdapter.fromJson(reader)
          if (enabled == null) {
            // Util.unexpectedNull builds a JsonDataException that names the property, the JSON key
            // and the reader's path.
            throw Util.unexpectedNull("enabled", "enabled", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          custom = customAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          disallowed = customAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, so all three keys were present. Only then is enabled
    // certain to be non-null for the !! below.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiClientConfig.EventsConfig(
        enabled = enabled!!,
        custom = custom,
        disallowed = disallowed
      )
    } else {
      // The first parameter is the primitive boolean, matching the non-null enabled property. It
      // is followed by the two Sets, the int mask and the marker type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiClientConfig.EventsConfig> = this.constructorRef ?:
          ApiClientConfig.EventsConfig::class.java.getDeclaredConstructor(Boolean::class.java,
          Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"enabled": true} leaves mask0 = 0xfffffff9. Bits 1 and 2 are set, so custom and
      // disallowed take their defaults while enabled is true.
      return localConstructor.newInstance(
          enabled,
          custom,
          disallowed,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws. Otherwise enabled is always written, followed by both sets through the
   * shared adapter.
   */
  public override fun toJson(writer: JsonWriter, value: ApiClientConfig.EventsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value.enabled)
    writer.name("custom")
    customAdapter.toJson(writer, value.custom)
    writer.name("disallowed")
    customAdapter.toJson(writer, value.disallowed)
    writer.endObject()
  }
}
