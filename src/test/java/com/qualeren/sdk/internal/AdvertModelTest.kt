/*
 * Parses an advert diff JSON with Moshi, using an added LocalDateTime adapter, and maps its
 * inserted entry to a database advert row. The tests check the field mapping and that a missing
 * link makes the mapping throw MochaSdkException.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.ApiAdvertsDiffResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.threeten.bp.LocalDateTime

class AdvertModelTest {

    /**
     * LocalDateTimeJsonAdapter is registered so the valid_from and valid_to strings parse into
     * LocalDateTime values.
     */
    private val adapter = Moshi.Builder().add(LocalDateTimeJsonAdapter()).build().adapter(ApiAdvertsDiffResponse::class.java)

    @Test
    fun advertDiffBecomesAdvertRows() {
        val diff = adapter.fromJson("""{"delete":["old1"],"insert":[{"uid":"a1","external_id":"e1","title":"Sale",
            "valid_from":"2025-03-01T00:00:00Z","valid_to":"2025-03-31T23:59:59Z","root_domain":"shop.example",
            "image":"https://cdn.example/a.png","image_width":320,"image_height":50,"link":"https://shop.example/sale"}]}""")!!
        assertEquals(listOf("old1"), diff.deletes!!.toList())
        val row = diff.inserts!!.single().toDatabaseAdvert()
        assertEquals("e1", row.externalId)
        assertEquals("Sale", row.title)
        // The string "2025-03-31T23:59:59Z" becomes a local 23:59:59: the trailing Z is dropped
        // with no zone shift.
        assertEquals(diff.inserts!!.single().validTo, LocalDateTime.of(2025, 3, 31, 23, 59, 59))
    }

    @Test
    fun advertWithoutLinkIsRejected() {
        // Only uid, external_id and root_domain are given and parsing succeeds; it is the
        // conversion that rejects the absent link.
        val diff = adapter.fromJson("""{"insert":[{"uid":"a1","external_id":"e1","root_domain":"shop.example"}]}""")!!
        val error = assertThrows(MochaSdkException::class.java) { diff.inserts!!.single().toDatabaseAdvert() }
        assertEquals("ApiAdvert Missing: link", error.message)
    }
}
