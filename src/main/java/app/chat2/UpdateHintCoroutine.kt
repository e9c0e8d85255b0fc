/*
 * Runs SetHintCoroutine under runSuspendCatching and logs the outcome: failures as errors with
 * their cause instead of throwing, successes at debug level.
 */
package app.chat2

import app.core.LogFacade
import util.runSuspendCatching

class UpdateHintCoroutine(
    private val viewModel: ChatPresenter,
    private val hint: String
) {
    suspend operator fun invoke() {
        runSuspendCatching { SetHintCoroutine(viewModel, hint)() }
            .onSuccess { LogFacade.logger.debug("updated hint to `$hint`") }
            .onFailure { LogFacade.logger.error("failed to updated hint to `$hint`", it) }
    }
}
