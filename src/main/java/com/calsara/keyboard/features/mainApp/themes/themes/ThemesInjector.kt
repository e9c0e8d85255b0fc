package com.calsara.keyboard.features.mainApp.themes.themes

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder
import app.themepicker.ThemePickerFragment
import picker.ThemePickerPresenter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Provider

/**
 * The themes screen's members from the root graph, for a host that does not inject its fragments
 * (the grid's piece of the main app's graph, written the way the generated injectors are): the
 * presenter over the graph's theme repository, and an injector for the grid's child fragments, the
 * theme picker dialog, which takes its presenter from it as it is attached.
 */
object ThemesInjector {
    @JvmStatic
    fun inject(fragment: ThemesFragment) {
        val graph = ComponentHolder.instance
        fragment.presenter = ThemesPresenter(
            graph.themeRepository(),
            graph.schedulers,
            graph.analytics,
            ThemesObserverHolder(),
            graph.errorPresenter,
            null,
        )
        fragment.analytics = graph.analytics
        val pickerFactory = Provider<AndroidInjector.Factory<*>> { PickerInjectorFactory(graph) }
        fragment.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance<Any>(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(ThemePickerFragment::class.java to pickerFactory),
            emptyMap(),
        )
        // The picker opens as a child of the grid; it is injected through the grid's injector.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (f is ThemePickerFragment) AndroidSupportInjection.inject(f)
                }
            },
            false,
        )
    }

    /** Builds the picker's injector: a fresh presenter over the graph's theme repository. */
    private class PickerInjectorFactory(val graph: BrowserComponentDependencies) : AndroidInjector.Factory<ThemePickerFragment> {
        override fun create(instance: ThemePickerFragment): AndroidInjector<ThemePickerFragment> = AndroidInjector { picker ->
            picker.presenter = ThemePickerPresenter(graph.themeRepository(), graph.schedulers, graph.analytics, graph.errorPresenter)
        }
    }
}
