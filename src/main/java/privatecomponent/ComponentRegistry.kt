package privatecomponent

import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder

/**
 * Where the SDK's components find the app component they depend on (the framework component and
 * the connectivity sdk take it from here): the root component that the program's start built.
 */
object ComponentRegistry {
    @JvmStatic
    val component: BrowserComponentDependencies
        get() = checkNotNull(ComponentHolder.instance) { "The app component is not built yet" }
}
