/*
 * Holds one keyboard theme record as parsed from JSON, with every field nullable so partial
 * records still parse. toKeyboardTheme turns it into the public KeyboardTheme and decides which
 * fields are required. toDiffItem keeps the whole record as JSON inside a KeyboardThemeEntity.
 * Both conversions need uid.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.KeyboardThemeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class ApiKeyboardTheme(
  @Json(name = "uid") override val uid: String?,
  @Json(name = "sorted_order") val sortedOrder: Int?,
  @Json(name = "created_at") val createdAt: Long?,
  @Json(name = "name") val name: String?,
  @Json(name = "iconImageUrl") val iconImageUrl: String?,
  @Json(name = "previewImageUrl") val previewImageUrl: String?,
  @Json(name = "borderedPreviewImageUrl") val borderedPreviewImageUrl: String?,
  @Json(name = "themeUrl") val themeUrl: String?,
  @Json(name = "version") val version: String?,
  @Json(name = "checksum") val checksum: String?,
  @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {
  /**
   * Arguments are evaluated in written order, so a record lacking both uid and name reports
   * "Missing: uid". createdAt alone never fails: a null becomes the current time in milliseconds.
   */
  fun toKeyboardTheme() = KeyboardTheme(
    id = uid ?: throw MochaSdkException("ApiKeyboardTheme Missing: uid"),
    sortOrder = sortedOrder ?: throw MochaSdkException("ApiKeyboardTheme Missing: sortedOrder"),
    createdAt = createdAt ?: System.currentTimeMillis(),
    name = name ?: throw MochaSdkException("ApiKeyboardTheme Missing: name"),
    version = version ?: throw MochaSdkException("ApiKeyboardTheme Missing: version"),
    checksum = checksum ?: throw MochaSdkException("ApiKeyboardTheme Missing: checksum"),
    urls = KeyboardTheme.Urls(
      iconImage = iconImageUrl ?: throw MochaSdkException("ApiKeyboardTheme Missing: iconImageUrl"),
      previewImage = previewImageUrl ?: throw MochaSdkException("ApiKeyboardTheme Missing: previewImageUrl"),
      borderedPreviewImage = borderedPreviewImageUrl ?: throw MochaSdkException("ApiKeyboardTheme Missing: borderedPreviewImageUrl"),
      theme = themeUrl ?: throw MochaSdkException("ApiKeyboardTheme Missing: themeUrl"),
    ),
  )

  /**
   * Only uid is checked here, so a record missing its URLs can still be stored and fails later in
   * toKeyboardTheme. The entity keeps the full record, diffOperation included, as a JSON string.
   */
  fun toDiffItem(moshi: Moshi): KeyboardThemeEntity = KeyboardThemeEntity(
    0,
    uid ?: throw MochaSdkException("ApiKeyboardTheme Missing: uid"),
    moshi.adapter(ApiKeyboardTheme::class.java).toJson(this),
  )
}
