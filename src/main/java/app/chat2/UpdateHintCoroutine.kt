package app.chat2

import logging.Log
import results.resultOf

class UpdateHintCoroutine(
    private val viewModel: ChatPresenter,
    private val hint: String
) {
    suspend operator fun invoke() {
        // A failure is logged instead of being passed on to the caller.
        resultOf { SetHintCoroutine(viewModel, hint)() }
            .onSuccess { Log.instance.debug("updated hint to `$hint`") }
            .onFailure { Log.instance.error("failed to updated hint to `$hint`", it) }
    }
}
