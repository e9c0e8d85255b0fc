/*
 * Shows at most one screen at a time: through these methods, pushing replaces the current screen
 * and clearing empties the stack. The outgoing screen gets onHide before the next one gets onShow.
 * Listeners hear only when the navigator goes from no screen to a screen, or back.
 */
package app.keyboard.core;

import java.util.ArrayList;
import java.util.List;

import app.core.LogFacade;

public final class ScreenNavigator implements Navigator {
  public boolean hasScreen;
  public final ArrayList<Screen> screenStack = new ArrayList<>();
  public final ArrayList stateListeners = new ArrayList();

  public void clearScreens() {
    Screen currentScreen = (Screen) kotlin.collections.CollectionsKt.lastOrNull((java.util.List) this.screenStack);
    if (currentScreen != null) {
      currentScreen.onHide();
    }
    this.screenStack.clear();
    updateHasScreen();
  }

  public void pushScreen(Screen screen) {
    Screen current = (Screen) kotlin.collections.CollectionsKt.lastOrNull((java.util.List) this.screenStack);
    if (current != null) {
      current.onHide();
      // Removing the top before adding keeps pushScreen at one entry.
      this.screenStack.remove(this.screenStack.size() - 1);
    }
    this.screenStack.add(screen);
    screen.onShow();
    updateHasScreen();
  }

  public final void updateHasScreen() {
    boolean newHasScreen = !this.screenStack.isEmpty();
    LogFacade.logger.debug("updateHasScreen has screen? " + newHasScreen + " had screen? " + this.hasScreen);
    // Example: a first push notifies true, a second push notifies nothing, clear notifies false,
    // and a second clear notifies nothing.
    if (newHasScreen != this.hasScreen) {
      this.hasScreen = newHasScreen;
      // A copy is walked, so a listener may add or remove listeners while it is being notified.
      List listenersSnapshot = (List) kotlin.collections.CollectionsKt.toList(this.stateListeners);
      for (ScreenStateListener listener : (List<ScreenStateListener>) listenersSnapshot) {
        listener.onStateChanged(newHasScreen);
      }
    }
  }
}
