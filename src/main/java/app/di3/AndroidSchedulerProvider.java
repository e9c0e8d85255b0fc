/*
 * Supplies RxJava schedulers for the SchedulerProvider interface: the Android main thread and the
 * shared I/O pool. Each value passes a Kotlin not-null check, which throws NullPointerException if
 * the library returned null.
 */
package app.di3;

import app.core.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulerProvider implements SchedulerProvider {
    @Override
    public final Scheduler mainThread2() {
        Scheduler mainThread = AndroidSchedulers.mainThread();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        return mainThread;
    }

    @Override
    public final Scheduler ioThread() {
        Scheduler io2 = Schedulers.io();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(io2, "io(...)");
        return io2;
    }
}
