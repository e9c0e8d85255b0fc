package app.emoji

internal class SendEmojiJob(
	private val presenter: EmojiPresenter,
	private val target: EmojiItemState,
) {
	suspend operator fun invoke() {
		// The selection updates once the send returns, even if its Result is a failure.
		presenter.sendEmoji.sendEmoji(target)
		presenter.updateVibeSelection(target)
	}
}
