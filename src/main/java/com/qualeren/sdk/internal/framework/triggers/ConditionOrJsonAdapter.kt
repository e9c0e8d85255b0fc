/*
 * Converts ConditionOr to and from a JSON object with the single key "or". The array under that
 * key is delegated to a Condition-array adapter resolved once from the Moshi instance. Reading
 * accepts keys in any order and skips unknown names. It leaves conditions null when "or" is
 * absent. Writing emits "or" on every call, even when the array is null.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.GenericArrayTypeImpl
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionOrJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionOr>() {
  private val options: Options = Options.of("or")

  /**
   * Builds a generic array type of Condition, so each element is converted by whatever adapter
   * Moshi resolves for Condition.
   */
  private val conditionsAdapter: JsonAdapter<Array<Condition>> =
      moshi.adapter(GenericArrayTypeImpl(Condition::class.java), emptySet(), "conditions")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionOr)"

  override fun fromJson(reader: JsonReader): ConditionOr {
    var conditions: Array<Condition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "or" appears twice, the later array replaces the earlier one.
        0 -> conditions = conditionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionOr(
        conditions = conditions
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionOr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("or")
    // value_.conditions may be null and is given to conditionsAdapter unchanged.
    conditionsAdapter.toJson(writer, value_.conditions)
    writer.endObject()
  }
}
