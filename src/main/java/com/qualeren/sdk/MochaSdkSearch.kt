package com.qualeren.sdk

import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings
import com.qualeren.sdk.events.SdkSearchPerformedEvent
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository
import com.qualeren.sdk.internal.repository.conversations.ConversationCache
import com.qualeren.sdk.internal.repository.conversations.match
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver
import com.qualeren.sdk.internal.repository.search.SearchRepository
import com.qualeren.sdk.internal.repository.search.searchVibes
import app.telemetry.helpers.SdkUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Keep
class MochaSdkSearch private constructor() {
    internal lateinit var searchRepository: SearchRepository

    internal lateinit var imeRepository: KeyboardContextResolver

    internal lateinit var conversationsRepository: ConversationCache

    internal lateinit var clientConfigRepository: ClientConfigRepository

    internal lateinit var ioDispatcher: CoroutineDispatcher

    init {
        val repository = ViewBindings.repository
        searchRepository = repository.searchRepositoryProvider.get()
        imeRepository = repository.imeRepositoryProvider.get()
        conversationsRepository = repository.conversationsRepositoryProvider.get()
        clientConfigRepository = repository.clientConfigRepositoryProvider.get()
        ioDispatcher = repository.ioDispatcherProvider.get()
    }

    /* -- Public ------------------------------------------------------------------------------ */

    /**
     * Adds a [KeyboardContextRule] used when resolving the [KeyboardContext].
     *
     * @see [MochaSdkSearch.updateEditorInfo]
     */
    fun addKeyboardContextRule(rule: KeyboardContextRule) {
        // Rules only accumulate; nothing in this class removes one.
        imeRepository.imeContext.rules.add(rule)
    }

    /**
     * Clears out the search results of the provided [channel].
     */
    @JvmOverloads
    fun clear(channel: SearchChannel = SearchChannel.defaultChannel) {
        // Only the given channel is emptied. Other channels keep their results.
        searchRepository.emitEmptyResults(channel)
    }

    /**
     * Configures the maximum number of words kept per conversation, clamped between 5 and 100.
     *
     * @see [MochaSdkSearch.updateConversation]
     */
    fun configureConversations(maxWords: Int) {
        conversationsRepository.apply {
            // The upper bound is applied first, then the lower: 3 becomes 5, 250 becomes 100, and
            // 40 stays 40.
            maxSize = maxWords.coerceAtMost(100)
                .coerceAtLeast(5)
        }
    }

    /**
     * Returns the emitter for submit presses.
     */
    fun getOnSubmitPressedEmitter() = ViewBindings.framework.client.get()

    /**
     * Matches [search] with the stored words of the conversation [conversationId], if that conversation exists.
     *
     * @see [MochaSdkSearch.updateConversation]
     */
    @JvmOverloads
    fun matchConversation(
        conversationId: String,
        search: Search,
        callback: ((List<String>) -> Unit)? = null,
    ) {
        conversationsRepository.match(
            conversationId = conversationId,
            search = search,
            callback = { list -> callback?.invoke(list) },
        )
    }

    /**
     * Runs [search] and tracks a [SdkSearchPerformedEvent] when its text isn't blank.
     */
    @JvmOverloads
    fun search(
        search: Search,
        callback: ((SearchResults) -> Unit)? = null,
    ) {
        // The keyboard context is resolved from the search's own editor info before the query is
        // issued. The returned context is discarded here.
        updateEditorInfo(search.editorInfo)
        searchRepository.search(search, callback)

        // Whitespace-only text counts as blank, so "  " is still searched but not tracked.
        // Tracking happens after the search is issued, whatever its outcome.
        if (search.text.isNotBlank()) {
            SdkUtils.getEventsSdk().trackEvent(
                SdkSearchPerformedEvent(),
            )
        }
    }

    /**
     * Returns the LiveData that holds the search results.
     *
     * @see [MochaSdkSearch.search]
     */
    fun searchResultsLiveData() = searchRepository.searchResults

    /**
     * Searches vibes of [type] matching [query] on the IO dispatcher.
     */
    suspend fun searchVibes(
        type: Vibe.Type,
        query: String,
    ): List<Vibe> =
        withContext(ioDispatcher) {
            // Runs on the IO dispatcher. The caller resumes on its own context once the list is
            // ready.
            searchRepository.searchVibes(
                query = query,
                type = type,
            )
        }

    /**
     * Stores the name of [channel] as the default search channel.
     */
    fun setDefaultChannel(channel: SearchChannel = SearchChannel.defaultChannel) {
        // Only the channel name is persisted. Calling with no argument resets to the default
        // channel. There is no JvmOverloads here, so Java callers must pass a channel.
        clientConfigRepository.preferences.channelOverride.set(channel.name)
    }

    /**
     * Adds the words of [text] to the conversation with [conversationId], then matches [search] against it if given.
     *
     * @see [MochaSdkSearch.matchConversation]
     */
    @JvmOverloads
    fun updateConversation(
        conversationId: String,
        text: String,
        search: Search? = null,
    ) {
        conversationsRepository.update(conversationId, text)
        if (search != null) {
            // Matching runs after the update, so the words just added are included. It passes no
            // callback, so this match's result isn't handed back to the caller.
            matchConversation(conversationId, search)
        }
    }

    /**
     * Resolves the current [KeyboardContext] from [editorInfo].
     *
     * @see [MochaSdkSearch.addKeyboardContextRule]
     */
    fun updateEditorInfo(editorInfo: EditorInfo?): KeyboardContext =
        imeRepository.resolveKeyboardContext(editorInfo)

    /* -- Companion --------------------------------------------------------------------------- */

    companion object {
        /** Made once by MochaSdk.start, after the repositories component is stored. */
        internal fun create(): MochaSdkSearch = MochaSdkSearch()
    }
}
