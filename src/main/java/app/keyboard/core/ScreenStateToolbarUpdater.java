package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.toolbar.TypingSessionData;
import ui.viewbinding.InputViewBinding;

/**
 * Updates the toolbar's suggestion state on a navigation screen change, then forwards the state to
 * the toolbar buttons view.
 */
public final class ScreenStateToolbarUpdater implements ScreenStateListener {
  public final MochaIME ime;

  public ScreenStateToolbarUpdater(MochaIME ime) {
    this.ime = ime;
  }

  @Override
  public void onStateChanged(boolean hasScreen) {
    DebugLogTree tree = LogFacade.logger;
    tree.d("On navigation screen state changed. Has screen? " + hasScreen);
    MochaIME mochaIME = this.ime;
    InputViewBinding viewBinding = MochaIME._access$getViewBinding$p$s_580602425(mochaIME);
    if (viewBinding != null) {
      ToolbarView toolbarView = viewBinding.toolbarView;
      boolean allowSuggestions = mochaIME.shouldAllowSuggestions();

      tree.d("onNavigationScreenStateChanged: hasScreen: " + hasScreen + ", allowSuggestions: " + allowSuggestions);
      Nc.Z_2 behaviorSubject = toolbarView.clipboardState;
      Object old;
      // Retry loop: it reads the value and retries until k accepts the copy made from that same
      // read. The copy carries the current allowSuggestions.
      do {
        old = behaviorSubject.getValue();
      } while (!behaviorSubject.k(old, TypingSessionData.copy$default((TypingSessionData) old, null, null, false, allowSuggestions, false, 23)));

      toolbarView.toolbarButtonsView.screenStateListener.onStateChanged(hasScreen);
    }
  }
}
