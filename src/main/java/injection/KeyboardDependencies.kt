package injection

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import app.ads.banner.BannerAdPresenter
import app.di3.BrowserComponentDependencies
import app.keyboard.core.ButtonBase
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.theme.KeyboardThemeColors
import app.keyboard2.ToolbarButtonsFactory
import app.onboarding.OnboardingPreferences
import app.search2.SearchWidgetController
import app.sync.ToolbarPalette
import app.sync.ToolbarStyles
import com.qualeren.keyboard.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import reference.ImeReference
import sdk.DependenciesContainer
import sdk.KeyboardEvents
import sdk.ThemeCache
import sdk.ThemeComponent
import sdk.ThemeManager
import widgets.WidgetController

/**
 * The keyboard service's dependencies as the program builds them from its app component: the
 * keyboard's theme (its look, kept until the configuration or the theme changes; the theme
 * repository's selections are its theme updates), the toolbar's
 * buttons from the keyboard configuration, and the SDK's requests to the keyboard.
 */
class KeyboardDependencies(
    override val appComponent: BrowserComponentDependencies,
    private val context: Context,
) : DependenciesContainer, ThemeComponent, ThemeManager, ThemeCache {
    override val keyboardEvents = KeyboardEvents()
    private val themeChanges = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    private var toolbarStyles: ToolbarStyles? = null
    private val plugins = LinkedHashSet<ImeLifecycleListener>()

    init {
        // A theme picked anywhere (the main app's themes tab too) reaches the running keyboard.
        appComponent.themeRepository().listeners.add { themeChanges.tryEmit(Unit) }
    }

    override fun themeComponent(): ThemeComponent = this

    override fun themeManager(): ThemeManager = this

    override val themeCache: ThemeCache
        get() = this

    override fun invalidate() {
        toolbarStyles = null
    }

    override fun themeUpdates(): Flow<Any?> = themeChanges

    override fun toolbarTheme(): ToolbarStyles {
        // The picked theme's toolbar colours; the default theme keeps the engine's.
        val theme = KeyboardThemeColors.picked()
        val color = theme?.toolbarColor ?: context.getColor(R.color.engine_keyboard_background)
        val textColor = theme?.toolbarTextColor ?: context.getColor(R.color.engine_key_text)
        return toolbarStyles ?: ToolbarStyles(
            context = context,
            background = ColorDrawable(color),
            palette = ToolbarPalette(
                backgroundColor = color,
                accentColor = textColor,
                primaryColor = textColor,
                notificationColor = context.getColor(R.color.engine_key_pressed),
            ),
            icon = AppCompatResources.getDrawable(context, R.drawable.btn_back),
            logo = appComponent.themeRepository().getSelectedTheme().resources?.toolbarLogo,
        ).also { toolbarStyles = it }
    }

    /**
     * The registered features, and for the keyboard that asks the search widget above its toolbar
     * and the banner above its keys, made as ToolbarActionLambda's plugin list makes them (that list
     * waits out of the build on its other controllers).
     */
    override fun plugins(): Set<ImeLifecycleListener> {
        val ime = ImeReference.instance ?: return plugins
        return plugins + SearchWidgetController(ime.editor, ime.viewsHandler, context, ime.navigator) +
            WidgetController(ime.viewsHandler, appComponent.networkObserver, OnboardingPreferences(context), BannerAdPresenter(context, ime.editor))
    }

    override suspend fun toolbarButtons(): List<ButtonBase> {
        val ime = ImeReference.instance ?: return emptyList()
        val component = ime.imeComponent
        return ToolbarButtonsFactory(component.context, component).create(component.keyboardConfigRepository().toolbarButtons)
    }
}
