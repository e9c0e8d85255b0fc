/*
 * Bundles unrelated helpers in one class that implements many callback interfaces. Its static part
 * keeps a deadline-ordered linked list headed by d_2.l. scheduleTimeout inserts nodes and signals
 * d_2.i when the front changes, while awaitTimeout sleeps on d_2.i and removes nodes that are due.
 * The other members map platform names, check AND conditions, write logcat entries, create a
 * weakly held context holder and serialize network info to JSON. Several interface methods do
 * nothing, throw, or return fixed values.
 */
package com.qualeren.sdk.gifs.di;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.J_2;

import com.qualeren.sdk.internal.framework.triggers.ConditionAnd;
import com.qualeren.sdk.internal.framework.triggers.ConditionEvaluator;
import com.qualeren.sdk.internal.framework.triggers.TriggerCondition;

import d4.e_2;

import e3.f_2;

import ha.v_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import l7.i_2;
import l7.k_2;

import app.data.c_2;

import mb.j;

import n7.m_2;

import vd.d_2;

/**
 * Shared implementation of several callback interfaces; the id selects the collection built by {@link #H()}.
 */
public final class SdkDependencies implements e_2, f_2, f4.e_2, c_2, m_2, o4.a_2, p5.c_2, r3.a_2, w3.b_2 {
    /**
     * Decides what H() builds: id 13 gives an ArrayDeque, and any other id, such as the 10 set by
     * the predicate constructor, gives a TreeMap.
     */
    public final int id;

    public SdkDependencies(int id) {
        this.id = id;
    }

    /** Inserts the node into the watchdog queue, which is ordered by deadline. */
    public static final void scheduleTimeout(d_2 node, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = d_2.h;
        // The first call creates the shared head node and starts a daemon thread, which therefore
        // never keeps the process alive; later calls reuse both.
        if (d_2.l == null) {
            d_2.l = new d_2();
            Thread thread = new U2.a_2("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        // Example with now = 100: timeout 50 and c() = 130 with hasDeadline gives min(50, 30) +
        // 100 = 130. Timeout 50 alone gives 150, c() alone gives 130, and neither throws
        // AssertionError.
        if (timeoutNanos != 0L && hasDeadline) {
            node.g = Math.min(timeoutNanos, node.c() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            node.g = timeoutNanos + nanoTime;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.g = node.c();
        }
        // Every position is compared as time remaining from a single nanoTime reading, so the
        // comparisons use differences and stay correct even if nanoTime wraps.
        long remaining = node.g - nanoTime;
        d_2 previous = d_2.l;
        j.c(previous);
        d_2 next;
        // The walk stops before the first node with strictly more time left. A node with an equal
        // deadline therefore goes after the existing ones, and equal deadlines keep insertion
        // order.
        while (true) {
            next = previous.f;
            if (next == null || remaining < next.g - nanoTime) {
                break;
            }
            j.c(next);
            previous = next;
        }
        node.f = next;
        previous.f = node;
        // Signals only when the node became the new front, because only then can awaitTimeout be
        // sleeping past the earliest deadline.
        if (previous == d_2.l) {
            d_2.i.signal();
        }
    }

    /**
     * Waits for the first queued node to time out and removes it. Returns the queue head when the queue
     * stayed empty for the whole idle period, or null when nothing timed out yet.
     */
    public static d_2 awaitTimeout() throws InterruptedException {
        d_2 head = d_2.l;
        j.c(head);
        d_2 node = head.f;
        // On an empty list this waits up to d_2.j_2 milliseconds. It returns the head only if the
        // list is still empty and at least d_2.k nanoseconds have passed; otherwise it returns
        // null so the caller checks again.
        if (node == null) {
            long startNanos = System.nanoTime();
            d_2.i.await(d_2.j_2, TimeUnit.MILLISECONDS);
            d_2 currentHead = d_2.l;
            j.c(currentHead);
            if (currentHead.f == null && System.nanoTime() - startNanos >= d_2.k) {
                return d_2.l;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = node.g - nanoTime;
        // When the front node is not due yet, this sleeps until its deadline or a signal and
        // returns null without removing anything, because a signal may mean an earlier node now
        // sits at the front.
        if (waitNanos > 0L) {
            d_2.i.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        d_2 currentHead = d_2.l;
        j.c(currentHead);
        // The due node is unlinked from the front, and its own link is cleared before it is
        // returned.
        currentHead.f = node.f;
        node.f = null;
        node.e = 2;
        return node;
    }

    public static t9.a_2 parsePlatform(String value) {
        j.f(value, "value");
        // Matching is exact and case-sensitive, so "YouTube" or " youtube" falls through to
        // UNDEFINED.
        switch (value) {
            case "youtube":
                return t9.a_2.YOUTUBE;
            case "twitter":
                return t9.a_2.TWITTER;
            case "tiktok":
                return t9.a_2.TIKTOK;
            case "twitch":
                return t9.a_2.TWITCH;
            case "rss":
                return t9.a_2.RSS;
            case "instagram":
                return t9.a_2.INSTAGRAM;
            case "facebook":
                return t9.a_2.FACEBOOK;
            default:
                break;
        }
        return t9.a_2.UNDEFINED;
    }

    public static boolean allConditionsMet(ConditionAnd condition, ConditionEvaluator evaluator) {
        j.f(condition, "condition");
        TriggerCondition[] conditions = condition.conditions;
        // A null or empty array counts as met. Evaluation stops at the first failing condition, so
        // later conditions are never passed to the evaluator.
        if (conditions != null) {
            for (TriggerCondition item : conditions) {
                if (!evaluator.matches(item)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void G() {}

    @Override
    public Object H() {
        switch (this.id) {
            case 13:
                return new ArrayDeque<>();
            default:
                return new TreeMap<>();
        }
    }

    @Override
    public void a(Context context) {}

    @Override
    public long b() {
        throw new NoSuchElementException();
    }

    @Override
    public int c(k4.a_2 context, List batch, byte[] bytes) {
        j.f(context, "context");
        j.f(batch, "batch");
        return 1;
    }

    @Override
    public void d(Context context) {}

    @Override
    public void e(J_2 owner) {}

    @Override
    public long f() {
        throw new NoSuchElementException();
    }

    @Override
    public void g(Object list) {
        ((List) list).clear();
    }

    @Override
    public void i(double value) {}

    /** Creates the shared instance unless a live one with a live context already exists. */
    public void initContextHolder(Context context) {
        Reference reference = ya.c_2.c;
        ya.c_2 current;
        // An instance counts as absent when the weak reference is missing or cleared, or when
        // get() on its field a returns null.
        if (reference == null || (current = (ya.c_2) reference.get()) == null || current.a.get() == null) {
            current = null;
        }
        if (current == null) {
            // The check is repeated under this instance's lock, so callers that both saw no holder
            // through the same instance create only one.
            synchronized (this) {
                Reference lockedReference = ya.c_2.c;
                ya.c_2 lockedCurrent;
                if (lockedReference == null || (lockedCurrent = (ya.c_2) lockedReference.get()) == null
                        || lockedCurrent.a.get() == null) {
                    // Keeps the application context instead of the passed one, and ya.c_2.c stores
                    // only a weak reference to the new holder.
                    Context applicationContext = context.getApplicationContext();
                    j.e(applicationContext, "getApplicationContext(...)");
                    ya.c_2 created = new ya.c_2(applicationContext);
                    ya.c_2.c = new WeakReference<>(created);
                }
            }
        }
    }

    public void logToLogcat(int priority, String message, Throwable error) {
        j.f(message, "message");
        // Entries below the priority returned by n3.b_2.a.k() are dropped. When an error is
        // present, its stack trace is written as a second entry with the same priority and tag.
        if (priority >= n3.b_2.a.k()) {
            Log.println(priority, "Datadog", message);
            if (error != null) {
                Log.println(priority, "Datadog", Log.getStackTraceString(error));
            }
        }
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public String u(Object o) {
        // Example: carrierName "X" and downKbps 5000.7, with every other optional field null, give
        // an object with connectivity, carrier_name "X" and down_kbps 5000.
        k4.e_2 networkInfo = (k4.e_2) o;
        i_2 json = new i_2();
        int connectivity = networkInfo.a;
        // connectivity is always written, converted from the int code by v_2.d. Every other key is
        // added only when its field is non-null.
        json.o("connectivity", new k_2(v_2.d(connectivity)));
        String carrierName = networkInfo.b;
        if (carrierName != null) {
            json.r("carrier_name", carrierName);
        }
        Number carrierId = networkInfo.c;
        if (carrierId != null) {
            // longValue() truncates fractional values, so 12.9 is written as 12.
            json.p(carrierId.longValue(), "carrier_id");
        }
        Number upKbps = networkInfo.d;
        if (upKbps != null) {
            json.p(upKbps.longValue(), "up_kbps");
        }
        Number downKbps = networkInfo.e;
        if (downKbps != null) {
            json.p(downKbps.longValue(), "down_kbps");
        }
        Number strength = networkInfo.f;
        if (strength != null) {
            json.p(strength.longValue(), "strength");
        }
        String cellularTechnology = networkInfo.g;
        if (cellularTechnology != null) {
            json.r("cellular_technology", cellularTechnology);
        }
        String s = json.i().toString();
        j.e(s, "model.toJson().asJsonObject.toString()");
        return s;
    }

    public SdkDependencies(lb.k_2 predicate) {
        // This constructor fixes id at 10, so H() on such an instance returns a TreeMap. The
        // predicate is passed to j.f and is not stored.
        this.id = 10;
        j.f(predicate, "predicate");
    }
}
