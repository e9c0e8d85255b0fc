package com.qualeren.keyboard.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The keyboard's whole input view: the toolbar, the suggestion strip and the keys, laid out by
 * constraints so features can place their views above, over or below the keys.
 */
public final class InputView extends ConstraintLayout {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
