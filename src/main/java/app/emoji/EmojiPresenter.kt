package app.emoji

import android.content.Context
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.keyboard.core.Editor
import app.emoji.Emoji
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class EmojiPresenter(
	private val mainDispatcher: CoroutineDispatcher,
	context: Context,
	editor: Editor,
	lifecycleOwner: LifecycleOwner,
	schedulers: SchedulerProvider,
	navigator: Navigator,
	errorPresenter: ErrorPresenter,
	viewsHandler: ViewsHandler,
	button: GenericButton,
	styles: SearchStyles,
	emojiRepo: EmojiRepository,
	state: Any?,
	sendEmoji: EmojiSender2,
	analytics: Analytics,
	browserPopupLifecycleOwner: InputFieldRegistry,
) : SearchPresenter<String, List<ScoredEmoji>, EmojiItemState>(
	mainDispatcher = mainDispatcher,
	context = context,
	editor = editor,
	lifecycleOwner = lifecycleOwner,
	schedullers = schedulers,
	navigator = navigator,
	errorReporter = errorPresenter,
	viewsHandler = viewsHandler,
	baseButton = button,
	style = styles,
	state = state,
	browserPopupLifecycleOwner = browserPopupLifecycleOwner,
) {

	internal val editor2: Editor = editor

	internal val emojiRepo = emojiRepo

	internal val sendEmoji: EmojiSender2 = sendEmoji

	private val analytics: Analytics = analytics

	private val schedulers: SchedulerProvider = schedulers

	private val navigator: Navigator = navigator

	override fun getAnalyticsScreen2(): ScreenEvent = ScreenEvent.EMOJI_SEARCH

	override fun onHide() {
		// Sets key state -11 back to true, undoing the false set in onViewBound.
		editor2.setKeyState(-11, true)
		super.onHide()
	}

	/**
	 * A single character is enough to start a search.
	 */
	override fun getMinQueryLength(): Int = 1

	override fun onViewBound() {
		super.onViewBound()
		val screen = ScreenEvent.EMOJI_SEARCH
		// The event always carries the screen name; "type" is added only when the screen has one.
		val event = createScreenEvent(screen, "screen", "ui_screen_shown", 0)
		event.put("name", screen.screenName)
		val type = screen.type
		if (type != null) {
			event.put("type", type)
		}
		analytics.track(event, false)
		editor2.setKeyState(-11, false)
	}

	override fun createInitialItemsSingle(): Single<List<Any>> = emojiRepo.loadRecent()

	override fun reloadItems() {
		presenterScope.launchSafe { ResultPublisher(this@EmojiPresenter).invoke() }
	}

	override fun mapItems(vibes: List<ScoredEmoji>): List<EmojiItemState> {
		return vibes.map { EmojiItemState(title = it.title, variants = it.variants) }
	}

	override fun search(text: CharSequence): Single<List<ScoredEmoji>> {
		// The lookup runs on mainDispatcher, and failures go to coroutineErrorHandler.
		return rxSingle(mainDispatcher + coroutineErrorHandler()) { LocaleListJob(this@EmojiPresenter, text).invoke() }
	}

	override fun getState(): Any? = null

	override fun performAction(action: EmojiItemState): Completable {
		// Sends the emoji, then applies its skin tone to the shown items.
		return rxCompletable(mainDispatcher + coroutineErrorHandler()) { SendEmojiJob(this@EmojiPresenter, action).invoke() }
	}

	// Stores the picked skin tone and switches the shown items to their matching variants.
	internal suspend fun updateVibeSelection(target: EmojiItemState) {
		val skinTone = Emoji.parseEmoji(target.title)
		// Nothing is saved when the title parses to no emoji and there are no variants.
		if (skinTone == null && target.variants.isEmpty()) return
		// Stores null when the title does not parse but variants exist.
		emojiRepo.saveSkinTone(skinTone?.diversity)
		var newSelection: List<EmojiItemState>? = null
		currentItem?.let { items ->
			val updated = items.map { item ->
				val variant = item.variants.firstOrNull { Emoji.parseEmoji(it) === skinTone }
				if (variant != null) item.copy(title = variant) else item
			}
			newSelection = updated
			view?.setItems(updated)
		}
		// Stays null when there were no current items; otherwise holds the updated list.
		currentItem = newSelection
	}

	override fun createSectionsSingle(): Single<Pair<List<Any>, List<Any>>> {
		val repo = emojiRepo
		// Emits one Pair of categories and recent emojis, and only after both loads succeed.
		return repo.loadCategories().zipWith(repo.loadRecent())
	}

	override fun selectSection(section: Section, select: Int?, userAction: Boolean) {
		super.selectSection(section, select, userAction)
		val repo = emojiRepo
		// Only category and recent sections are supported; any other section throws.
		val single: Single<Pair<String, List<ScoredEmoji>>?> = when (section) {
			is CategorySection -> repo.findEmoji(section.category.id)
			is RecentSection -> repo.loadRecentSingle()
			else -> throw IllegalArgumentException()
		}
		// Loads on the io thread and delivers on the main thread. sectionDisposable keeps only the
		// latest subscription.
		val disposable: Disposable = single.subscribeOn(schedulers.ioThread)
			.observeOn(schedulers.mainThread2)
			.subscribe({ result -> onSectionLoaded(section, result) }, ::showErrorAndReset)
		compositeDisposable.add(disposable)
		sectionDisposable = disposable
	}

	override fun onViewBound2() {
		view?.onEvent(ResetEvent)
	}
}
