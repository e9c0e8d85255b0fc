/*
 * Treats the position as the keyboard height, read from and written to the views handler. That
 * handler must be a KeyboardViewManager, or the casts throw ClassCastException.
 */
package app.browser.toolbar;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;

public final class ViewPositionAccessor extends PositionAccessor {
    public ViewPositionAccessor(ViewsHandler viewsHandler) {
        super(viewsHandler);
    }

    @Override
    public final int getPosition() {
        // The height comes straight from the manager, unconverted.
        return ((KeyboardViewManager) this.views).getKeyboardHeight();
    }

    @Override
    public final void setPosition(int position) {
        ((KeyboardViewManager) this.views).setKeyboardHeight(position, false);
    }
}
