package com.qualeren.keyboard.inputmethod.latin

/**
 * The words before the one being typed, nearest first. An empty context stands for the beginning
 * of a sentence.
 */
class NgramContext(vararg prevWords: String) {
    private val prevWords: List<String> = prevWords.toList()

    /** The word just before, or null at the beginning of a sentence. */
    val prevWord: String?
        get() = prevWords.firstOrNull()

    val isBeginningOfSentence: Boolean
        get() = prevWords.isEmpty()

    override fun toString(): String = "NgramContext$prevWords"

    companion object {
        @JvmField
        val BEGINNING_OF_SENTENCE = NgramContext()

        /** The context of the text before the cursor: its last word, if any. */
        @JvmStatic
        fun fromText(textBeforeCursor: CharSequence?): NgramContext {
            val text = textBeforeCursor?.toString() ?: return BEGINNING_OF_SENTENCE
            val sentence = text.substringAfterLast('.').substringAfterLast('!').substringAfterLast('?')
            val words = sentence.split(' ', '\n', '\t').filter { w -> w.isNotEmpty() }
            return if (words.isEmpty()) BEGINNING_OF_SENTENCE else NgramContext(words.last())
        }
    }
}
