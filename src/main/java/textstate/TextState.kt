package textstate

/** The language screen's state: the picked language's code and the languages offered. */
data class TextState(val language: String?, val items: List<String>)

object TextStateDefaults {
    @JvmField
    val EMPTY_ITEMS: List<String> = emptyList()
}
