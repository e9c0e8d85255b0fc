/*
 * Runnable whose behaviour is chosen by __key, with __this as the object it acts on and stopped as
 * a flag that every branch except key 0 reads. Key 0 steps a list picker and reposts itself after
 * 300 ms. Key 1 is a watchdog loop that posts a probe to a Handler and captures the stack of the
 * handler's thread when the probe's done flag is still false after 5 seconds. Key 2 sets a debug
 * receiver's enabled flag and notifies its listener on a change, and any other key passes stopped
 * to a wrapper's callback.
 */
package app.tasks;

import android.os.Handler;

import app.anr.ThemeHolder;
import app.chat.SessionClosedException;
import app.debug.DebugReceiverRegistrar;
import app.observe.Callback;
import app.observe.Holder;
import app.observe.Wrapper;
import app.reporting.ErrorReporter;
import app.text.StringFormat;
import app.tracing.Tracing;
import app.watchdog.Waiter;

import com.qualeren.keyboard.utils.picker.MochaListPicker;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Runnable {
    public final int __key;
    public final Object __this;
    /**
     * This field is not final: for key 1, setting it to true ends the loop at the next check; for
     * keys 2 and 3 it is the value that is passed on.
     */
    public boolean stopped;

    public TaskRunner(Object caller, int __key) {
        this.__key = __key;
        this.__this = caller;
    }

    @Override
    public final void run() {
        switch (this.__key) {
            case 0:
                MochaListPicker this_run = (MochaListPicker) this.__this;
                boolean enabled = this.stopped;
                int i = MochaListPicker.DEFAULT_VALUE;
                this_run.step(enabled);
                // Reposts this same runnable with a 300 ms delay, so the branch repeats for as
                // long as it keeps being run.
                this_run.postDelayed(this, 300);
                return;
            case 1:
                while (!Thread.interrupted() && !this.stopped) {
                    try {
                        Waiter waiter = new Waiter();
                        synchronized (waiter) {
                            // When Handler.post returns false, the probe could not be queued, and
                            // the watchdog stops.
                            if (!((Handler) this.__this).post(waiter)) {
                                return;
                            }
                            // Waits up to 5 seconds on the probe's monitor; wait releases the
                            // monitor while it waits.
                            waiter.wait(5000);
                            if (!waiter.done) {
                                ErrorReporter reporter = ThemeHolder.instance;
                                Thread thread = ((Handler) this.__this).getLooper().getThread();
                                Intrinsics.checkNotNullExpressionValue(thread, "handler.looper.thread");
                                // Captures the blocked thread's stack; the exception is not thrown.
                                new SessionClosedException(0).setStackTrace(thread.getStackTrace());
                                reporter.getClass();
                                StringFormat.require(2, "source");
                                // After a stall, waits with no timeout until the probe's monitor
                                // is notified, so the loop does not capture the stack again every
                                // 5 seconds.
                                waiter.wait();
                            }
                        }
                        // Pause between probes. An interrupt during any wait or sleep ends the
                        // loop through the catch below.
                        Thread.sleep(500);
                    } catch (InterruptedException unused) {
                        return;
                    }
                }
                return;
            case 2:
                Holder holder = (Holder) this.__this;
                boolean enabled2 = this.stopped;
                Tracing.init();
                DebugReceiverRegistrar debugReceiverRegistrar = (DebugReceiverRegistrar) holder.builder;
                boolean oldState = debugReceiverRegistrar.enabled;
                debugReceiverRegistrar.enabled = enabled2;
                // The listener is notified only when the enabled flag actually changes value.
                if (oldState != enabled2) {
                    ((Callback) debugReceiverRegistrar.listener).onChanged(enabled2);
                    return;
                }
                return;
            default:
                ((Wrapper) this.__this).callback.onChanged(this.stopped);
                return;
        }
    }

    /**
     * Sets the initial stopped value; the two-argument constructor leaves it false.
     */
    public TaskRunner(Object caller, boolean stopped, int __key) {
        this.__key = __key;
        this.__this = caller;
        this.stopped = stopped;
    }
}
