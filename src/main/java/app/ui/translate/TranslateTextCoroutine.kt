/*
 * Reads the text around the cursor from the owner's editor and sends it, together with the
 * constructor's text, to translateText. A successful result replaces the editor text with a
 * commit, a failure is only logged, and either way the bar state is then set to AdController.
 */
package app.ui.translate

import app.keyboard.core.InputConnectionEditor
import app.core.LogFacade.logger as Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TranslateTextCoroutine(
    private val owner: FixWithAiHandler,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FixWithAiHandler, text: String, completion: Continuation<*>?) : this(owner, text)
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val editor = owner.editor
        // The cast throws ClassCastException if the editor is any other implementation.
        val textToAnalyze = (editor as InputConnectionEditor).surroundingText.toString()
        owner.fixWithAIRepository
            .translateText(textToAnalyze, text)
            .onSuccess { editor.replaceTextWithCommit(it) }
            .onFailure { Logger.wtf("Failed to translate text", it) }
        owner.state.setState(AdController)
    }
}
