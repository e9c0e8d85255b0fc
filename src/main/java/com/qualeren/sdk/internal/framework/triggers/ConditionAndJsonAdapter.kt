/*
 * Converts ConditionAnd to and from a JSON object with the single key "and". The array under that
 * key is delegated to a Condition-array adapter that is resolved once from the Moshi instance
 * passed in. Reading accepts keys in any order and skips names it does not know. It leaves
 * conditions null when "and" is absent. Writing emits "and" on every call, even when conditions is
 * null.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.GenericArrayTypeImpl
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionAndJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionAnd>() {
  private val options: Options = Options.of("and")

  /**
   * Builds a generic array type of Condition, so each element is read and written by whatever
   * adapter Moshi resolves for Condition.
   */
  private val conditionsAdapter: JsonAdapter<Array<Condition>> =
      moshi.adapter(GenericArrayTypeImpl(Condition::class.java), emptySet(), "conditions")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionAnd)"

  override fun fromJson(reader: JsonReader): ConditionAnd {
    var conditions: Array<Condition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "and" appears more than once, the last occurrence wins.
        0 -> conditions = conditionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionAnd(
        conditions = conditions
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionAnd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("and")
    // value_.conditions may be null and is passed to conditionsAdapter unchanged.
    conditionsAdapter.toJson(writer, value_.conditions)
    writer.endObject()
  }
}
