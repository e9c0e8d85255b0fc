package app.keyboard.core;

/**
 * Has no members. Components return it from getViewsHandler.
 */
public interface ViewsHandler {
}
