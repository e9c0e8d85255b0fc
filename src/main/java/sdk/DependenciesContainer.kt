package sdk

import app.di3.BrowserComponentDependencies
import app.keyboard.core.ButtonBase
import app.keyboard.core.ImeLifecycleListener
import kotlinx.coroutines.flow.Flow

/**
 * What the keyboard service takes from the program: the app's component, the theme (its cache,
 * its changes, the toolbar's look), the features that follow the keyboard's lifecycle and the
 * toolbar's buttons.
 */
interface DependenciesContainer {
    val appComponent: BrowserComponentDependencies

    val keyboardEvents: KeyboardEvents

    fun themeComponent(): ThemeComponent

    /** Emits each time the user picks another theme. */
    fun themeUpdates(): Flow<Any?>

    fun toolbarTheme(): app.sync.ToolbarStyles

    /** The features that follow the keyboard's lifecycle. */
    fun plugins(): Set<ImeLifecycleListener>

    /** The toolbar's buttons, built from the keyboard configuration. */
    suspend fun toolbarButtons(): List<ButtonBase>
}
