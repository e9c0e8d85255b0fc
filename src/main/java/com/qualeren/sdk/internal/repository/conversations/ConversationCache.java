/*
 * Keeps recent search terms for each conversation in memory, keyed by id in insertion order.
 * update first drops conversations that have been idle past the time to live, then finds or
 * creates the target conversation, merges the parsed terms and refreshes its timestamp. Terms come
 * from a SearchQueryParser built from the framework component, so that component must exist when
 * the cache is constructed.
 */
package com.qualeren.sdk.internal.repository.conversations;

import kotlin.text.Regex;

import com.qualeren.sdk.internal.di.ComponentHolder;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.NetworkDefaults;
import com.qualeren.sdk.internal.framework.data.StopwordsLoader;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.repository.search.SearchQueryParser;
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationCache {

    public final NetworkDefaults config;
    public final LinkedHashMap conversations;
    public final long timeToLiveMillis;
    public int maxSize;
    public final SearchQueryParser searchRepository;

    /**
     * A conversation expires once now is at least lastUpdated plus the time to live. With a 60000
     * ms TTL and lastUpdated 1000, it is removed at 61000. Removal goes through the iterator,
     * which avoids a ConcurrentModificationException.
     */
    public final void removeExpired() {
        LinkedHashMap linkedHashMap = this.conversations;
        Iterator iterator = linkedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Conversation conversation = (Conversation) entry.getValue();
            Regex resourceColors = ImageUrlUtils.HEIGHT_PATTERN;
            if (System.currentTimeMillis() >= conversation.lastUpdated + this.timeToLiveMillis) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds the terms of text (its words less censored and stop words) to the conversation, which is made when
     * new. A word said again moves to the end; past maxSize words the oldest go first. Reads mocha.db, so it
     * runs off the main thread.
     */
    public final synchronized void update(String conversationId, String text) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(text, "text");
        // Expiry runs before the lookup, so a stale conversation is dropped and rebuilt empty
        // rather than extended.
        removeExpired();
        Conversation conversation = (Conversation) this.conversations.get(conversationId);
        if (conversation == null) {
            conversation = new Conversation(conversationId);
            this.conversations.put(conversationId, conversation);
        }
        for (String term : this.searchRepository.parse(text).terms) {
            conversation.words.remove(term);
            conversation.words.add(term);
        }
        // With maxSize 25 and 27 words, the loop removes index 0 twice, leaving the 25 most
        // recent.
        while (conversation.words.size() > this.maxSize) {
            conversation.words.remove(0);
        }
        conversation.lastUpdated = System.currentTimeMillis();
    }

    public ConversationCache(NetworkDefaults config) {
        super();

        this.config = config;
        this.conversations = new LinkedHashMap();
        this.timeToLiveMillis = config.timeout.toMillis();
        this.maxSize = 25;
        // Throws if the framework component is not yet set, so the cache can only be built after
        // it.
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
        if (frameworkComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.searchRepository = new SearchQueryParser(new SearchTermsAdapter((StopwordsLoader) frameworkComponent.dataStoreProvider.get(), frameworkComponent.databaseProxy));
    }
}
