/*
 * Converts ConditionLocation.Location to and from a JSON object with the keys "lat", "long",
 * "radius" and "name". The first three are constructor parameters, so they are collected into
 * locals and passed to the constructor once the object ends. name is a body property that can only
 * be set on the built instance, so a flag records whether its key appeared. Writing always emits
 * all four keys, in that order.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionLocation_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionLocation.Location>() {
  /**
   * The option indexes 0 to 3 follow this order and select the branches in fromJson.
   */
  private val options: Options = Options.of("lat", "long", "radius", "name")

  /**
   * One Double adapter serves both "lat" and "long".
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  private val radiusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "radius")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionLocation.Location)"

  override fun fromJson(reader: JsonReader): ConditionLocation.Location {
    var lat: Double? = null
    var `long`: Double? = null
    var radius: Int? = null
    var name: String? = null
    // Records that "name" was present, independently of whether its value was null.
    var nameSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader)
        // JSON "long" fills the Kotlin property longitude; the local is backquoted because long is
        // a keyword in Kotlin.
        1 -> `long` = doubleAdapter.fromJson(reader)
        2 -> radius = radiusAdapter.fromJson(reader)
        3 -> {
          name = nameAdapter.fromJson(reader)
          nameSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys give null constructor arguments. For example, {"lat":1.5,"radius":100} yields
    // lat 1.5, longitude null and radius 100.
    val result = ConditionLocation.Location(
        lat = lat,
        longitude = `long`,
        radius = radius
    )
    result.apply {
      // name is assigned only when its key appeared. An absent key and an explicit null both leave
      // name null, since that is the property's initial value.
      if (nameSet) {
        this.name = name
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ConditionLocation.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("long")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("radius")
    radiusAdapter.toJson(writer, value_.radius)
    writer.name("name")
    // name is written even when null, just as lat, long and radius are.
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
