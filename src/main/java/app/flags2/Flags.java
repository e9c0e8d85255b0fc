package app.flags2;

import app.theme2.ThemeHolder;

/**
 * Global static state.
 */
public final class Flags {

    /**
     * Shared static state; nothing here synchronizes reads or writes across threads.
     */
    public static ThemeHolder logger;

    /**
     * Global boolean flag.
     */
    public static boolean enabled;
}
