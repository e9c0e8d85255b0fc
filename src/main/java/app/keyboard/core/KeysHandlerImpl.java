/*
 * keyboardId is the IME's own flow object, so values written through either reference are seen
 * through both.
 */
package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;

public final class KeysHandlerImpl implements KeysHandler {
  public final MochaIME ime;
  public final kotlinx.coroutines.flow.MutableStateFlow keyboardId;

  public KeysHandlerImpl(MochaIME ime) {
    this.ime = ime;
    this.keyboardId = ime.keyboardIdFlow;
  }
}
