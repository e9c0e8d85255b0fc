/*
 * A Screen that also exposes a readable and writable state value.
 */
package keyboard.di;

import app.keyboard.core.Screen;

public interface StateHolder extends Screen {
    Object getState();
    void setState(Object state);
}
