package com.qualeren.sdk

import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import com.qualeren.sdk.internal.repository.search.RawSearchQuery
import com.qualeren.sdk.internal.repository.search.SearchQuery

/**
 * A search request: the typed [text] on a [channel], with the editor it was typed in. A vibes
 * search ([vibes]) looks for vibes of one type only; any other search looks for brands, products
 * and suggestions.
 */
@Keep
data class Search @JvmOverloads constructor(
    val text: String,
    val channel: SearchChannel = SearchChannel.defaultChannel,
    val editorInfo: EditorInfo? = null,
    val vibeType: Vibe.Type? = null,
) {
    /** The same search, for vibes of [type]. */
    fun vibes(type: Vibe.Type?): Search = copy(vibeType = type)

    /** The query the searchers run: the parsed words and terms of [query] on this search's channel. */
    @JvmName("toRawSearchQuery\$keyboard_sdk_release")
    internal fun toRawSearchQuery(query: SearchQuery): RawSearchQuery {
        val general = vibeType == null
        return RawSearchQuery(query.text, query.allWords, query.terms, channel, general, general, general, vibeType, null, 0)
    }
}
