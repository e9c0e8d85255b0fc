/*
 * Sends the picked emoji, then applies its skin tone to the shown results.
 */
package app.emoji

internal class SendEmojiJob(
	private val presenter: EmojiPresenter,
	private val target: EmojiItemState,
) {
	suspend operator fun invoke() {
		EmojiSender(presenter.sendEmoji).send(target)
		presenter.updateVibeSelection(target)
	}
}
