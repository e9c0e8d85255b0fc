// Text helpers of the keyboard's flows.
package app.flow

object TextFormat {
    /** [text] with [suffix] added unless it already ends with it ("hi" to "hi ", "hi " stays). */
    @JvmStatic
    fun appendIfMissing(text: String, suffix: String): String =
        if (text.endsWith(suffix)) text else text + suffix
}
