/*
 * Converts LocalDateTime to and from JSON strings for Moshi through one formatter shared by all
 * instances and built on first use. The trailing Z is written and required as a literal character,
 * not read as a zone offset, so no time-zone conversion happens.
 */
package com.qualeren.sdk.internal

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import kotlin.Lazy
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

internal class LocalDateTimeJsonAdapter {

    @ToJson
    fun toJson(dateTime: LocalDateTime): String =
        formatter.value.format(dateTime)

    @FromJson
    fun fromJson(string: String): LocalDateTime {
        val dateFormatter = formatter.value
        // Exceptions of type u_2 propagate unchanged; any other runtime failure is rethrown
        // through Options.a, together with the input string.
        try {
            return LocalDateTime.parse(string, dateFormatter)
        } catch (e: DateTimeParseException) {
            throw e
        } catch (e: RuntimeException) {
            // Any other runtime failure is wrapped so callers only see DateTimeParseException,
            // with error index 0 and the input text.
            throw DateTimeParseException("Text '" + string + "' could not be parsed: " + e.message, string, 0, e)
        }
    }

    companion object {
        @JvmField
        val formatter: Lazy<DateTimeFormatter> = lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US) }
    }
}
