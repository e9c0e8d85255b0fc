package views;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Hands a laid-out view's x in its window and its width to a callback (a popup's position state).
 */
public final class SizeCallbackRunnable implements Runnable {
    private final View view;
    private final Function2 callback;

    public SizeCallbackRunnable(View view, Function2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        callback.invoke(location[0], view.getWidth());
    }
}
