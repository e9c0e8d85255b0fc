package app.work.foreground;

/**
 * Holds only its static tag registration.
 */
public final class WorkProgressUpdater {

    static {
        q2.r_2.b("WorkProgressUpdater");
    }
}
