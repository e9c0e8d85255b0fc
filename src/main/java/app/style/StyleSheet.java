package app.style;

/**
 * The keyboard's style sheet as the dependency graph hands it to the themed panel helpers
 * (KeyboardBackground); they read their colours from the selected theme instead.
 */
public interface StyleSheet {
}
