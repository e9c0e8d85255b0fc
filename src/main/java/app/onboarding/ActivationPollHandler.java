/*
 * Each message delivered to this handler checks the shared activation config. While the keyboard
 * is not enabled, the handler posts the message again; once it is enabled, it starts the
 * activation activity and runs the given task, ending the loop. Polling begins only when some
 * caller sends the first message.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import startup.ActivationConfig;

import java.lang.ref.WeakReference;

// Polls until the input method check passes, then brings the activation screen back to the front.
public final class ActivationPollHandler extends Handler {
    /**
     * Weak references let the activity and task be collected while a retry is pending; a collected
     * context ends the loop on the next message.
     */
    public final WeakReference contextRef;
    public final InputMethodManager inputMethodManager;
    public final int pollDelayMs;
    public final int retryDelayMs;
    public final WeakReference runnableRef;

    public ActivationPollHandler(Context context, RunnableTask runnableTask) {
        this.contextRef = new WeakReference(context);
        this.pollDelayMs = 200;
        this.retryDelayMs = 200;
        this.runnableRef = new WeakReference(runnableTask);
        this.inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
    }

    @Override
    public final void handleMessage(Message message) {
        final Runnable runnableTask = (Runnable) this.runnableRef.get();
        final Context context = (Context) this.contextRef.get();
        // Without a live context no activity can be started, so nothing is re-posted here.
        if (context == null) {
            return;
        }
        // For example, a keyboard enabled 1 s after the first message is detected on roughly the
        // sixth check, with 200 ms between checks.
        if (!ActivationConfig.getInstance().isKeyboardEnabled()) {
            sendMessageDelayed(obtainMessage(0), this.retryDelayMs);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ActivationActivity.class);
        intent.setFlags(606076928);
        context.startActivity(intent);
        // The task may already have been collected, and then only the activity is started.
        if (runnableTask != null) {
            runnableTask.run();
        }
    }
}
