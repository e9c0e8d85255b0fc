package privatesdk

import app.analytics.Analytics
import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder
import app.pool.OrderedRegistry
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The SDK's view of the host app's component (a Dagger component dependency): the app's
 * analytics and the registry of ad-click listeners. The program's start builds the app's root
 * component (ComponentHolder.init) before it starts the SDK; privateInstance follows it.
 */
class PrivateSdk private constructor(val component: BrowserComponentDependencies) {

    /** The memoised registry that ad-click listeners are added to. */
    @JvmField
    val adClickedListener: Provider<OrderedRegistry> = DoubleCheck.provider(Provider { OrderedRegistry() })

    fun analytics(): Analytics = component.analytics

    companion object {
        private var current: PrivateSdk? = null

        /** The view of the app's current root component; fails before the program's start built it. */
        @JvmStatic
        val privateInstance: PrivateSdk
            @Synchronized get() {
                val root = checkNotNull(ComponentHolder.instance) { "The app component is not built yet" }
                return current?.takeIf { it.component === root } ?: PrivateSdk(root).also { current = it }
            }
    }
}
