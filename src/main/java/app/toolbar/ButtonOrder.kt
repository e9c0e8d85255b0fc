package app.toolbar

import app.keyboard.core.ButtonBase
import app.keyboard.core.ReturnButton

/** The order of the toolbar's shown buttons: the return button first, the others as given. */
object ButtonOrder {
    @JvmField
    val RETURN_BUTTON_FIRST: Comparator<ButtonBase> = compareBy { if (it is ReturnButton) 0 else 1 }
}

/**
 * Shows on the "more" button whether the expand holder is active (a hidden button's panel is
 * open, or the expanded buttons show): it then looks pressed.
 */
class MoreButtonBinding(
    private val moreView: com.qualeren.keyboard.framework.toolbar.internal.ButtonView,
    private val toolbar: ToolbarButtonsView,
) : () -> Unit {
    override fun invoke() {
        moreView.isActivated = toolbar.expandButton?.active == true
        moreView.styles = toolbar.styles
    }
}
