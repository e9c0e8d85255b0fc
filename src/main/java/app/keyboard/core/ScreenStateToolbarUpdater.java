/*
 * When the navigator gains or loses its screen and the input view exists, refreshes the toolbar.
 * It writes the current suggestion permission into the toolbar's clipboard state and passes the
 * new screen state to the logo. Without a view binding nothing changes.
 */
package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.toolbar.TypingSessionData;
import ui.viewbinding.InputViewBinding;

public final class ScreenStateToolbarUpdater implements ScreenStateListener {
  public final MochaIME ime;

  public ScreenStateToolbarUpdater(MochaIME ime) {
    this.ime = ime;
  }

  @Override
  public void onStateChanged(boolean hasScreen) {
    DebugLogTree tree = LogFacade.logger;
    tree.debug("On navigation screen state changed. Has screen? " + hasScreen);
    MochaIME mochaIME = this.ime;
    InputViewBinding viewBinding = mochaIME.getViewBinding();
    if (viewBinding != null) {
      ToolbarView toolbarView = viewBinding.toolbarView;
      boolean allowSuggestions = mochaIME.shouldAllowSuggestions();

      tree.debug("onNavigationScreenStateChanged: hasScreen: " + hasScreen + ", allowSuggestions: " + allowSuggestions);
      kotlinx.coroutines.flow.MutableStateFlow behaviorSubject = toolbarView.clipboardState;
      Object old;
      // The compareAndSet loop retries when another writer changed the state between the read and
      // the write, so no concurrent update is lost. The copy takes allowSuggestions from this
      // call.
      do {
        old = behaviorSubject.getValue();
      } while (!behaviorSubject.compareAndSet(old, TypingSessionData.copy$default((TypingSessionData) old, null, null, false, allowSuggestions, false, 23)));

      toolbarView.toolbarButtonsView.logoStateListener.onStateChanged(hasScreen);
    }
  }
}
