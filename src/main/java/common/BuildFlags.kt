package common

import app.di3.ComponentHolder

/** Feature switches the picker reads: key borders show when the keyboard config enables them. */
object BuildFlags {
    val borderSwitchEnabled: Boolean
        get() = ComponentHolder.instance?.themeRepository()?.kbConfigRepository?.config?.keyBordersFeatureEnabled == true
}
