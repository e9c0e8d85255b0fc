/*
 * An abstract integer position over a views handler that is fixed at construction; each subclass
 * decides what the position means.
 */
package app.browser.toolbar;

import app.keyboard.core.ViewsHandler;

public abstract class PositionAccessor {
    public final ViewsHandler views;

    public PositionAccessor(ViewsHandler viewsHandler) {
        this.views = viewsHandler;
    }

    public abstract int getPosition();

    public abstract void setPosition(int i);
}
