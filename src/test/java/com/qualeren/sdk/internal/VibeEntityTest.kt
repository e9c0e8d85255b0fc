/*
 * Follows a vibe from server JSON through ApiVibe into the stored VibeEntity, then back out as the
 * public Vibe. Both toEntity and toVibe take the same Moshi instance, so that instance must have
 * the Vibe.Creative factory. On the way in, the keyword list is flattened to a comma-joined
 * string.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.Vibe_CreativeJsonAdapter
import com.qualeren.sdk.internal.framework.api.response.ApiVibe
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class VibeEntityTest {

    // Vibe.Creative carries no @JsonClass, so its adapter is registered by hand here.
    private val moshi = Moshi.Builder().add(JsonAdapter.Factory { type, _, m ->
        if (Types.getRawType(type) == Vibe.Creative::class.java) Vibe_CreativeJsonAdapter(m) else null
    }).build()

    @Test
    fun syncedVibeIsStoredAndReadBack() {
        val json = """{"uid":"v1","type":"gif","created_at":1700000000000,"name":"Party","rank":4,"featured":true,
            "keywords":["fun","dance"],"creatives":[{"url":"https://cdn.example/p.gif","type":"gif","width":200,"height":100}]}"""
        val entity = moshi.adapter(ApiVibe::class.java).fromJson(json)!!.toEntity(moshi)
        assertEquals("fun,dance", entity.keywords)
        val vibe = entity.toVibe(moshi)
        // The lowercase "gif" string from the JSON maps to Vibe.Type.GIF, and rank and creatives
        // survive both conversions unchanged.
        assertEquals(Vibe.Type.GIF, vibe.type)
        assertEquals(4, vibe.rank)
        assertEquals(listOf(Vibe.Creative("https://cdn.example/p.gif", "gif", 200, 100)), vibe.creatives)
    }

    @Test
    fun vibeWithoutTypeIsRejected() {
        // Parsing succeeds with only uid and name present, and the missing type is caught later,
        // when toEntity throws MochaSdkException.
        val api = moshi.adapter(ApiVibe::class.java).fromJson("""{"uid":"v2","name":"x"}""")!!
        assertThrows(MochaSdkException::class.java) { api.toEntity(moshi) }
    }
}
