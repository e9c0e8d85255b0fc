package picker

import app.analytics.Analytics
import app.core.SchedulerProvider
import app.errorhandling.ErrorPresenter
import app.keyboard.theme.ThemeReference
import app.theme2.ThemeRepository
import app.themepicker.ThemePickerFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * The picker dialog's presenter: once the picked theme is installed (ThemeRepository.downloadTheme
 * answers), it shows the theme's preview and applies the theme to the keyboard, bordered as the
 * switch was (saved state) or as the keyboard's theme is.
 */
class ThemePickerPresenter(
    val browserTabsStore: ThemeRepository,
    val schedulerProvider: SchedulerProvider,
    val analytics: Analytics,
    val errorPresenter: ErrorPresenter,
) {
    lateinit var themeId: String
    var view: ThemePickerFragment? = null
    var disposable = CompositeDisposable()
    /** The switch's state saved with the dialog, null on first creation. */
    var savedBorderSwitched: Boolean? = null
    /** The theme shown, once installed. */
    var theme: ThemeReference? = null

    fun handleDownloadedTheme(result: Any) {
        val repository = browserTabsStore
        val installed = repository.loadInstalledTheme(result as? String ?: themeId)
            ?: throw IllegalStateException("Theme $themeId is not installed")
        theme = installed
        val bordered = savedBorderSwitched
            ?: (repository.isSelectedTheme(installed) && repository.isSelectedThemeBordered())
        val fragment = view ?: return
        fragment.borderSwitched = bordered
        fragment.binding?.let { binding ->
            binding.bordersSwitch.isChecked = bordered
            val preview = if (bordered) installed.resources.previewBordered else installed.resources.preview
            if (preview != null) binding.preview.setImageDrawable(preview)
        }
        repository.selectTheme(installed, bordered)
    }
}
