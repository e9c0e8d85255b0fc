package app.swipeable;

import z.O_2;

public abstract class SwipeableDefaults {
    /**
     * One shared instance, built once when the class loads.
     */
    public static final O_2 defaultSpec = new O_2(null, 7);
}
