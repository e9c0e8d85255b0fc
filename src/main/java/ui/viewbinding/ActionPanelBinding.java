/*
 * Holds a ConstraintLayout root with a group, a button and a content frame. The constructor only
 * stores the four references, and nothing in this class looks them up or inflates them.
 */
package ui.viewbinding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ActionPanelBinding {
    public final ConstraintLayout rootView;

    public final Group actionGroup;

    public final Button actionButton;

    public final FrameLayout contentFrame;

    public ActionPanelBinding(ConstraintLayout rootView, Group actionGroup, Button actionButton, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.actionGroup = actionGroup;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
    }
}
