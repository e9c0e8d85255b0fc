/*
 * Round-trips ApiSearchRequest through Moshi to check its JSON key names, and checks that absent
 * or null required fields are refused.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.internal.framework.api.request.ApiSearchRequest
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiSearchRequestTest {

    private val adapter = Moshi.Builder().build().adapter(ApiSearchRequest::class.java)

    @Test
    fun writesAndReadsSnakeCaseKeys() {
        val json = adapter.toJson(ApiSearchRequest("c1", "k2", "shoes"))
        // Keys are written in snake case, in constructor order: client_id, campaign_id, text.
        assertEquals("""{"client_id":"c1","campaign_id":"k2","text":"shoes"}""", json)
        // The unknown "x" key is skipped without error, and the order of keys in the input does
        // not matter.
        assertEquals("shoes", adapter.fromJson("""{"text":"shoes","x":1,"client_id":"c","campaign_id":"k"}""")!!.text)
    }

    @Test
    fun missingOrNullFieldsFail() {
        // A missing text and a null client_id each throw JsonDataException instead of yielding a
        // half-filled request.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"client_id":"c","campaign_id":"k"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"client_id":null,"campaign_id":"k","text":"t"}""") }
    }
}
