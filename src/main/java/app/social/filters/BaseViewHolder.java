package app.social.filters;

import T1.s0_2;

import android.view.View;

/**
 * Common supertype of AdViewHolder, PlainViewHolder and BindingViewHolder.
 */
public abstract class BaseViewHolder extends s0_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
