/*
 * Lets features subscribe to the IME's lifecycle events by adding and removing listeners on the
 * IME's own listener collection. Nothing is stored here, so a listener stays registered for as
 * long as the IME holds it.
 */
package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;

public final class LifecycleOwnerImpl implements LifecycleOwner {
  public final MochaIME ime;

  public LifecycleOwnerImpl(MochaIME ime) {
    this.ime = ime;
  }

  @Override
  public void addLifecycleListener(ImeLifecycleListener listener) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
    this.ime.lifecycleEventListeners.add(listener);
  }

  @Override
  public void removeLifecycleListener(ImeLifecycleListener listener) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
    this.ime.lifecycleEventListeners.remove(listener);
  }
}
