package com.qualeren.sdk.internal.framework.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualeren.sdk.internal.repository.keyboardthemes.CaseDispatchLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

import p.q1_2;
import app.messages.storage.MessageDao;
import app.messages.storage.MessageDeleteDao;
import roomadapters.MessageUpdateDao;

/**
 * Each constructor stores different types in the four Object fields. The methods cast them, so
 * each method works only on an instance from its matching constructor.
 */
public final class MessageDispatcher implements Tb.k_2 {

    public final Object dispatcher;

    public final Object queue;

    public final Object callback;

    public Object delegate;

    public MessageDispatcher(final Database_Impl database) {
        this.dispatcher = database;
        this.delegate = new MessageDao(database, false, 6);
        this.queue = new MessageDeleteDao(database, 6);
        this.callback = new MessageUpdateDao(database, 5);
    }

    public MessageDispatcher(final cb.i_2 scope) {
        this.dispatcher = scope;
        // The deque holds at most 20 pending messages.
        this.queue = new LinkedBlockingDeque<>(20);
        this.callback = new h7.S_2(this);
    }

    /** Returns the message with the given code that has the latest delivery time, or null when none matches. */
    public static final Message findLatestMessage(MessageDispatcher client, ArrayList messages, int messageCode) {
        ArrayList matching = new ArrayList<>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            final Object element = iterator.next();
            if (((Message) element).what == messageCode) {
                matching.add(element);
            }
        }
        Iterator matchingIterator = matching.iterator();
        Object latest;
        if (!matchingIterator.hasNext()) {
            latest = null;
        } else {
            // On equal delivery times the earliest message in list order wins, because only a
            // strictly later time replaces it.
            latest = matchingIterator.next();
            if (matchingIterator.hasNext()) {
                long latestWhen = ((Message) latest).getWhen();
                do {
                    final Object candidate = matchingIterator.next();
                    final long when = ((Message) candidate).getWhen();
                    if (latestWhen < when) {
                        latest = candidate;
                        latestWhen = when;
                    }
                } while (matchingIterator.hasNext());
            }
        }
        return (Message) latest;
    }

    public void enqueueMessage(int messageCode) {
        final ArrayList q = new ArrayList<>();
        ((LinkedBlockingDeque) this.queue).drainTo(q);
        // Message.obtain takes a Message from the pool. Its target is null and arg1 and arg2 are
        // 0.
        final Message msg = Message.obtain(null, messageCode, 0, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, "obtain(null, messageCode, 0, 0)");
        q.add(msg);
        Kc.A_2.v(3, Kc.A_2.a((cb.i_2) this.dispatcher), null, new h7.Q_2(this, q, null));
    }

    public void post(Runnable task) {
        ((A2.p_2) this.dispatcher).execute(task);
    }

    public MessageDispatcher(q1_2 parent, WorkQueryBuilder elements, ArrayList values) {
        this.delegate = parent;
        this.queue = elements;
        this.callback = values;
        this.dispatcher = parent;
    }

    @Override
    public void n() {
        ((q1_2) this.delegate).n();
        ((ArrayList) ((WorkQueryBuilder) this.queue).values).add(new fc.a_2((Cb.b_2) Za.o_2.P0((ArrayList) this.callback)));
    }

    @Override
    public Tb.k_2 o(ac.b_2 line, ac.f_2 uri) {
        return ((q1_2) this.dispatcher).o(line, uri);
    }

    @Override
    public Tb.l_2 q(ac.f_2 importUri) {
        return ((q1_2) this.dispatcher).q(importUri);
    }

    @Override
    public void r(ac.f_2 anchor, Object target) {
        ((q1_2) this.dispatcher).r(anchor, target);
    }

    @Override
    public void v(ac.f_2 uri, ac.b_2 subArrayClass, ac.f_2 subArrayId) {
        ((q1_2) this.dispatcher).v(uri, subArrayClass, subArrayId);
    }

    @Override
    public void z(ac.f_2 key, fc.f_2 message) {
        ((q1_2) this.dispatcher).z(key, message);
    }

    public MessageDispatcher(ExecutorService executor) {
        // The Handler is bound to the main looper whatever thread builds this instance.
        this.queue = new Handler(Looper.getMainLooper());
        this.callback = new A4.r_2(this, 1);
        // dispatcher must be set before delegate, which wraps it. post() casts dispatcher back to
        // A2.p_2, so post() works only on instances from this constructor.
        this.dispatcher = new A2.p_2(executor, 0);
        this.delegate = new Kc.Q_2((Executor) this.dispatcher);
    }

    public MessageDispatcher(pc.h_2 proto) {
        this.callback = proto;
        List _enumEntries = proto.m.G;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_enumEntries, "classProto.enumEntryList");
        Iterable iterable = (Iterable) _enumEntries;
        int _capacity = Za.B_2.M(Za.q_2.f0(iterable, 10));
        // The initial capacity is never below 16. Keys follow enum-entry order, and a later
        // duplicate key replaces the earlier value.
        int _initialCapacity = _capacity < 16 ? 16 : _capacity;
        Map destination = new LinkedHashMap<>(_initialCapacity);
        for (Object element : iterable) {
            final Vb.t_2 it = (Vb.t_2) element;
            destination.put(jb.b_2.k((Xb.f_2) proto.y.f, it.j), element);
        }
        this.dispatcher = destination;
        // callback must already hold the proto at this point, because the read below depends on
        // it.
        final pc.h_2 _descriptor = (pc.h_2) this.callback;
        this.delegate = ((nc.i_2) _descriptor.y.e).a.c(new b9.s_2(12, this, _descriptor));
        final qc.l_2 _manager = ((nc.i_2) ((pc.h_2) this.callback).y.e).a;
        final CaseDispatchLambda _lambda = new CaseDispatchLambda(this, 24);
        this.queue = new qc.i_2(_manager, _lambda);
    }
}
