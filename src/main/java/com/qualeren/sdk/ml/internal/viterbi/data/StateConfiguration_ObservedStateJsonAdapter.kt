package com.qualeren.sdk.ml.internal.viterbi.data

import com.qualeren.sdk.ml.internal.viterbi.data.StateConfiguration.ObservedState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.adapter.FooterBinding

public class StateConfiguration_ObservedStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ObservedState>() {
  /**
   * The indices 0, 1 and 2 in fromJson follow this order.
   */
  private val options: FooterBinding = FooterBinding.of("name", "is_leaf", "clique")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * This is the primitive boolean adapter, so a JSON null for is_leaf reaches the unexpectedNull
   * check instead of being stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLeaf")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "clique")

  public override fun fromJson(reader: JsonReader): ObservedState {
    var name: String? = null
    var isLeaf: Boolean? = null
    var clique: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          isLeaf = booleanAdapter.fromJson(reader)
          if (isLeaf == null) throw Util.unexpectedNull("isLeaf", "is_leaf", reader)
        }
        2 -> {
          clique = listOfStringAdapter.fromJson(reader)
          if (clique == null) throw Util.unexpectedNull("clique", "clique", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing name, is_leaf or clique throws missingProperty. An empty clique list is accepted.
    return ObservedState(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isLeaf = isLeaf ?: throw Util.missingProperty("isLeaf", "is_leaf", reader),
        clique = clique ?: throw Util.missingProperty("clique", "clique", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ObservedState?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("is_leaf")
    booleanAdapter.toJson(writer, value_.isLeaf)
    writer.name("clique")
    listOfStringAdapter.toJson(writer, value_.clique)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("StateConfiguration.ObservedState").append(')')
  }
}
