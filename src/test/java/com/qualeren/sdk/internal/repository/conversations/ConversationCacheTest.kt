package com.qualeren.sdk.internal.repository.conversations

import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.NetworkDefaults
import com.qualeren.sdk.internal.framework.di.TestFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationCacheTest {
    @Test
    fun conversationsOlderThanTheTimeToLiveAreDropped() {
        TestFramework.install(ApplicationProvider.getApplicationContext())
        val cache = ConversationCache(NetworkDefaults())
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        cache.conversations["old"] = Conversation("old").apply { lastUpdated = now - day - 1000 }
        cache.conversations["recent"] = Conversation("recent").apply { lastUpdated = now - day + 60_000 }
        cache.removeExpired()
        assertEquals(setOf("recent"), cache.conversations.keys)
    }
}
