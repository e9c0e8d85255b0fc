package app.locale2

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint

object LocaleListConverter {
    fun toLocaleList(list: LocaleList): Any {
        // Every entry's platform locale must be an AndroidLocale, or the cast throws ClassCastException.
        val javaLocales = list.map { (it.platformLocale as AndroidLocale).javaLocale }
        return LocaleSpan(android.os.LocaleList(*javaLocales.toTypedArray()))
    }

    fun applyTextLocales(
        paint: AndroidTextPaint,
        list: LocaleList,
    ) {
        val javaLocales = list.map { (it.platformLocale as AndroidLocale).javaLocale }
        // Replaces the paint's existing text locales.
        paint.textLocales = android.os.LocaleList(*javaLocales.toTypedArray())
    }
}
