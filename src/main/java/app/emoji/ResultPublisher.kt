package app.emoji

internal class ResultPublisher(
	private val presenter: EmojiPresenter,
) {
	suspend operator fun invoke() {
		// Without a bound view, recent emojis are not loaded at all.
		val view = presenter.view ?: return
		val vibes = presenter.emojiRepo.loadRecentEmojis()
		view.updateItems(presenter.mapItems(vibes))
	}
}
