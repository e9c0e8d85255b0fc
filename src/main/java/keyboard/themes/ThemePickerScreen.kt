/*
 * Shows the theme picker in place of the keyboard's keys and keeps its rows' states in step with
 * the repository. onShow builds a new panel, detail view and adapter, registers the resize
 * listener and the theme-applied listener, then loads the rows. A tap goes to onItemClick, and
 * applying a theme calls back through onThemeApplied. onHide undoes each registration and brings
 * the keys back, so each onShow must be paired with one onHide.
 */
package keyboard.themes

import android.content.Context
import app.analytics.ScreenEvent
import app.core.SchedulerProvider
import app.errorhandling.ErrorPresenter
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.Screen
import app.keyboard.theme.DownloadableKeyboardTheme
import app.keyboard.theme.BaseKeyboardTheme
import app.theme.picker.ThemeItem
import app.theme.picker.ThemeListItem
import app.theme.picker.ThemePresenter
import app.theme.picker.ThemeStyles
import app.theme.picker.ThemeView
import app.theme2.ThemeRepository
import app.tracking.Analytics
import com.qualeren.keyboard.themesButton.internal.list.ThemeState
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The in-keyboard theme picker as a keyboard screen (the panel's presenter): on show the panel
 * takes the keys' place and lists the installed themes, then the ones to download from the SDK; a
 * tap on an installed theme opens its detail view (preview, borders, apply), a tap on one to
 * download downloads it first. On hide the keys come back.
 */
class ThemePickerScreen(
    private val context: Context,
    private val viewsHandler: KeyboardViewManager,
    private val lifecycleOwner: LifecycleOwner,
    private val navigator: Navigator,
    private val repository: ThemeRepository,
    private val schedulers: SchedulerProvider,
    private val errorPresenter: ErrorPresenter,
    private val analytics: Analytics,
) : Screen, ThemeRowCallback {
    var button: ButtonBase? = null
    var panel: ThemePickerPanel? = null
    var detail: ThemeView? = null
    private var disposables = CompositeDisposable()

    /** A theme was applied: the keyboard draws itself in it, and the marks follow. */
    private val onThemeApplied: () -> Unit = {
        viewsHandler.ime.onThemeUpdated()
        refreshSelectedTheme()
    }

    override fun getAnalyticsScreen(): ScreenEvent = ScreenEvent.THEMES

    override fun onShow() {
        button?.setVisible(true)
        // onHide disposed the previous container, and a disposed CompositeDisposable disposes
        // anything added to it later, so each showing needs a new one.
        disposables = CompositeDisposable()
        val styles = ThemeStyles(context, repository)
        val presenter = ThemePresenter(repository, analytics)
        val detail = ThemeView(context, viewsHandler, lifecycleOwner, presenter, styles)
        val panel = ThemePickerPanel(context, viewsHandler, lifecycleOwner, detail, styles)
        this.detail = detail
        panel.themesPresenter = this
        panel.themesAdapter = ThemesAdapter(this, styles)
        this.panel = panel
        panel.bindList()
        panel.updateColumns()
        panel.applyIcons()
        panel.updateFooter(false)
        lifecycleOwner.addLifecycleListener(panel.resizeListener)
        repository.listeners.add(onThemeApplied)
        viewsHandler.hostKeyboardContent(panel.root)
        load(panel)
    }

    /** Installed themes first (the keyboard's one marked), then the SDK's themes still to download. */
    private fun load(panel: ThemePickerPanel) {
        val installed = repository.loadThemes()
        val downloadable = repository.refreshThemes()
        // The identity check drops results that arrive for a panel that has since been hidden or
        // replaced by a later onShow.
        disposables.add(
            Single.zip(installed, downloadable) { local, remote -> items(local as List<*>, remote as List<*>) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ items -> if (this.panel === panel) panel.setThemes(items) }, errorPresenter::showErrorMessage)
        )
    }

    private fun items(local: List<*>, remote: List<*>): List<ThemeListItem> {
        // The default theme comes first, then the installed themes, then the remote ones.
        // distinctBy keeps the first row with each id, so installed [A] and remote [A, B] give
        // DEFAULT, the installed A, and B.
        val themes = listOf(ThemeRepository.DEFAULT_THEME) + local.filterIsInstance<BaseKeyboardTheme>() +
            remote.filterIsInstance<BaseKeyboardTheme>()
        return themes.distinctBy { it.id }.map { ThemeItem(it, stateOf(it)) }
    }

    private fun stateOf(theme: BaseKeyboardTheme): ThemeState = when {
        // This is checked before the selection, so a theme that is still to download always shows
        // the Downloaded state.
        theme is DownloadableKeyboardTheme -> ThemeState.Downloaded
        repository.getSelectedTheme().id == theme.id -> ThemeState.Active
        else -> ThemeState.Available
    }

    override fun onItemClick(item: ThemeItem, position: Int) {
        val panel = panel ?: return
        val theme = item.theme
        // Installed themes open straight in the detail view; only downloadable ones go on to the
        // download below.
        if (theme !is DownloadableKeyboardTheme) {
            panel.selectTheme(item)
            return
        }
        // A second tap during a download is ignored, so one theme is never downloaded twice.
        if (item.state == ThemeState.Downloading) return
        item.state = ThemeState.Downloading
        item.listener?.invoke()
        // If the downloaded theme cannot be loaded, the map throws, and the error branch below
        // handles it the same way as a failed download.
        disposables.add(
            repository.downloadTheme(theme.id)
                .map { repository.loadInstalledTheme(theme.id) ?: throw IllegalStateException("Theme ${theme.id} is not installed") }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ installed ->
                    item.theme = installed
                    item.state = ThemeState.Available
                    item.listener?.invoke()
                    if (this.panel === panel) panel.selectTheme(item)
                }, { error ->
                    item.state = ThemeState.Downloaded
                    item.listener?.invoke()
                    errorPresenter.showErrorMessage(error)
                })
        )
    }

    /** After a theme was applied: the marks follow the keyboard's theme. */
    fun refreshSelectedTheme() {
        val items = panel?.themesAdapter?.themes ?: return
        // Rows that are still to download, or are downloading, are skipped so their marks are left
        // as they are. A row's listener runs only when its state really changes.
        items.filterIsInstance<ThemeItem>().filter { it.state != ThemeState.Downloaded && it.state != ThemeState.Downloading }
            .forEach { item ->
                val state = stateOf(item.theme)
                if (state != item.state) {
                    item.state = state
                    item.listener?.invoke()
                }
            }
    }

    /** The panel's close icon. */
    fun close() {
        navigator.clearScreens()
    }

    override fun onHide() {
        // Disposing first stops pending load and download callbacks before the panel goes away.
        disposables.dispose()
        repository.listeners.remove(onThemeApplied)
        // A hide without a show, or a second hide, stops here. Clearing panel makes any callback
        // still in flight fail its identity check.
        val panel = panel ?: return
        this.panel = null
        lifecycleOwner.removeLifecycleListener(panel.resizeListener)
        detail?.takeIf { it.bound }?.unbind()
        viewsHandler.restoreKeyboardLayout()
        button?.setVisible(false)
    }
}
