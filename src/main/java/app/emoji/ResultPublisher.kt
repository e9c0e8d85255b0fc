/*
 * Shows the recent emojis in the view; with no view attached it returns before loading anything.
 */
package app.emoji

import kotlinx.coroutines.rx2.await

internal class ResultPublisher(
	private val presenter: EmojiPresenter,
) {
	suspend operator fun invoke() {
		val view = presenter.view ?: return
		val vibes = presenter.emojiRepo.loadRecent().await()
		view.updateItems(presenter.mapItems(vibes))
	}
}
