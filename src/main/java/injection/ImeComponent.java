package injection;

import android.content.Context;

import app.keyboard.config.KeyboardConfigRepository;
import app.keyboard.core.KeyboardComponent;
import app.ui3.ButtonState;
import app.ui3.NestedButtonsHolder;

/**
 * What lives as long as one keyboard service: the keyboard's parts that features take (editor,
 * keys, screens, views, lifecycle, analytics, languages) and its configuration.
 */
public interface ImeComponent extends KeyboardComponent {
  Context getContext();

  /** The toolbar's expand button and the buttons it shows when expanded. */
  NestedButtonsHolder getKeyboardExpandButton();

  /** Whether the expanded-buttons screen shows. */
  ButtonState getExpandedKeyboardButtonScreenState();

  KeyboardConfigRepository keyboardConfigRepository();
}
