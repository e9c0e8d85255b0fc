/*
 * Builds the themes toolbar button from two sources. The process-wide ComponentHolder instance
 * supplies the context and theme repository, and the KeyboardComponent supplies the lifecycle
 * owner and navigator. A ThemePickerScreenProvider built from both is wrapped in DoubleCheck.lazy,
 * so ThemesButton gets one memoized instance on first use.
 */
package com.qualeren.keyboard.themesButton

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import app.di3.ComponentHolder
import dagger.internal.DoubleCheck
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import kotlin.jvm.internal.Intrinsics

@Keep
class ThemesButtonAdapter: ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton
    ): ButtonBase {
        // Throws NullPointerException if ComponentHolder.instance has not been set before this
        // button is created.
        val dependencies = ComponentHolder.instance!!
        val dependenciesProvider = ThemePickerScreenProvider(dependencies, components)

        val sdkContext = dependencies.context
        val lifecycleOwner = components.lifecycleOwner
        // Each check throws NullPointerException here when the value is null, rather than later
        // inside ThemesButton.
        Intrinsics.checkNotNull(lifecycleOwner)
        val lazyDependencies = DoubleCheck.lazy(dependenciesProvider)
        val navigator = components.navigator
        Intrinsics.checkNotNull(navigator)
        val browserTabsStore = dependencies.themeRepository()
        Intrinsics.checkNotNull(browserTabsStore)

        return ThemesButton(
            context = sdkContext,
            lifecycle = lifecycleOwner,
            lazyProvider = lazyDependencies,
            navigator = navigator,
            browserTabsStore = browserTabsStore
        )
    }
}
