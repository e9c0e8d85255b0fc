/*
 * Searches emojis for the typed text in English and in the current input subtype's locale, in that
 * order, through EmojiSearchLoader.
 */
package app.emoji

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import java.util.Locale

internal class LocaleListJob(
	private val presenter: EmojiPresenter,
	private val text: CharSequence,
) {
	suspend operator fun invoke(): List<Emoji> {
		val repo = presenter.emojiRepo
		val locales = RichInputMethodManager.getInstance().currentSubtype.locale.let {
			listOf(Locale.ENGLISH, it)
		}
		return EmojiSearchLoader(repo, text.toString(), locales).load()
	}
}
