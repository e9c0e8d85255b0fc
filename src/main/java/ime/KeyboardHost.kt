package ime

import analytics.KeyboardAnalytics
import app.keyboard.core.Editor
import app.keyboard.core.KeysHandler
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.ViewsHandler
import injection.ImeComponent

/** What the keyboard service offers its features: the field, the keys, the screens, the views. */
interface KeyboardHost {
    val keyboardAnalytics: KeyboardAnalytics
    val editor: Editor
    val keysHandler: KeysHandler
    val navigator: Navigator
    val viewsHandler: ViewsHandler
    val lifecycleOwner: LifecycleOwner

    /** The service's component (its analytics, configuration, languages). */
    val imeComponent: ImeComponent
}
