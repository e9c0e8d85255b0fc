package com.qualeren.keyboard.themesButton

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import common.LinkedProvider
import dagger.internal.DoubleCheck
import pairing.PairedProvider
import providers.IndexedProvider
import scoping.TripleProvider
import shared.ThemeServiceInjector
import switching.SwitchProvider
import themelist.ThemesDependenciesProvider
import themelist.ThemesSourceProvider
import themes.ComponentsProvider
import themes.HolderProvider
import themes.ThemesButton
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

@Keep
class ThemesButtonAdapter: ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton
    ): ButtonBase {
        // Every HolderProvider below reads from this single instance.
        val dependencies = ThemeServiceInjector.privateInstance

        // wire up the providers; the numbers select what each provider supplies
        val dependencyProvider1 = HolderProvider(dependencies, 1)
        val componentsProvider1 = ComponentsProvider(components, 1)
        val componentsProvider0 = ComponentsProvider(components, 0)
        val dependencyProvider3 = HolderProvider(dependencies, 3)
        val dependencyProvider0 = HolderProvider(dependencies, 0)
        val pairedProvider0 = PairedProvider(dependencyProvider3, dependencyProvider0, 0)
        val switchProvider = SwitchProvider(dependencyProvider3, 2)
        // DoubleCheck.provider creates one instance and reuses it, so both ThemesSourceProviders
        // share the same object.
        val scopedProvider = DoubleCheck.provider(
            TripleProvider(dependencyProvider3, switchProvider, dependencyProvider1, 1)
        )
        val sourceProvider1 = ThemesSourceProvider(
            dependencyProvider1,
            componentsProvider1,
            componentsProvider0,
            pairedProvider0,
            scopedProvider,
            1
        )
        // This takes sourceProvider1 in the slot where sourceProvider1 takes pairedProvider0, so
        // the two are chained.
        val sourceProvider0 = ThemesSourceProvider(
            dependencyProvider1,
            componentsProvider1,
            componentsProvider0,
            sourceProvider1,
            scopedProvider,
            0
        )
        val dependencyProvider6 = HolderProvider(dependencies, 6)
        val dependencyProvider2 = HolderProvider(dependencies, 2)
        val linkedProvider = LinkedProvider(dependencyProvider1, dependencyProvider2, 1)
        val indexedProvider = IndexedProvider(dependencyProvider1, 3)
        val pairedProvider1 = PairedProvider(linkedProvider, indexedProvider, 1)
        val dependencyProvider5 = HolderProvider(dependencies, 5)
        val dependencyProvider4 = HolderProvider(dependencies, 4)
        val dependenciesProvider = ThemesDependenciesProvider(
            sourceProvider0,
            dependencyProvider3,
            dependencyProvider6,
            pairedProvider1,
            dependencyProvider5,
            dependencyProvider4,
            componentsProvider0,
            componentsProvider1,
            dependencyProvider0,
            0
        )

        // The button gets the context from the injector's dependencies, not the context parameter
        // passed to create().
        val sdkContext = dependencies.context
        val lifecycleOwner = components.lifecycleOwner
        com.bumptech.glide.c_2.k(lifecycleOwner)
        // DoubleCheck.lazy defers building the dependencies until the first get() and returns that
        // same instance afterwards.
        val lazyDependencies = DoubleCheck.lazy(dependenciesProvider)
        val navigator = components.navigator
        com.bumptech.glide.c_2.k(navigator)
        val browserTabsStore = dependencies.browserTabsStore()
        com.bumptech.glide.c_2.k(browserTabsStore)

        return ThemesButton(
            context = sdkContext,
            lifecycle = lifecycleOwner,
            lazyProvider = lazyDependencies,
            navigator = navigator,
            browserTabsStore = browserTabsStore
        )
    }
}
