// Holds the AI chat's container for the keyboard that asks for the toolbar's chat button: the
// button adapter injects the keyboard's component, then takes the button from the container.
package text

import app.keyboard.core.KeyboardComponent

object AppHolder {
    @JvmStatic
    var container: ChatContainer? = null

    /** Makes the container for [components] (a keyboard that starts again gets a new one). */
    @JvmStatic
    fun inject(components: KeyboardComponent) {
        if (container?.components !== components) {
            container = ChatContainer(components)
        }
    }
}
