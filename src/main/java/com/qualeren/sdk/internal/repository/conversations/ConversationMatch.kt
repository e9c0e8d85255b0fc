package com.qualeren.sdk.internal.repository.conversations

import com.qualeren.sdk.Search

/**
 * Hands [callback] the words of the conversation [conversationId] that a term of [search] begins (the
 * conversation's latest words first), when that conversation exists and has not expired; else the callback is
 * not called. Reads mocha.db (the search's terms), so it runs off the main thread.
 */
fun ConversationCache.match(conversationId: String, search: Search, callback: (List<String>) -> Unit) {
    val words = synchronized(this) {
        removeExpired()
        val conversation = conversations[conversationId] as Conversation? ?: return
        conversation.words.map { it as String }
    }
    val terms = searchRepository.parse(search.text).terms
    callback(words.asReversed().filter { word -> terms.any { word.startsWith(it) } })
}
