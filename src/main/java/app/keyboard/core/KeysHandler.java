package app.keyboard.core;

/** The keyboard's key handling, as features receive it (they use its implementation's state). */
public interface KeysHandler {
}
