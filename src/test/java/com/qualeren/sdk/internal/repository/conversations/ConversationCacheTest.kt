/*
 * Tests ConversationCache's expiry and term tracking, with the test framework installed on the
 * Robolectric application before each cache is built. The first test seeds two conversations on
 * either side of a one-day age and checks that removeExpired keeps only the newer one. The second
 * feeds two texts into one conversation on a worker thread. It then checks the terms kept under a
 * five-term cap, and which term a prefix search returns.
 */
package com.qualeren.sdk.internal.repository.conversations

import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Search
import com.qualeren.sdk.internal.NetworkDefaults
import com.qualeren.sdk.internal.framework.di.TestFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ConversationCacheTest {
    @Test
    fun conversationsOlderThanTheTimeToLiveAreDropped() {
        TestFramework.install(ApplicationProvider.getApplicationContext())
        val cache = ConversationCache(NetworkDefaults())
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // "old" is one second past a day old and "recent" is a minute short of it, so only a
        // cutoff of about one day separates them as the assertion expects.
        cache.conversations["old"] = Conversation("old").apply { lastUpdated = now - day - 1000 }
        cache.conversations["recent"] = Conversation("recent").apply { lastUpdated = now - day + 60_000 }
        cache.removeExpired()
        assertEquals(setOf("recent"), cache.conversations.keys)
    }

    @Test
    fun updatesKeepTheLatestTermsUpToTheMaximumAndMatchesAreWordsTheTypedTermsBegin() {
        TestFramework.install(ApplicationProvider.getApplicationContext())
        // With maxSize 5 the conversation keeps at most five terms, dropping the oldest first.
        val cache = ConversationCache(NetworkDefaults()).apply { maxSize = 5 }
        var matched: List<String>? = null
        // The calls run on one worker thread, and get() blocks until they finish, so the
        // assertions below see the final state; an exception inside surfaces from get().
        Executors.newSingleThreadExecutor().submit {
            // Stop words ("the", "at", "and") are no terms; "pizza" said again moves to the end.
            cache.update("chat", "Pizza at the harbour and pasta")
            cache.update("chat", "salad soup pizza tiramisu")
            cache.match("chat", Search("pi")) { matched = it }
            // A match on a conversation that was never updated must not call back; if it did,
            // matched would be overwritten and the last assertion would fail.
            cache.match("other", Search("pi")) { matched = listOf("called for a missing conversation") }
        }.get()
        // Trace: the first text leaves pizza, harbour, pasta; the second adds salad and soup,
        // moves pizza to the end and adds tiramisu, giving six terms; the cap of five drops
        // harbour.
        assertEquals(listOf("pasta", "salad", "soup", "pizza", "tiramisu"), (cache.conversations["chat"] as Conversation).words)
        // "pi" begins only "pizza" among the kept terms; "pasta" shares just the "p".
        assertEquals(listOf("pizza"), matched)
    }
}
