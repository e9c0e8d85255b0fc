package com.qualeren.sdk.ml.internal.viterbi.data

import com.qualeren.sdk.ml.internal.viterbi.data.StateConfiguration.ObservedState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.adapter.FooterBinding

public class StateConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StateConfiguration>() {
  /**
   * selectName returns an index into this list, and the when-branches in fromJson depend on that
   * order. Reordering the names here without renumbering those branches would route values into
   * the wrong fields.
   */
  private val options: FooterBinding = FooterBinding.of("hidden_states", "observed_states",
      "hidden_state_categories", "categories_version", "format_version")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "hiddenStates")

  private val listOfObservedStateAdapter: JsonAdapter<List<ObservedState>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ObservedState::class.java), emptySet(), "observedStates")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, String::class.java, String::class.java), emptySet(),
      "hiddenStateCategories")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "categoriesVersion")

  public override fun fromJson(reader: JsonReader): StateConfiguration {
    var hiddenStates: List<String>? = null
    var observedStates: List<StateConfiguration.ObservedState>? = null
    var hiddenStateCategories: Map<String, String>? = null
    var categoriesVersion: String? = null
    var formatVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. An index of -1 means
      // the name is not in options; the key and its value are skipped.
      when (reader.selectName(options)) {
        0 -> {
          hiddenStates = listOfStringAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails right away. A missing field is only
          // reported after the whole object has been read.
          if (hiddenStates == null) throw Util.unexpectedNull("hiddenStates",
              "hidden_states", reader)
        }
        1 -> {
          observedStates = listOfObservedStateAdapter.fromJson(reader)
          if (observedStates == null) throw Util.unexpectedNull("observedStates",
              "observed_states", reader)
        }
        2 -> {
          hiddenStateCategories = mapOfStringStringAdapter.fromJson(reader)
          if (hiddenStateCategories == null) throw Util.unexpectedNull("hiddenStateCategories",
              "hidden_state_categories", reader)
        }
        // The two version fields accept either null or absence. Both cases leave them null.
        3 -> categoriesVersion = nullableStringAdapter.fromJson(reader)
        4 -> formatVersion = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared throws missingProperty here. Construction then runs the
    // clique check in StateConfiguration's init.
    return StateConfiguration(
        hiddenStates = hiddenStates ?: throw Util.missingProperty("hiddenStates",
            "hidden_states", reader),
        observedStates = observedStates ?: throw Util.missingProperty("observedStates",
            "observed_states", reader),
        hiddenStateCategories = hiddenStateCategories ?:
            throw Util.missingProperty("hiddenStateCategories", "hidden_state_categories",
            reader),
        categoriesVersion = categoriesVersion,
        formatVersion = formatVersion
    )
  }

  /**
   * A null top-level value is rejected. Callers that need to write null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: StateConfiguration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hidden_states")
    listOfStringAdapter.toJson(writer, value_.hiddenStates)
    writer.name("observed_states")
    listOfObservedStateAdapter.toJson(writer, value_.observedStates)
    writer.name("hidden_state_categories")
    mapOfStringStringAdapter.toJson(writer, value_.hiddenStateCategories)
    writer.name("categories_version")
    nullableStringAdapter.toJson(writer, value_.categoriesVersion)
    writer.name("format_version")
    nullableStringAdapter.toJson(writer, value_.formatVersion)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("StateConfiguration").append(')')
  }
}
