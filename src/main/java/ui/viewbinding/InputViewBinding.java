/*
 * Binds the input layout whose root is an InputView. bind finds an overlay view, the keyboard view
 * and the toolbar view by ID, in that order. It throws a NullPointerException naming the first ID
 * it cannot find. Only after all three are found does it cast the root and build the binding.
 * getRoot and getToolbar simply return the stored root and toolbar.
 */
package ui.viewbinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView;
import com.qualeren.keyboard.inputmethod.latin.InputView;

public final class InputViewBinding {
    public final InputView inputView;

    public final View overlayView;

    public final MainKeyboardView keyboardView;

    public final ToolbarView toolbarView;

    public InputView getRoot() {
        return inputView;
    }

    public ToolbarView getToolbar() {
        return toolbarView;
    }

    public InputViewBinding(InputView rootView, View overlayView, MainKeyboardView keyboardView, ToolbarView toolbarView) {
        this.inputView = rootView;
        this.overlayView = overlayView;
        this.keyboardView = keyboardView;
        this.toolbarView = toolbarView;
    }

    /**
     * Each lookup sits in the else branch of the one before it, so a missing overlay stops the
     * method before the keyboard or toolbar is searched.
     */
    public static InputViewBinding bind(View view) {
        View overlayView = (View)ViewBindings.findChildViewById(view, 2131362235);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362235)));
        } else {
            MainKeyboardView keyboardView = (MainKeyboardView)ViewBindings.findChildViewById(view, 2131362236);
            if (keyboardView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362236)));
            } else {
                ToolbarView toolbarView = (ToolbarView)ViewBindings.findChildViewById(view, 2131362636);
                if (toolbarView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362636)));
                } else {
                    // A root that is not an InputView fails here with ClassCastException, after
                    // all three children were found.
                    return new InputViewBinding((InputView)view, overlayView, keyboardView, toolbarView);
                }
            }
        }
    }
}
