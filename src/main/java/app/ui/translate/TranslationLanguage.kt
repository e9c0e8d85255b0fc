package app.ui.translate

import java.util.Locale

/**
 * A language that text can be translated into: [code] goes to the completion server,
 * [longLabel] ("FRENCH") and [shortLabel] ("FR") show on the bar.
 */
class TranslationLanguage(val code: String) {
    val longLabel: String = Locale(code).getDisplayLanguage(Locale.ENGLISH).uppercase(Locale.ROOT)
    val shortLabel: String = code.uppercase(Locale.ROOT)

    override fun toString() = "TranslationLanguage($code)"

    companion object {
        /** The languages offered on the language screen. */
        @JvmField
        val ALL: List<TranslationLanguage> =
            listOf("en", "es", "fr", "de", "it", "pt", "nl", "pl", "tr", "ru", "ja", "zh").map(::TranslationLanguage)

        @JvmStatic
        fun of(code: String) = TranslationLanguage(code)
    }
}
