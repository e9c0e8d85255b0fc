/*
 * The modifier is built once at class load. On API 31 and above it chains the startEdge and
 * endEdge layouts onto the empty modifier; older versions keep the empty modifier unchanged.
 */
package app.keyboard.press;

public abstract class StretchOverscroll {
    public static final ui.UiModifier stretchOverscroll;

    static {
        final int sdkInt = android.os.Build.VERSION.SDK_INT;
        ui.UiModifier base = ui.EmptyModifier.INSTANCE;
        ui.UiModifier resolved = sdkInt >= 31
                ? androidx.compose.ui.layout.a_2.a(
                        androidx.compose.ui.layout.a_2.a(base, EdgeMeasure.startEdge),
                        EdgeMeasure.endEdge)
                : base;
        stretchOverscroll = resolved;
    }
}
