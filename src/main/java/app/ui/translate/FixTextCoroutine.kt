/*
 * Reads the text around the cursor from the owner's editor, asks the fix-with-AI repository to
 * correct it, and on success replaces the text with a commit, while a failure is only logged.
 * Whatever the outcome, the bar state is then set to AdController.
 */
package app.ui.translate

import app.keyboard.core.InputConnectionEditor
import app.core.LogFacade.logger as Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FixTextCoroutine(private val owner: FixWithAiHandler) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FixWithAiHandler, completion: Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val editor = owner.editor
        // The cast throws ClassCastException if the editor is any other implementation.
        val text = (editor as InputConnectionEditor).surroundingText.toString()
        owner.fixWithAIRepository
            .fixText(text)
            .onSuccess { editor.replaceTextWithCommit(it) }
            .onFailure { Logger.wtf("Failed to fix text", it) }
        owner.state.setState(AdController)
    }
}
