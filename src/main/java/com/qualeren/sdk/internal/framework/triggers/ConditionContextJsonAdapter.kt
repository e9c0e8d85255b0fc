/*
 * Converts ConditionContext to and from a JSON object with the single key "context". The key's
 * value is delegated to an adapter for ConditionContextType that is resolved once from Moshi at
 * construction. Reading skips unknown names and tolerates any key order. When "context" is absent,
 * the field stays null. Writing emits "context" on every call.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("DEPRECATION")
internal class ConditionContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionContext>() {
  private val options: Options = Options.of("context")

  /**
   * Resolved once and reused for every read and write, rather than looked up per call.
   */
  private val contextAdapter: JsonAdapter<ConditionContextType> =
      moshi.adapter(ConditionContextType::class.java, emptySet(), "context")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionContext)"

  override fun fromJson(reader: JsonReader): ConditionContext {
    var context: ConditionContextType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "context" key overwrites the earlier value.
        0 -> context = contextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionContext(
        context = context
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    // value_.context may be null; it is handed to contextAdapter as is.
    contextAdapter.toJson(writer, value_.context)
    writer.endObject()
  }
}
