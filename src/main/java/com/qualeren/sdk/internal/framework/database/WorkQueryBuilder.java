package com.qualeren.sdk.internal.framework.database;

import Eb.X_2;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import p.q1_2;

/**
 * Holds four slots whose meaning depends on how the instance was created and which methods are used on it.
 */
public final class WorkQueryBuilder implements Tb.l_2 {
    public Object base;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public WorkQueryBuilder() {
    }

    @Override
    public void j0(ac.b_2 enumClassId, ac.f_2 entryName) {
        ((ArrayList) this.base).add(new fc.i_2(enumClassId, entryName));
    }

    @Override
    public void T(fc.f_2 classLiteral) {
        ((ArrayList) this.base).add(new fc.s_2(new fc.q_2(classLiteral)));
    }

    @Override
    public void i0(Object value) {
        ((ArrayList) this.base).add(J6.b_2.h((J6.b_2) this.primary, (ac.f_2) this.secondary, value));
    }

    /**
     * A null name stores nothing. An unknown parameter keeps elements only for the "value" name
     * when U accepts visitor.n. Otherwise the compacted elements are stored with the parameter's
     * type.
     */
    @Override
    public void n() {
        q1_2 visitor = (q1_2) this.tertiary;
        ac.f_2 name = (ac.f_2) this.secondary;
        ArrayList elements = (ArrayList) this.base;
        visitor.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        if (name != null) {
            Eb.W_2 parameter = com.bumptech.glide.c_2.z(name, (Bb.e_2) visitor.m);
            if (parameter == null) {
                if (((J6.b_2) visitor.j_2).U((ac.b_2) visitor.n) && kotlin.jvm.internal.Intrinsics.areEqual(name.b(), "value")) {
                    ArrayList annotationValues = new ArrayList();
                    for (Object element : elements) {
                        if (element instanceof fc.a_2) {
                            annotationValues.add(element);
                        }
                    }
                    Collection collection = (Collection) visitor.t;
                    Iterator it = annotationValues.iterator();
                    while (it.hasNext()) {
                        collection.add((Cb.b_2) ((fc.a_2) it.next()).a);
                    }
                }
                return;
            }
            HashMap arguments = (HashMap) visitor.f;
            List compacted = Ac.l_2.d(elements);
            rc.w_2 type = ((X_2) parameter).getType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
            arguments.put(name, new fc.x_2(compacted, type));
        }
    }

    // Kind 4 prepares the work query lists; any other kind prepares the call queues.
    public WorkQueryBuilder(int kind) {
        switch (kind) {
            case 4:
                this.base = new ArrayList();
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                return;
            default:
                this.primary = new ArrayDeque();
                this.secondary = new ArrayDeque();
                this.tertiary = new ArrayDeque();
                return;
        }
    }

    /**
     * Fails fast when all four lists are empty, because a query needs at least one id, unique
     * name, tag or state. Only kind 4 instances hold lists here; other instances fail the casts.
     */
    public EventFileWriter build() {
        if (((ArrayList) this.base).isEmpty() && ((ArrayList) this.primary).isEmpty() && ((ArrayList) this.secondary).isEmpty() && ((ArrayList) this.tertiary).isEmpty()) {
            throw new IllegalArgumentException("Must specify ids, uniqueNames, tags or states when building a WorkQuery");
        }
        return new EventFileWriter(this);
    }

    /**
     * Creates the pool on first use. The method is synchronized so that only one pool is created.
     * With zero core threads, no size limit, a 60 second keep-alive and a SynchronousQueue, each
     * task goes straight to a thread, and idle threads end after 60 seconds.
     */
    public synchronized ExecutorService getExecutorService() {
        if ((ThreadPoolExecutor) this.base == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue synchronousQueue = new SynchronousQueue();
            String threadName = id.h_2.c + " Dispatcher";
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadName, "name");
            this.base = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, new id.g_2(threadName, false));
        }
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.base;
        kotlin.jvm.internal.Intrinsics.checkNotNull(threadPoolExecutor);
        return threadPoolExecutor;
    }

    /**
     * Removal happens under the lock, and a call that is not in the deque throws, so each call
     * must be finished exactly once. The ready queue is rerun after the lock is released so that
     * the freed slot can be used.
     */
    public void finishCall(ArrayDeque arrayDeque, Object call) {
        synchronized (this) {
            if (!arrayDeque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        runReadyCalls();
    }

    /**
     * Decrements the call's counter before removing it, so the call being promoted sees the
     * lowered count.
     */
    public void finishAsyncCall(ld.j call) {
        call.e.decrementAndGet();
        finishCall((ArrayDeque) this.secondary, call);
    }

    /**
     * s() runs only if the insert returns normally, and l() runs in every case, including when j
     * throws.
     */
    public ab.a_2 insertAll(ArrayList entities) {
        U1.x_2 database = (Database_Impl) this.base;
        database.b();
        database.c();
        ab.a_2 result;
        try {
            result = ((Ha.b_2) this.primary).j(entities);
            database.s();
        } finally {
            database.l();
        }
        return result;
    }

    public void deleteAll(ArrayList entities) {
        U1.x_2 database = (Database_Impl) this.base;
        database.b();
        database.c();
        try {
            ((Ha.c_2) this.secondary).h(entities);
            database.s();
        } finally {
            database.l();
        }
    }

    /**
     * Moves calls from the ready queue to the running queue while fewer than 64 are running. A
     * call whose counter has reached 5 stays queued and is skipped. Calls are started outside the
     * lock, so the executor and the failure callbacks run without holding this monitor.
     */
    public void runReadyCalls() {
        hd.r_2 headers = id.h_2.a_3;
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            Iterator it = ((ArrayDeque) this.primary).iterator();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "readyAsyncCalls.iterator()");
            while (it.hasNext()) {
                ld.j asyncCall = (ld.j) it.next();
                // This is a break rather than a skip, because once 64 are running no later call
                // can fit either.
                if (((ArrayDeque) this.secondary).size() >= 64) {
                    break;
                }
                if (asyncCall.e.get() < 5) {
                    it.remove();
                    asyncCall.e.incrementAndGet();
                    arrayList.add(asyncCall);
                    ((ArrayDeque) this.secondary).add(asyncCall);
                }
            }
            runningCount();
        }
        int i = 0;
        // On a shut-down executor, each promoted call is undone: its counter is decremented, it is
        // removed from the running queue, and it is failed with an exception that has no cause.
        if (((ThreadPoolExecutor) getExecutorService()).isShutdown()) {
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                ld.j call = (ld.j) arrayList.get(index);
                call.e.decrementAndGet();
                synchronized (this) {
                    ((ArrayDeque) this.secondary).remove(call);
                }
                InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                interruptedIOException.initCause(null);
                ld.m_2 realCall = call.f;
                realCall.i(interruptedIOException);
                call.b.onFailure(realCall, interruptedIOException);
            }
            return;
        }
        int size2 = arrayList.size();
        for (; i < size2; i++) {
            ld.j call = (ld.j) arrayList.get(i);
            ExecutorService executorService = getExecutorService();
            call.getClass();
            ld.m_2 realCall = call.f;
            hd.r_2 callHeaders = id.h_2.a_3;
            try {
                try {
                    ((ThreadPoolExecutor) executorService).execute(call);
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    ld.m_2 failedCall = call.f;
                    failedCall.i(interruptedIOException);
                    call.b.onFailure(failedCall, interruptedIOException);
                }
            } catch (Throwable th) {
                realCall.b.a.finishAsyncCall(call);
                throw th;
            }
            // Reached only after a rejected execute, so the rejected call still gives up its slot.
            realCall.b.a.finishAsyncCall(call);
        }
    }

    /**
     * Counts both deques, the one holding promoted async calls and the tertiary one.
     */
    public synchronized int runningCount() {
        return ((ArrayDeque) this.secondary).size() + ((ArrayDeque) this.tertiary).size();
    }

    @Override
    public Tb.k_2 r0(ac.b_2 classId) {
        ArrayList arrayList = new ArrayList();
        q1_2 visitor = ((J6.b_2) this.primary).W(classId, Bb.N_2.c, arrayList);
        return new MessageDispatcher(visitor, this, arrayList);
    }
}
