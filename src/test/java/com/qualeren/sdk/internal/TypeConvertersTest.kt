/*
 * Checks two text forms for LocalDateTime and one comma-joined form for string arrays.
 * TypeConverters writes the date and time separated by a space for the local database.
 * LocalDateTimeJsonAdapter writes the ISO form with a T and a trailing Z for server JSON. Each
 * side rejects the other's form with DateTimeParseException, and the database converters turn null
 * into null.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.internal.framework.database.TypeConverters
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException

class TypeConvertersTest {

    @Test
    fun dateTimesAreStoredAsTextAndReadBack() {
        val time = LocalDateTime.of(2024, 2, 29, 13, 5, 9)
        assertEquals("2024-02-29 13:05:09", TypeConverters.formatDateTime(time))
        assertEquals(time, TypeConverters.parseDateTime("2024-02-29 13:05:09"))
        assertNull(TypeConverters.formatDateTime(null))
        assertNull(TypeConverters.parseDateTime(null))
        assertThrows(DateTimeParseException::class.java) { TypeConverters.parseDateTime("2024-02-29T13:05:09") }
    }

    @Test
    fun stringArraysAreJoinedWithCommas() {
        // Only commas separate items, so the space in "b c" stays inside one item. A comma inside
        // an item is not escaped, so joining two items and splitting the result gives back three.
        assertEquals("a,b c", TypeConverters.joinStrings(arrayOf("a", "b c")))
        assertArrayEquals(arrayOf("a", "b", "c"), TypeConverters.splitStrings(TypeConverters.joinStrings(arrayOf("a", "b,c"))))
        assertNull(TypeConverters.splitStrings(null))
    }

    @Test
    fun serverDatesUseTheUtcPattern() {
        val adapter = LocalDateTimeJsonAdapter()
        val time = LocalDateTime.of(2025, 12, 31, 23, 59, 1)
        assertEquals("2025-12-31T23:59:01Z", adapter.toJson(time))
        assertEquals(time, adapter.fromJson("2025-12-31T23:59:01Z"))
        assertThrows(DateTimeParseException::class.java) { adapter.fromJson("2025-12-31 23:59:01") }
    }
}
