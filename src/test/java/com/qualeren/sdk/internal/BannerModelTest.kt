/*
 * Converts a parsed ApiBanner into a BannerEntity that stores the banner as JSON, then reads it
 * back into a public Banner. A stored row that lacks a link must fail with MochaSdkException.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.Banner
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.ApiBanner
import com.qualeren.sdk.internal.framework.database.BannerEntity
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BannerModelTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun apiBannerIsStoredAsJsonAndReadBackAsBanner() {
        val api = moshi.adapter(ApiBanner::class.java).fromJson(
            """{"uid":"b1","created_at":1700000000,"name":"Sale","imageUrl":"https://cdn.example/b.png","link":"https://shop.example/sale"}""")!!
        // toDatabaseBanner takes the Moshi instance to serialise the banner into the row; toBanner
        // uses it again to parse the row back.
        val row = api.toDatabaseBanner(moshi)
        assertEquals("b1", row.uid)
        assertEquals(Banner("b1", 1700000000L, "Sale", "https://cdn.example/b.png", "https://shop.example/sale"), row.toBanner(moshi))
    }

    @Test
    fun storedBannerWithoutLinkIsRejected() {
        // The stored JSON lacks both created_at and link, yet the error message names only link.
        val row = BannerEntity(0, "b1", """{"uid":"b1","name":"Sale","imageUrl":"https://cdn.example/b.png"}""")
        val error = assertThrows(MochaSdkException::class.java) { row.toBanner(moshi) }
        assertEquals("ApiBanner Missing: link", error.message)
    }
}
