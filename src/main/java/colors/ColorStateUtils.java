/*
 * Builds tint color lists. createTintStates derives three state colors from one tint through
 * getStateColor, which also doubles their alpha. fixTransparentTint swaps a transparent default
 * for the pressed color on older Android versions.
 */
package colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public abstract class ColorStateUtils {

    public static final int[] PRESSED_STATE = { android.R.attr.state_pressed } ;
    public static final int[] FOCUSED_STATE = { android.R.attr.state_focused } ;
    public static final int[] SELECTED_PRESSED_STATE = { android.R.attr.state_selected, android.R.attr.state_pressed } ;
    public static final int[] SELECTED_STATE = { android.R.attr.state_selected } ;
    public static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList createTintStates(ColorStateList tint) {
        int[][] states = new int[3][];
        int[] colors = new int[states.length];

        // Entries are matched in order, so the catch-all StateSet.NOTHING must stay last. The
        // selected entry takes the tint's selected-and-pressed color, and the default entry takes
        // its pressed color.
        int i = 0;
        states[i] = SELECTED_STATE;
        colors[i] = getStateColor(tint, SELECTED_PRESSED_STATE);
        i++;
        states[i] = FOCUSED_STATE;
        colors[i] = getStateColor(tint, FOCUSED_STATE);
        i++;
        states[i] = StateSet.NOTHING;
        colors[i] = getStateColor(tint, PRESSED_STATE);

        return new ColorStateList(states, colors);
    }

    public static int getStateColor(ColorStateList tint, int[] stateSet) {
        int color = 0;
        if (tint != null) {
            color = tint.getColorForState(stateSet, tint.getDefaultColor());
        }
        // Alpha is doubled and capped at 255: 64 becomes 128, and 144 becomes 255. A null tint
        // gives color 0.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static ColorStateList fixTransparentTint(ColorStateList tint) {
        if (tint == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // Only on API 27 and below is a fully transparent default replaced, and only if the
        // enabled-and-pressed color has some alpha.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(tint.getDefaultColor()) == 0) {
            int pressedColor = tint.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT);
            if (Color.alpha(pressedColor) != 0) {
                return ColorStateList.valueOf(pressedColor);
            }
        }
        return tint;
    }
}
