/*
 * Routes two-argument callbacks from several screens to presenter and view code, choosing a branch
 * by the integer kind fixed at construction and casting the stored host and both arguments to the
 * types that branch expects. Theme rows select a theme or start a download through the presenter's
 * repository and disposable container. Emoji and quick-link taps are passed straight on, list
 * positions are tested for selectability, and video rows log a tap event and then open, share or
 * play the video. Kinds 0 and 1 return false, kind 7 returns the selectability flag, and most
 * other branches return Unit. A host or argument of the wrong type fails with a ClassCastException
 * at its cast.
 */
package app.di2

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.events.internal.track.AnalyticsEventBuilder
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import com.calsara.keyboard.features.mainApp.themes.themes.DownloadState
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter
import app.keyboard.theme.DownloadableKeyboardTheme
import app.themes.items.DownloadStatus
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeItem
import app.themes.screen.DownloadCompleteAction
import app.themes.screen.DownloadErrorHandler
import app.themes.screen.DownloadProgressConsumer
import app.themes.screen.ErrorConsumer
import app.themes.screen.ThemeGridPresenter
import app.download.DownloadToken
import app.emoji.EmojiItemState
import app.emoji.EmojiScreenView
import app.list.SectionedList
import app.list.selection.SelectionState
import app.social.filters.MiviLorPresenter
import app.social.filters.VideoInfo
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.Screen
import app.util.EventFactory
import app.telemetry.helpers.SdkUtils
import app.search.navigation.NavigatorHolder

/**
 *  Bound function reference that forwards to its target selected by kind
 */
internal class ActionDispatcher(
    private val kind: Int,
    private val host: Any,
) : Function2<Any, Any, Any> {

    /**
     * Each arm reads p1 and p2 with its own casts, and an arm that returns early still returns
     * Unit, so callers get the same result as from a normal finish.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        return when (this.kind) {
            0,
            1
            -> {
                (this.host as MiviLorApiClientFactory).onStop()
                // Kinds 0 and 1 ignore both arguments and answer false after stopping the host.
                false
            }

            2
            -> {
                val themeItem = p1 as ThemeItem
                val position = p2 as Int
                val presenter = this.host as ThemeGridPresenter
                // A tap on the row that is already downloading is not logged; the position is sent
                // unchanged as the event position.
                if (themeItem.state != DownloadStatus.Downloading) {
                    presenter.analytics.dispatch(
                        AnalyticsEventBuilder.createButtonTappedEvent(
                            themeItem.theme.getId(),
                            Screen.KEYBOARD_THEMES,
                            position = position
                        ),
                        false
                    )
                }
                // The branch is chosen by the enum ordinal: 0 and 1 select the theme, 2 starts a
                // download, and 3 returns at once, which also skips hiding the container below.
                when (themeItem.state.ordinal) {
                    0, 1 -> presenter.view?.selectTheme(themeItem)
                    2 -> {
                        val schedulers = presenter.schedulers
                        // Only one grid download is tracked at a time: the earlier subscription is
                        // taken out of the composite, and its row is put back to Downloadable and
                        // redrawn before the new download starts.
                        val previousDisposable = presenter.downloadDisposable
                        if (previousDisposable != null) {
                            presenter.compositeDisposable.remove(previousDisposable)
                        }
                        val previousItem = presenter.downloadingItem
                        if (previousItem != null) {
                            previousItem.state = DownloadStatus.Downloadable
                            (previousItem.onStateChanged as () -> Unit)()
                        }
                        // The cast assumes that a row with this ordinal holds a
                        // DownloadableKeyboardTheme; otherwise it throws after the previous row
                        // has already been reset.
                        val theme = themeItem.theme as DownloadableKeyboardTheme
                        // The new row becomes the tracked one and redraws as Downloading before
                        // the repository is asked for the file.
                        presenter.downloadingItem = themeItem
                        themeItem.state = DownloadStatus.Downloading
                        (themeItem.onStateChanged as () -> Unit)()
                        // The checksum becomes the download token; the work is subscribed on the
                        // subscribe scheduler and its results arrive on the observe scheduler.
                        val observable = presenter.repository
                            .observeThemeDownload(theme, DownloadToken(theme.checksum))
                            .observeOn(schedulers.observeScheduler())
                            .subscribeOn(schedulers.subscribeScheduler())
                        // Progress, errors and completion each go to their own handler, and the
                        // error and completion handlers receive the presenter and this row.
                        val disposable = observable.subscribe(
                            DownloadProgressConsumer(0),
                            ErrorConsumer(DownloadErrorHandler(presenter, themeItem), 0),
                            DownloadCompleteAction(presenter, themeItem, theme)
                        )
                        // The disposable is kept both as the current download, so the next tap can
                        // remove it, and in the composite.
                        presenter.downloadDisposable = disposable
                        presenter.compositeDisposable.add(disposable)
                    }
                    3 -> return Unit
                }
                // After a select or a download start, the container in the view's binding is
                // hidden; with no view attached, nothing is hidden.
                presenter.view?.let {
                    (it.binding.container as LinearLayout).visibility = View.GONE
                }
                Unit
            }

            // Both kinds show the emoji preview for the given view and item state.
            3,
            4
            -> {
                (this.host as EmojiScreenView).showPreview(p1 as View, p2 as EmojiItemState)
                Unit
            }

            5
            -> {
                val themeListItem = p1 as ThemeListItem
                val position = p2 as Int
                val themesPresenter = this.host as ThemesPresenter
                // A tap on a row that is already downloading returns before analytics and changes
                // nothing.
                if (themeListItem.state is DownloadState.Downloading) {
                    return Unit
                }
                themesPresenter.analytics.dispatch(
                    AnalyticsEventBuilder.createButtonTappedEvent(
                        themeListItem.theme.getId(),
                        Screen.APP_THEMES,
                        position = position
                    ),
                    false
                )
                val compositeDisposable = themesPresenter.disposables
                // Without the presenter's disposable container the tap is logged, but nothing else
                // happens.
                if (compositeDisposable == null) {
                    return Unit
                }
                // Any earlier load subscription is dropped and the previous picker row is put back
                // to Downloadable, even when the tapped theme turns out not to be downloadable.
                val loadDisposable = themesPresenter.loadDisposable
                if (loadDisposable != null) {
                    compositeDisposable.remove(loadDisposable)
                }
                val themeItem = themesPresenter.pickerItem
                if (themeItem != null) {
                    themeItem.state = DownloadState.Downloadable
                    (themeItem.onSelect as () -> Unit)()
                }
                val theme = themeListItem.theme
                // A theme that is not downloadable opens the picker panel and leaves pickerItem
                // unchanged; while isLoading stays true, further such taps do nothing here.
                if (theme !is DownloadableKeyboardTheme) {
                    if (!themesPresenter.isLoading) {
                        themesPresenter.isLoading = true
                        val themePickerPanel = themesPresenter.fragment
                        if (themePickerPanel != null) {
                            themePickerPanel.showPicker(themeListItem)
                        }
                    }
                } else {
                    // A downloadable theme becomes the picker row, starts at progress 0 and
                    // redraws before the subscription begins.
                    themesPresenter.pickerItem = themeListItem
                    themeListItem.state = DownloadState.Downloading(0f)
                    (themeListItem.onSelect as () -> Unit)()
                    val themeRepository = themesPresenter.repository
                    // Progress and the result reach the row through the repository's listener. A
                    // download that fails puts the row back so it can be tapped again.
                    val disposable = themeRepository.observeThemeDownload(
                        theme,
                        DownloadToken(theme.checksum)
                    ).observeOn(themesPresenter.schedulers.mainThread2()).subscribe({}, { error ->
                        themeListItem.state = DownloadState.Downloadable
                        (themeListItem.onSelect as () -> Unit)()
                        themesPresenter.errorPresenter.showErrorMessage(error)
                    })
                    // The disposable is stored so that the next tap can remove it from the
                    // container.
                    themesPresenter.loadDisposable = disposable
                    compositeDisposable.add(disposable)
                }
                Unit
            }

            6
            -> {
                // The host's router holder instance must be a NavigatorHolder; the link and its
                // position go unchanged to its quick-link router.
                val quickLink = p1 as QuickLink
                val position = p2 as Int
                ((this.host as SearchViewModel).routerHolder.instance as NavigatorHolder).quickLinkRouter.onQuickLinkClick(
                    quickLink,
                    position
                )
                Unit
            }

            7
            -> {
                val list = p1 as SectionedList
                val position = p2 as Int
                val selectionState = this.host as SelectionState
                // Header positions are never selectable, and itemAt is not reached for them, so a
                // header at position 0 yields false. The result is stored on the selection state
                // and also returned.
                val selectable = !list.isHeader(position) && list.itemAt(position).isSelectable()
                selectionState.selectable = selectable
                selectable
            }

            // Visibility is checked for the index in p1; p2 is unused.
            8,
            9
            -> (this.host as MiviLorPresenter).isItemVisible(p1 as Int)

            10
            -> {
                val videoInfo = p1 as VideoInfo
                val position = p2 as Int
                val miviLorPresenter = this.host as MiviLorPresenter
                // The read-more tap is logged only when screen analytics exist, with the URL as
                // extra when present and a one-based order, so position 0 is sent as order 1. The
                // URL, possibly null, is opened either way.
                val str = videoInfo.url
                val screenAnalytics = miviLorPresenter.screenAnalytics
                if (screenAnalytics != null) {
                    val analytics = miviLorPresenter.analytics
                    EventFactory.newEvent(0, "ui_button_tapped", "name", "read_more").apply {
                        this.put("screen_name", screenAnalytics.name)
                        screenAnalytics.type?.let { this.put("screen_type", it) }
                        str?.let { this.put("extra", it) }
                        this.putInt(position + 1, "order")
                        analytics.dispatch(this, false)
                    }
                }
                miviLorPresenter.linkNavigator.openLink(str)
                Unit
            }

            11
            -> {
                val videoInfo = p1 as VideoInfo
                val position = p2 as Int
                val miviLorPresenter = this.host as MiviLorPresenter
                val editor = miviLorPresenter.editor
                val url = videoInfo.url
                val screenAnalytics = miviLorPresenter.screenAnalytics
                if (screenAnalytics != null) {
                    val analytics = miviLorPresenter.analytics
                    // This event has the same shape as the read-more event but is named share.
                    EventFactory.newEvent(0, "ui_button_tapped", "name", "share").apply {
                        this.put("screen_name", screenAnalytics.name)
                        screenAnalytics.type?.let { this.put("screen_type", it) }
                        url?.let { this.put("extra", it) }
                        this.putInt(position + 1, "order")
                        analytics.dispatch(this, false)
                    }
                }
                // Direct insertion needs an input class, the low four bits of inputType, equal to
                // 1; a missing editor info counts as 0 and falls through to the share sheet.
                val editorInfo = (editor as InputConnectionEditor).ime.currentInputEditorInfo
                val inputClass = (editorInfo?.inputType ?: 0) and 15
                if (inputClass == 1) {
                    // The variation bits (mask 4080) must be 0, 64 or 80, and the action bits of
                    // imeOptions (mask 255) must be 0, 1, 6 or 4. For example, inputType 81 gives
                    // 81 and 15 = 1 and 81 and 4080 = 80, so it qualifies.
                    val inputVariation = (editorInfo?.inputType ?: 0).toInt() and 4080
                    val option = editor.ime.currentInputEditorInfo?.imeOptions?.and(255)
                    if (inputVariation == 0 || inputVariation == 64 || inputVariation == 80) {
                        if (option == 0 || option == 1 || option == 6 || option == 4) {
                            // plain text fields get the link inserted directly
                            if (editor.getSurroundingText().length == 0) {
                                // An empty field gets the bare URL; otherwise a newline separates
                                // the URL from the existing text. A null URL commits nothing, yet
                                // the counter is still recorded and the share sheet is skipped.
                                url?.let { editor.commitComposedText(it) }
                                miviLorPresenter.sessionAnalytics.recordEvent("shlink_inserted_count")
                                return Unit
                            } else {
                                url?.let { editor.commitComposedText("\n$it") }
                                miviLorPresenter.sessionAnalytics.recordEvent("shlink_inserted_count")
                                return Unit
                            }
                        }
                    }
                }
                val linkNavigator = miviLorPresenter.linkNavigator
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", url)
                val chooser = Intent.createChooser(intent, url)
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the navigator's context
                // is not an activity.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                linkNavigator.context.startActivity(chooser)
                // A click is tracked only if the navigator has an impression tracker, and the
                // inserted-link counter is recorded on this path too, so each share tap counts
                // once.
                val impressionTracker = linkNavigator.impressionTracker
                if (impressionTracker != null) {
                    impressionTracker.trackClick()
                }
                miviLorPresenter.sessionAnalytics.recordEvent("shlink_inserted_count")
                Unit
            }

            else -> {
                // Any kind not matched above, including negative values and values of 12 or more,
                // lands here and plays the video.
                val selection = p1 as VideoInfo
                val position = p2 as Int
                val miviLorPresenter = this.host as MiviLorPresenter
                val screenAnalytics = miviLorPresenter.screenAnalytics
                if (screenAnalytics != null) {
                    val analytics = miviLorPresenter.analytics
                    val url = selection.url
                    EventFactory.newEvent(0, "ui_button_tapped", "name", "play").apply {
                        this.put("screen_name", screenAnalytics.name)
                        screenAnalytics.type?.let { this.put("screen_type", it) }
                        url?.let { this.put("extra", it) }
                        this.putInt(position + 1, "order")
                        analytics.dispatch(this, false)
                    }
                }
                // The selection is stored before the view check, so it is kept even when no view
                // is attached and nothing plays.
                miviLorPresenter.selection = selection
                val miviLorView = miviLorPresenter.view
                if (miviLorView != null) {
                    // Type ordinal 1 picks the YouTube controller and 2 picks the Twitch
                    // controller; any other type throws IllegalArgumentException after the tap has
                    // already been logged and stored.
                    val controller = when (selection.type.ordinal) {
                        1 -> miviLorView.youtubeController
                        2 -> miviLorView.twitchController
                        else -> throw IllegalArgumentException()
                    }
                    miviLorView.player = controller
                    miviLorView.bindings.value.titleText.text = selection.title
                    controller.play(selection)
                    // In portrait the player is attached inline; in any other orientation the
                    // full-screen player opens.
                    if (SdkUtils.isPortrait(miviLorPresenter.context)) {
                        miviLorView.attachPlayerView()
                        return Unit
                    } else {
                        miviLorPresenter.openFullScreenPlayer()
                        return Unit
                    }
                }
                Unit
            }
        }
    }
}
