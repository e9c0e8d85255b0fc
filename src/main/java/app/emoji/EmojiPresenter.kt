/*
 * Drives the emoji search screen on top of SearchPresenter. The initial list pairs categories with
 * a recents flag, selecting a section loads its emojis, search maps a query to emojis, and sending
 * an emoji also re-renders the shown items in its skin tone. results holds the items on screen;
 * placeholderSection is the last section that had emojis. onAttach turns key highlight -11 off and
 * onHide turns it back on.
 */
package app.emoji

import android.content.Context
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.keyboard.core.Editor
import app.emoji.Emoji
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.ScreenNavigator
import app.keyboard.core.ViewsHandler
import app.keyboard.suggest.GenericButton
import app.keyboard.suggest.SearchPresenter
import app.keyboard.suggest.StatusKind
import app.core.SchedulerProvider
import app.core.StackTraceFilter.createFilteredException as coroutineErrorHandler
import app.errorhandling.ErrorPresenter
import app.browser.toolbar.InputFieldRegistry
import app.tracking.AnalyticsEvent
import kotlinx.coroutines.launch
import pack.CategoryItem
import pack.RecentItem
import pack.SectionItem as Section
import search.SearchStyles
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
	sendEmoji: EmojiCommitter,
	analytics: Analytics,
	browserPopupLifecycleOwner: InputFieldRegistry,
) : SearchPresenter(
	mainDispatcher,
	context,
	editor,
	lifecycleOwner,
	schedulers,
	navigator,
	errorPresenter,
	viewsHandler,
	button,
	styles,
	state as javax.inject.Provider<*>,
	browserPopupLifecycleOwner,
) {

	internal val editor2: Editor = editor

	internal val emojiRepo = emojiRepo

	internal val sendEmoji: EmojiCommitter = sendEmoji

	private val analytics: Analytics = analytics

	private val schedulers: SchedulerProvider = schedulers

	private val navigator: Navigator = navigator

	override fun getAnalyticsScreen(): ScreenEvent = ScreenEvent.EMOJI_SEARCH

	override fun onHide() {
		// Sets key state -11 back to true, undoing the false set in onAttach.
		editor2.setKeyHighlight(-11, true)
		super.onHide()
	}

	override fun getMinQueryLength(): Int = 1

	override fun onAttach() {
		super.onAttach()
		val screen = ScreenEvent.EMOJI_SEARCH
		// The screen-shown event is built here with the screen name and, only when the screen has
		// a type, that type too.
		val event = AnalyticsEvent("ui_screen_shown", 0)
		event.putString("name", screen.screenName)
		val type = screen.type
		if (type != null) {
			event.putString("type", type)
		}
		analytics.track(event, false)
		editor2.setKeyHighlight(-11, false)
	}

	/**
	 * Emits true only when at least one recent emoji exists.
	 */
	override fun createSectionsSingle(): Single<Boolean> = emojiRepo.loadRecent().map { it.isNotEmpty() }

	override fun clearResults() {
		// Kept as the search job, so a query typed before the recents arrive cancels them (they would cover its results).
		searchJob = scope.launch { ResultPublisher(this@EmojiPresenter).invoke() }
	}

	override fun mapItems(vibes: List<*>): ArrayList<EmojiItemState> {
		// Each element must be an Emoji, else the cast throws; its label and variations carry over
		// unchanged.
		return vibes.mapTo(ArrayList()) { EmojiItemState((it as Emoji).label, it.variations) }
	}

	override fun search(text: CharSequence): Single<List<Emoji>> {
		return rxSingle(mainDispatcher + coroutineErrorHandler()) { LocaleListJob(this@EmojiPresenter, text).invoke() }
	}

	override fun getState(): Any? = null

	override fun performAction(action: Any?): Completable {
		// action must be an EmojiItemState; the Completable finishes after the emoji is sent and
		// the skin tone applied.
		return rxCompletable(mainDispatcher + coroutineErrorHandler()) { SendEmojiJob(this@EmojiPresenter, action as EmojiItemState).invoke() }
	}

	// Stores the picked skin tone and switches the shown items to their matching variants.
	internal suspend fun updateVibeSelection(target: EmojiItemState) {
		val skinTone = skinToneOf(target.emoji)
		// When the emoji has no skin tone and no variations there is nothing to apply, so the
		// saved tone stays as it was.
		if (skinTone == null && target.variations.isEmpty()) return
		emojiRepo.saveSkinTone(skinTone)
		var newSelection: List<EmojiItemState>? = null
		(results as List<EmojiItemState>?)?.let { items ->
			val updated = items.map { item ->
				val variant = item.variations.firstOrNull { skinToneOf(it) == skinTone }
				// The first variation with the same tone replaces the item; items with no such
				// variation stay unchanged.
				if (variant != null) EmojiItemState.copyWithEmoji(item, variant) else item
			}
			newSelection = updated
			view?.onItems(updated)
		}
		// When results was null it stays null and the view gets no update.
		results = newSelection
	}

	override fun createInitialSingle(): Single<List<Any>> {
		val repo = emojiRepo
		// zipWith waits for both loads; the list builder gets the categories and whether any
		// recent emoji exists.
		return repo.loadCategories().zipWith(repo.loadRecent())
			.map { (categories, recent) -> EmojiListBuilder.INSTANCE.invoke(categories, recent.isNotEmpty()) }
	}

	override fun selectSection(section: Section, select: Int?, userAction: Boolean) {
		super.selectSection(section, select, userAction)
		val repo = emojiRepo
		// Only category and recent sections load; any other kind throws before a request is made.
		val single: Single<List<Emoji>> = when (section) {
			is CategoryItem -> repo.loadEmojis(section.category.id)
			is RecentItem -> repo.loadRecent()
			else -> throw IllegalArgumentException()
		}
		// Loads on the I/O scheduler and returns to the main one; a failure goes to
		// showErrorAndReset.
		val disposable: Disposable = single.subscribeOn(schedulers.ioThread())
			.observeOn(schedulers.mainThread2())
			.subscribe({ result -> onSectionLoaded(section, result) }, ::showErrorAndReset)
		compositeDisposable.add(disposable)
		debounceDisposable = disposable
	}

	override fun onViewBound() {
		view?.setupContentPreview(StatusKind.FIRST_KIND)
	}

	// A section's emojis: shown when there are some, else the earlier section stays selected.
	private fun onSectionLoaded(section: Section, result: List<Emoji>) {
		val items = mapItems(result)
		if (items.isEmpty()) {
			// An empty first section clears the screens; later, the empty section is unselected
			// and the last section that had emojis is selected again.
			if (placeholderSection == null) (navigator as ScreenNavigator).clearScreens()
			else { section.isSelected = false; placeholderSection?.isSelected = true }
		} else {
			placeholderSection = section
			results = items
			view?.onItems(items)
		}
	}
}
