package app.emoji

import java.util.Locale

internal class LocaleListJob(
	private val presenter: EmojiPresenter,
	private val text: CharSequence,
) {
	suspend operator fun invoke(): List<ScoredEmoji> {
		val repo = presenter.emojiRepo
		// Candidates are looked up with English first, then the current subtype locale.
		val locales = presenter.editor2.getRichImm().getCurrentSubtypeLocale().let {
			listOf(Locale.ENGLISH, it)
		}
		return repo.loadCandidates(text.toString(), locales)
	}
}
