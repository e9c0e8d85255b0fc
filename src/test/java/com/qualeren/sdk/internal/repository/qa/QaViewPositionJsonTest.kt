/*
 * Checks how Moshi reads a QaRepository.QaViewPosition row: unknown keys are skipped and an absent
 * label becomes null. A coordinate that is missing or explicitly null throws JsonDataException.
 */
package com.qualeren.sdk.internal.repository.qa

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The QA dump's row format, read back as a QA tool reads the dumped file. */
class QaViewPositionJsonTest {
    private val adapter = Moshi.Builder().build().adapter(QaRepository.QaViewPosition::class.java)

    @Test
    fun unknownKeysAreSkippedAndAMissingLabelIsNull() {
        val row = adapter.fromJson("""{"link":"https://a.example","x1":1,"y1":2,"x2":3,"y2":4,"extra":[1]}""")
        // The expected row has a null first field, the link, and then x1, y1, x2 and y2 in order;
        // "extra" is ignored.
        assertEquals(QaRepository.QaViewPosition(null, "https://a.example", 1, 2, 3, 4), row)
    }

    @Test
    fun aMissingOrNullCoordinateFails() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"x1":1,"y1":2,"x2":3}""") }
        // An explicit null fails just as an absent coordinate does, so the coordinates cannot be
        // null.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"x1":1,"y1":null,"x2":3,"y2":4}""") }
    }
}
