/*
 * Holds a configuration read from JSON: hidden state names, observed states each tied to a clique
 * of hidden states, a map from hidden state to category, and optional version strings. Building
 * one checks that every clique entry names a declared hidden state.
 */
package com.qualeren.sdk.ml.internal.viterbi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StateConfiguration(
  @Json(name = "hidden_states")
  val hiddenStates: List<String>,

  @Json(name = "observed_states")
  val observedStates: List<ObservedState>,

  @Json(name = "hidden_state_categories")
  val hiddenStateCategories: Map<String, String>,

  @Json(name = "categories_version")
  val categoriesVersion: String?,

  @Json(name = "format_version")
  val formatVersion: String?,
) {
  /**
   * Stops at the first clique entry not in hiddenStates with an IllegalStateException; for
   * example, clique ["a"] with hiddenStates ["b"] throws, and an empty clique passes.
   */
  init {
    observedStates.forEach {
      it.clique.forEach { clique ->
        check(hiddenStates.contains(clique)) {
          "$clique attached to ${it.name} not found in hidden states."
        }
      }
    }
  }

  @JsonClass(generateAdapter = true)
  data class ObservedState(
    @Json(name = "name")
    val name: String,

    @Json(name = "is_leaf")
    val isLeaf: Boolean,

    @Json(name = "clique")
    val clique: List<String>,
  ) {
    init {
      // The size of a clique holding "none" is read but not enforced.
      if (clique.contains("none")) clique.size
    }

    /**
     * Printing an observed state shows only its name, not its leaf flag or clique.
     */
    override fun toString() = name
  }
}
