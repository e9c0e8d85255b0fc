package components;

import android.view.View;

/** View binding of the social hub panel (layout mivilor_view): filled by MiviLorView. */
public final class AppComponents {
    public View root;
    public View abcBar;
    public View background;
    public View group;
    public View title;
    public View list;
}
