// A GenericButton's lifecycle hook: kind 2 of keyboard/themes/LifecycleCallback (which stays out with its video, sync and social-hub kinds).
package app.keyboard.suggest;

import app.core.LogFacade;
import app.keyboard.core.ImeLifecycleListener;

/**
 * The button rechecks its status when the editor info is updated (updateViewLayout) and when the
 * keyboard comes back (onBackPressed); the other hooks do nothing.
 */
public final class ButtonStatusListener implements ImeLifecycleListener {
    public final GenericButton button;

    public ButtonStatusListener(GenericButton button) {
        this.button = button;
    }

    @Override
    public void onBackPressed() {
        LogFacade.logger.debug("onRestart [" + button.hashCode() + "] " + button);
        button.checkStatus();
    }

    @Override
    public void updateViewLayout() {
        LogFacade.logger.debug("onUpdateEditorInfo [" + button.hashCode() + "] " + button);
        button.checkStatus();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }
}
