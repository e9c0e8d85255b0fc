package injection

import app.di3.BrowserComponentDependencies
import sdk.DependenciesContainer

/**
 * Holds the keyboard framework's dependencies. Unless the program sets its own [component], the
 * first read builds them from the app's root component (app.di3.ComponentHolder), which must be
 * started by then.
 */
object ComponentHolder {
    private var current: DependenciesContainer? = null

    @JvmStatic
    var component: DependenciesContainer
        get() = current ?: run {
            val app: BrowserComponentDependencies = checkNotNull(app.di3.ComponentHolder.instance) { "the app component is not started" }
            KeyboardDependencies(app, app.context).also { current = it }
        }
        set(value) {
            current = value
        }
}
