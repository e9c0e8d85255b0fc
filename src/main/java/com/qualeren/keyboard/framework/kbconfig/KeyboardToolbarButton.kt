/*
 * Describes one toolbar button as it is read from keyboard configuration JSON, and resolves its
 * title to an Android string resource id.
 */
package com.qualeren.keyboard.framework.kbconfig

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the adapter by this type's name with a JsonAdapter suffix; useTint, expanded and
 * expandable fall back to true when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class KeyboardToolbarButton(
    @Json(name = "order") val order: Int,
    @Json(name = "buttonType") val buttonType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "useTint") val useTint: Boolean = true,
    @Json(name = "iconResource") val iconResource: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "include") val include: List<String>?,
    @Json(name = "urlType") val urlType: String?,
    @Json(name = "expanded") val expanded: Boolean? = true,
    @Json(name = "expandable") val expandable: Boolean? = true
) {
    /**
     * Looks up the string resource identifier named by [title],
     * or returns [defaultResId] if the title is null or no such resource exists.
     */
    fun resolveTitleResId(context: Context, defaultResId: Int?): Int {
        val titleResId =
            title?.let {
                val itemResId = context.resources.getIdentifier(title, "string", context.packageName)
                if (itemResId != 0) itemResId else null
            }

        // getIdentifier returns 0 for an unknown name, which is mapped to null so that
        // defaultResId is used; defaultResId must then be non-null, or !! throws.
        return titleResId ?: defaultResId!!
    }
}
