/*
 * One shared SpringSpec built with default parameters, created once when the class loads.
 */
package app.swipeable;

import androidx.compose.animation.core.SpringSpec;

public abstract class SwipeableDefaults {
    public static final SpringSpec defaultSpec = new SpringSpec();
}
