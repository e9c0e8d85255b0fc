package com.qualeren.keyboard.themesButton

import app.di3.BrowserComponentDependencies
import app.keyboard.core.KeyboardComponent
import app.keyboard.core.KeyboardViewManager
import javax.inject.Provider
import keyboard.themes.ThemePickerScreen

/**
 * The themes button's graph (Dagger-provider style): the picker screen over the app component's
 * theme repository, schedulers, error presenter and analytics, and the keyboard's views,
 * lifecycle and navigator.
 */
class ThemePickerScreenProvider(
    private val dependencies: BrowserComponentDependencies,
    private val components: KeyboardComponent,
) : Provider<ThemePickerScreen> {
    override fun get(): ThemePickerScreen = ThemePickerScreen(
        dependencies.context,
        components.viewsHandler as KeyboardViewManager,
        components.lifecycleOwner,
        components.navigator,
        dependencies.themeRepository(),
        dependencies.schedulers,
        dependencies.errorPresenter,
        dependencies.analytics,
    )
}
