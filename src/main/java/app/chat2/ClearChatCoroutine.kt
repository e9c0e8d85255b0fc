/*
 * Clears the chat in the presenter's repository, then reloads the messages into the message store;
 * if reloading fails it logs the error and refreshes the presenter instead.
 */
package app.chat2

import app.core.LogFacade

class ClearChatCoroutine(
    private val viewModel: ChatPresenter
) {
    suspend operator fun invoke() {
        viewModel.repository.clear()
        viewModel.repository.getMessages()
            .onSuccess { entities ->
                viewModel.messageStore.update(false) {
                    populate(entities)
                }
            }
            .onFailure {
                LogFacade.logger.error("failed to get messages after clearing chat", it)
                viewModel.refresh()
            }
    }
}
