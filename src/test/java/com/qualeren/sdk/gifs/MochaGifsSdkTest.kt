/*
 * Runs MochaGifsSdk against a local GIF server stub through a TenorApi built with Retrofit and
 * Moshi. The first test checks the featured, search, category and share calls; the second checks
 * that an unreachable server yields empty lists rather than exceptions. The server is a field
 * started at construction and closed after each test, so every test instance gets its own server.
 */
package com.qualeren.sdk.gifs

import com.qualeren.sdk.Vibe
import com.qualeren.sdk.gifs.internal.LocaleHolder
import com.qualeren.sdk.gifs.internal.TenorApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.gifs.GifServer

@RunWith(RobolectricTestRunner::class)
class MochaGifsSdkTest {
    private val server = GifServer().start()
    private val sdk = MochaGifsSdk("test-agent", api(server.url), LocaleHolder())

    /**
     * The Moshi converter lets TenorApi responses be parsed into objects; without it the JSON
     * bodies could not be read.
     */
    private fun api(url: String): TenorApi = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build().create(TenorApi::class.java)

    @After
    fun stop() = server.close()

    @Test
    fun featuredSearchCategoriesAndShare() = runBlocking {
        val featured = sdk.getContentPreviewGifs()
        // Featured results keep the server's order; 1003 is missing here and comes back only from
        // the "sad" search.
        assertEquals(listOf("1001", "1002", "1004"), featured.map { it.id })
        assertTrue(featured.all { it.type == Vibe.Type.GIF && it.name == "featured" })
        assertEquals("image/gif", featured[0].creatives!![0].type)

        assertEquals(listOf("1003"), sdk.searchGifs("sad").map { it.id })

        val packs = sdk.getCategories()
        assertEquals(listOf("#happy", "#sad", "#party", "#hello"), packs.map { it.id })
        // A category is searched without its leading "#".
        assertEquals(listOf("1001", "1005"), sdk.getGifsForCategory(packs[2]).map { it.id })

        sdk.registerGifShare(featured[1])
        // The server records the id of each shared GIF, here the second featured item, 1002.
        assertEquals(listOf("1002"), server.shares)
    }

    @Test
    fun unreachableServerGivesEmptyLists() = runBlocking {
        // Nothing answers on localhost port 1, so each call fails to connect and the SDK returns
        // an empty list instead of throwing.
        val offline = MochaGifsSdk("test-agent", api("http://localhost:1/"), LocaleHolder())
        assertTrue(offline.getContentPreviewGifs().isEmpty())
        assertTrue(offline.searchGifs("cat").isEmpty())
        assertTrue(offline.getCategories().isEmpty())
    }
}
