/*
 * Registers a logger tag when the class loads and does nothing else.
 */
package app.work.foreground;

public final class WorkProgressUpdater {

    static {
        androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
