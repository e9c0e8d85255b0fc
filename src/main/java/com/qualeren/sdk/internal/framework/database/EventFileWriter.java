package com.qualeren.sdk.internal.framework.database;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import e4.W0_2;
import e4.b0_2;
import e4.v0_2;
import e4.y1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import n1.Y_2;

/**
 * Holds four slots whose meaning depends on which constructor created the instance.
 */
public final class EventFileWriter implements p4.e_2 {
    public final Object tertiary;
    public final Object base;
    public Object primary;
    public Object secondary;

    public EventFileWriter(w3.b_2 sdkCore, ModelDependencyProvider provider, z2.j internalLogger, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(internalLogger, "internalLogger");
        this.base = sdkCore;
        this.primary = provider;
        this.secondary = internalLogger;
        this.tertiary = file;
    }

    /**
     * Only y1_2 events are written to the file. If the file has no parent, or the check on that
     * directory fails, a message is logged and nothing is written. The other event kinds write
     * nothing.
     */
    public void persistEvent(Object event, byte[] bytes) {
        if (event instanceof y1_2) {
            File file = (File) this.tertiary;
            File parentFile = file.getParentFile();
            if (parentFile == null || !k.e_2.m(parentFile)) {
                z2.j internalLogger = (z2.j) this.secondary;
                String message = String.format(Locale.US, "Directory structure %s for writing last view event doesn't exist.", Arrays.copyOf(new Object[]{file.getParent()}, 1));
                r2.s_2.N(internalLogger, 3, j4.e_2.MAINTAINER, message);
                return;
            }
            ((ModelDependencyProvider) this.primary).writeBytes(file, false, bytes);
            return;
        }
        if (event instanceof e4.C_2) {
            e4.q_2 error = ((e4.C_2) event).q.e;
            if (error != null) {
                error.a.size();
            }
            V6.e_2 ignored = S3.a_2.a;
            return;
        }
        if (event instanceof W0_2) {
            V6.e_2 ignored = S3.a_2.a;
            return;
        }
        if (event instanceof b0_2) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((b0_2) event).r.f, Boolean.TRUE)) {
                V6.e_2 ignored = S3.a_2.a;
                return;
            }
        } else if (event instanceof v0_2) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(((v0_2) event).r.c, Boolean.TRUE)) {
                V6.e_2 ignored = S3.a_2.a;
                return;
            }
            V6.e_2 ignored = S3.a_2.a;
        }
    }

    @Override
    public boolean N(j4.a_2 writer, Object event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        byte[] bytes = kc.q_2.l((w3.b_2) this.base, event, (z2.j) this.secondary);
        if (bytes == null) {
            return false;
        }
        boolean write;
        synchronized (this) {
            write = writer.write(bytes);
            if (write) {
                persistEvent(event, bytes);
            }
        }
        return write;
    }

    /**
     * Chains the callable after the previous task, so callables run one at a time in submission
     * order. The lock on secondary keeps concurrent submits from reading the same tail of primary.
     */
    public Task submit(Callable callable) {
        synchronized (this.secondary) {
            Task task = ((Task) this.primary).continueWith((Executor) this.base, new f7.c_2(callable, 4));
            // The next submit waits on a continuation of this task rather than on the task itself.
            this.primary = task.continueWith((Executor) this.base, new V6.e_2(6));
            return task;
        }
    }

    /**
     * Like submit, but the callable returns a Task, and the chain waits for that inner task.
     */
    public Task submitTask(Callable callable) {
        synchronized (this.secondary) {
            Task task = ((Task) this.primary).continueWithTask((Executor) this.base, new f7.c_2(callable, 4));
            this.primary = task.continueWith((Executor) this.base, new V6.e_2(6));
            return task;
        }
    }

    // Replaces the page scroll accessibility actions of the view pager with the ones that apply now.
    public void updatePageActions() {
        cc.e_2 previousAction = (cc.e_2) this.primary;
        Z4.n_2 nextAction = (Z4.n_2) this.base;
        ViewPager2 viewPager = (ViewPager2) this.tertiary;
        int backwardId = android.R.id.accessibilityActionPageLeft;
        // All four actions are removed first, so an action that no longer applies does not stay.
        Y_2.l(viewPager, android.R.id.accessibilityActionPageLeft);
        int rtl = 0;
        Y_2.i(viewPager, 0);
        Y_2.l(viewPager, android.R.id.accessibilityActionPageRight);
        Y_2.i(viewPager, 0);
        Y_2.l(viewPager, android.R.id.accessibilityActionPageUp);
        Y_2.i(viewPager, 0);
        Y_2.l(viewPager, android.R.id.accessibilityActionPageDown);
        Y_2.i(viewPager, 0);
        if (viewPager.getAdapter() != null) {
            int itemCount = viewPager.getAdapter().b();
            if (itemCount != 0 && viewPager.E) {
                if (viewPager.getOrientation() == 0) {
                    if (viewPager.t.C() == 1) {
                        rtl = 1;
                    }
                    // When t.C() returns 1, left and right swap, so forward becomes page left.
                    int forwardId = rtl != 0 ? android.R.id.accessibilityActionPageLeft
                            : android.R.id.accessibilityActionPageRight;
                    if (rtl != 0) {
                        backwardId = android.R.id.accessibilityActionPageRight;
                    }
                    // Forward is offered only before the last page, and backward only after the
                    // first.
                    if (viewPager.j < itemCount - 1) {
                        Y_2.m(viewPager, new o1.h_2(forwardId, (String) null), nextAction);
                    }
                    if (viewPager.j > 0) {
                        Y_2.m(viewPager, new o1.h_2(backwardId, (String) null), previousAction);
                        return;
                    }
                } else {
                    if (viewPager.j < itemCount - 1) {
                        Y_2.m(viewPager, new o1.h_2(android.R.id.accessibilityActionPageDown, (String) null), nextAction);
                    }
                    if (viewPager.j > 0) {
                        Y_2.m(viewPager, new o1.h_2(android.R.id.accessibilityActionPageUp, (String) null), previousAction);
                    }
                }
            }
        }
    }

    public EventFileWriter(Database_Impl database) {
        this.base = database;
        this.primary = new Ha.b_2(database, false, 9);
        this.secondary = new Ha.c_2(database, 7);
        this.tertiary = new Ha.d_2(database, 7);
    }

    /**
     * The chain starts from a completed task, so the first submit runs at once.
     */
    public EventFileWriter(ExecutorService executor) {
        this.primary = Tasks.forResult(null);
        this.secondary = new Object();
        this.tertiary = new ThreadLocal<>();
        this.base = executor;
        executor.execute(new A7.d_2(this, 3));
    }

    /**
     * Keeps the builder's lists themselves, so later changes to the builder show here.
     */
    public EventFileWriter(WorkQueryBuilder builder) {
        this.base = (ArrayList) builder.base;
        this.primary = (ArrayList) builder.primary;
        this.secondary = (ArrayList) builder.secondary;
        this.tertiary = (ArrayList) builder.tertiary;
    }

    public EventFileWriter(ViewPager2 viewPager) {
        this.tertiary = viewPager;
        this.base = new Z4.n_2(this);
        this.primary = new cc.e_2(this, 12);
    }
}
