package app.bindings

import android.view.View
import app.keyboard.core.ButtonBase
import app.toolbar.ToolbarButtonsView
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView

/**
 * Shows a toolbar button's state on its view: pressed-looking while the button's panel is open
 * (visible), greyed while its `enabled` flag is set (the flag greys, as the expanded list reads it),
 * a dot while it has notifications, tinted in the theme unless `clickable` is off (the brand logo
 * keeps its own colours). The button runs it on each change (it is the button's tag), the toolbar
 * again after a theme change.
 */
class ButtonBinding(
    private val toolbar: ToolbarButtonsView,
    private val button: ButtonBase,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        view.isActivated = button.visible
        view.isEnabled = !button.enabled
        (view as? ButtonView)?.let {
            it.hasNotification = button.notificationCount > 0
            it.styles = toolbar.styles
            toolbar.applyButtonTint(it, button.clickable)
        }
    }
}

/**
 * The first toolbar slot: the return button and the logo in one switcher. The return button's view
 * (the child the switcher shows) shows its state as any button's does and the theme's logo when the
 * theme has one; the other child keeps the keyboard's logotype.
 */
class HintBinding(
    private val buttonView: ButtonView,
    private val button: ButtonBase,
    private val toolbar: ToolbarButtonsView,
    private val logoView: ButtonView,
) : () -> Unit {
    private val binding = ButtonBinding(toolbar, button, buttonView)

    override fun invoke() {
        binding()
        logoView.styles = toolbar.styles
        toolbar.styles?.logo?.let { buttonView.setImageDrawable(it) }
    }
}
