package app.keyboard.core;

import java.util.List;

/**
 * Input type variation values, grouped as two lists for lookup.
 */
public abstract class KeyCodes {
  // Text variations: password, visible password, web password
  public static final List primaryKeyCodes = kotlin.collections.CollectionsKt.listOf(new Integer[]{128, 144, 224});
  // Text variations: web e-mail address, e-mail address
  public static final List secondaryKeyCodes = kotlin.collections.CollectionsKt.listOf(new Integer[]{208, 32});
}
