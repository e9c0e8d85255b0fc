package loader

import app.fixit.FixWithAIRepository
import app.ui.translate.TranslationLanguage
import graph.FixItGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import textstate.TextState

/**
 * The fix-with-AI language screen's model: the picked language and the languages offered, kept in
 * [state]; a pick goes to the repository, which saves it as the default.
 */
class PageLoader {
    @JvmField var graph: FixItGraph? = null
    @JvmField var state: MutableStateFlow<TextState>? = null
    @JvmField var scope: CoroutineScope? = null

    val repository: FixWithAIRepository get() = graph!!.fixWithAIRepository()

    /** A new selection from the language store: it shows as the picked one among all languages. */
    fun observe(language: String?) {
        state!!.value = TextState(language, TranslationLanguage.ALL.map { it.code })
    }

    /** The user picked [code]. */
    fun select(code: String) {
        scope!!.launch { repository.selectLanguage(code) }
    }
}
