package vibes

import java.util.UUID

/**
 * Gives each showing of emoji suggestions a new id and remembers which emojis it offered, so that a
 * picked suggestion can be told apart from a dictionary word that happens to be the same text.
 */
class UuidRepository {
    var currentId: String? = null
        private set

    private var shown: List<String> = emptyList()

    /** Starts a new showing with these emojis and returns its id. */
    fun newShowing(emojis: List<String>): String {
        val id = UUID.randomUUID().toString()
        currentId = id
        shown = emojis
        return id
    }

    /** True when the word is one of the emojis of the current showing. */
    fun isShown(word: String): Boolean = currentId != null && word in shown

    /** Ends the current showing (after a pick), so a second pick of the same text is not counted. */
    fun clear() {
        currentId = null
        shown = emptyList()
    }
}
