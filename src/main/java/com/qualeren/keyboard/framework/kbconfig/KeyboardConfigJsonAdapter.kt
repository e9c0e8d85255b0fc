/*
 * Converts KeyboardConfig to and from a JSON object with three keys, using a string delegate for
 * the size and one shared boolean delegate for both flags. fromJson matches keys through a
 * prebuilt Options list, skips unknown keys, and records in a bitmask which keys it has not seen.
 * When every key is present it calls the normal constructor. Otherwise it calls the reflective
 * defaults constructor with that mask, which it caches after the first lookup. toJson always
 * writes all three keys, and it throws on a null value.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class KeyboardConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<KeyboardConfig>() {
  /**
   * selectName returns a name's index in this list, so 0, 1 and 2 below map to the three
   * properties, and -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("keyboardSize", "keyBordersFeatureEnabled",
      "startWithKeyBordersEnabled")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "keyboardSize")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "keyBordersFeatureEnabled")

  /**
   * Volatile, so a constructor looked up on one thread is seen by others; at worst two threads
   * each look it up and the last write wins.
   */
  @Volatile
  private var constructorCache: Constructor<KeyboardConfig>? = null

  override fun fromJson(reader: JsonReader): KeyboardConfig {
    var keyboardSize: String? = null
    var keyBordersFeatureEnabled: Boolean? = null
    var startWithKeyBordersEnabled: Boolean? = null
    // Each set bit marks a property not yet seen: bit 0 for keyboardSize, bit 1 for
    // keyBordersFeatureEnabled, bit 2 for startWithKeyBordersEnabled. A key given as JSON null
    // still clears its bit, so that property stays null instead of taking its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          keyboardSize = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          keyBordersFeatureEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          startWithKeyBordersEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are all clear, so every key appeared. If only keyboardSize came, mask0
    // is -2 and the other two properties take their default of false.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return KeyboardConfig(
        keyboardSize = keyboardSize,
        keyBordersFeatureEnabled = keyBordersFeatureEnabled,
        startWithKeyBordersEnabled = startWithKeyBordersEnabled,
      )
    } else {
      // The synthetic constructor applies the defaults for every field missing from the mask.
      val localConstructor: Constructor<KeyboardConfig> = this.constructorCache
          ?: KeyboardConfig::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // The arguments follow the looked-up signature: the three values, then the mask, then null
      // for the marker parameter.
      return localConstructor.newInstance(
          keyboardSize,
          keyBordersFeatureEnabled,
          startWithKeyBordersEnabled,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: KeyboardConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("keyboardSize")
    stringAdapter.toJson(writer, value.keyboardSize)
    writer.name("keyBordersFeatureEnabled")
    booleanAdapter.toJson(writer, value.keyBordersFeatureEnabled)
    writer.name("startWithKeyBordersEnabled")
    booleanAdapter.toJson(writer, value.startWithKeyBordersEnabled)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the resulting text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("KeyboardConfig").append(')') }
}
