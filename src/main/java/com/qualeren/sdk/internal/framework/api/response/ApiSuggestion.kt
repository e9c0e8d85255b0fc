package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Suggestion entry carrying uid and diffOperation for DiffItem, the integer under "v" as value,
 * and a category list; every property may be null.
 */
@JsonClass(generateAdapter = true)
internal class ApiSuggestion(
  @Json(name = "uid") override val uid: String?,
  @Json(name = "v") val value: Int?,
  @Json(name = "categories") val categories: Array<String>?,
  @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem
