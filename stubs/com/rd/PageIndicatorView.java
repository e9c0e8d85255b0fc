// Stand-in for the pageindicatorview library's dot indicator (com.rd), which Maven does not serve: a
// plain view that the layouts can hold and hide.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
