// The social hub's callbacks, each the hub's piece of a merged grab-bag of the first commit (the
// back key and row taps of app/di2/ActionDispatcher kinds 8 to 12, the filter tap and network
// events of app/keyboard/suggest/CallbackDispatcher kinds 17 to 19, the info card's close of the
// SDK's ImpressionAction kind 24, a filter chip's selected state of connection/SwitchLambda kind
// 19 and the theme refresh of keyboard/themes/LifecycleCallback kind 3).
package app.social.filters

import android.content.Intent
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenEvent
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.InputConnectionEditor
import app.network.NetworkObserver
import reporting.buttonTappedEvent

/** The back key while the hub shows: the presenter's handleKeyPress. Equal for one presenter. */
class HubKeyCallback(private val presenter: MiviLorPresenter) : (Int, Int) -> Boolean {
    override fun invoke(keyCode: Int, codePoint: Int): Boolean = MiviLorPresenter.handleKeyPress(presenter, keyCode)
    override fun equals(other: Any?) = other is HubKeyCallback && other.presenter === presenter
    override fun hashCode() = System.identityHashCode(presenter)
}

/**
 * A tap on a row: kind 0 opens its link ("read_more"), 1 shares it, 2 plays it. The hub has no
 * video player in this build (the players are ExoPlayer/YouTube-player code merged into app/playback),
 * so play opens the video's link like read-more does.
 */
class RowAction(private val presenter: MiviLorPresenter, private val kind: Int) : (VideoInfo, Int) -> Unit {
    override fun invoke(item: VideoInfo, position: Int) {
        val name = when (kind) { 0 -> "read_more"; 1 -> "share"; else -> "play" }
        presenter.screenAnalytics?.let { presenter.analytics.dispatch(buttonTappedEvent(name, it, item.url, position), false) }
        if (kind == 1) share(item.url) else {
            if (kind == 2) presenter.selection = item
            item.url?.let { presenter.linkNavigator.openLink(it) }
        }
    }

    /**
     * A plain text field (normal, short or long message; action none, done, send or unspecified)
     * gets the link typed in, on a new line after any text; elsewhere the system share sheet opens.
     */
    private fun share(url: String?) {
        val editor = presenter.editor
        val info = (editor as? InputConnectionEditor)?.ime?.currentInputEditorInfo
        val inputType = info?.inputType ?: 0
        val variation = inputType and 4080
        val action = (info?.imeOptions ?: 0) and 255
        if (inputType and 15 == 1 && variation in setOf(0, 64, 80) && action in setOf(0, 1, 4, 6)) {
            url?.let { editor.commitComposedText(if (editor.surroundingText.isEmpty()) it else "\n$it") }
        } else {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            presenter.context.startActivity(Intent.createChooser(intent, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        presenter.keyboardAnalytics.reportCount("shlink_inserted_count")
    }
}

/** A tap on a filter chip: selects it and shows the rows of its platform (all rows for ALL). */
class FilterClickCallback(private val presenter: MiviLorPresenter) : (FilterItem) -> Unit {
    override fun invoke(filter: FilterItem) {
        val key = filter.type.name.lowercase()
        presenter.screenAnalytics?.let { presenter.analytics.dispatch(buttonTappedEvent(key, it), false) }
        val screen = ScreenEvent("social_hub", key)
        presenter.analytics.dispatch(reporting.ScreenEventEvent.fromScreenEvent(screen), false)
        presenter.screenAnalytics = screen
        presenter.selectedSection?.let { it.selected = false; (it.listener as () -> Unit).invoke() }
        filter.selected = true
        (filter.listener as () -> Unit).invoke()
        presenter.selectedSection = filter
        val items = presenter.items ?: return
        val shown = if (filter.type == SocialFilter.ALL) items else
            items.filter { presenter.itemToSection?.get(it) == filter }
        presenter.showItems(filter, shown)
    }
}

/** Network back: a hub that failed (or never loaded) loads again. */
class NetworkCallback(private val presenter: MiviLorPresenter) : io.reactivex.functions.Consumer<NetworkObserver.Event> {
    override fun accept(event: NetworkObserver.Event) {
        if (event == NetworkObserver.Event.CONNECTED &&
            (presenter.viewState == ViewState.Failed || presenter.viewState == ViewState.None)) presenter.showLoading()
    }
}

/** The info card's close: it stays hidden from now on and the list shows again without it. */
class InfoItemCloseAction(private val presenter: MiviLorPresenter) : () -> Unit {
    override fun invoke() {
        val items = presenter.items ?: return
        val section = presenter.selectedSection ?: return
        presenter.screenAnalytics?.let { presenter.analytics.dispatch(buttonTappedEvent("close info card", it), false) }
        presenter.showInfoItem = false
        presenter.preferences.value.edit().putInt("info_item_show_count", 3).apply()
        presenter.showItems(section, items)
    }
}

/** A filter chip shows as selected while its filter is. */
class FilterSelectedUpdater(private val holder: FilterViewHolder, private val item: FilterItem) :
    kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        (holder.binding.root as FrameLayout).isSelected = item.selected
    }
}

/** The keyboard comes back (the theme may have changed): the hub list binds its rows again. */
class HubThemeRefresher(private val view: MiviLorView) : ImeLifecycleListener {
    override fun onResume() {
        val list = view.bindings.list as RecyclerView
        val adapter = list.adapter
        val state: Parcelable? = list.layoutManager?.onSaveInstanceState()
        list.adapter = null
        list.adapter = adapter
        state?.let { list.layoutManager?.onRestoreInstanceState(it) }
    }

    override fun onDestroy() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onBackPressed() {}
    override fun updateViewLayout() {}
    override fun onPause2() {}
}
