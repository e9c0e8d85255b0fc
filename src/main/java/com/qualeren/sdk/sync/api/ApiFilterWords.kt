/*
 * Models a filter-words diff record with a uid, a nullable array of words and the diff operation;
 * uid and diffOperation fulfil DiffItem.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiFilterWords(
        @Json(name = "uid") override val uid: String?,
        @Json(name = "words") val words: Array<String>?,
        @Json(name = "diffOperation") override val diffOperation: String?
) : DiffItem
