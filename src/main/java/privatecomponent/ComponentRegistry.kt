package privatecomponent

import privatesdk.PrivateSdk

/**
 * Where the SDK's components find the app component they depend on (the framework component and
 * the connectivity sdk take it from here).
 */
object ComponentRegistry {
    @JvmStatic
    val component: PrivateSdk
        get() = PrivateSdk.privateInstance
}
