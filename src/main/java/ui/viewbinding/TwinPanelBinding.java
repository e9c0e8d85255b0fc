/*
 * Holds a ConstraintLayout root, a left ConstraintLayout panel and two labels. The constructor
 * only stores the four references and does not look them up.
 */
package ui.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwinPanelBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout leftPanel;

    public final TextView leftLabel;

    public final TextView rightLabel;

    public TwinPanelBinding(ConstraintLayout rootView, ConstraintLayout leftPanel, TextView leftLabel, TextView rightLabel) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }
}
