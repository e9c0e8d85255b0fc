/*
 * Receives an EditorHolder exception when an error is reported.
 */
package app.cache.config;

public interface ErrorCallback {
    void onError(EditorHolder error);
}
