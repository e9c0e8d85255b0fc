package com.qualeren.sdk.gifs.di;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.J_2;

import com.qualeren.sdk.internal.framework.triggers.ConditionAnd;
import com.qualeren.sdk.internal.framework.triggers.ConditionEvaluator;
import com.qualeren.sdk.internal.framework.triggers.TriggerCondition;
import consent.ContextRef;
import platforms.FeedPlatform;

import d4.e_2;

import e3.f_2;

import com.datadog.android.Datadog;
import com.datadog.android.api.context.DatadogContext;
import com.datadog.android.api.context.NetworkInfo;
import com.datadog.android.core.persistence.Serializer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.data.c_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.internal.ObjectConstructor;

import okio.AsyncTimeout;

/**
 * Shared implementation of several callback interfaces; the id selects the collection built by {@link #H()}.
 */
public final class SdkDependencies implements e_2, f_2, f4.e_2, c_2, ObjectConstructor, o4.a_2, p5.c_2, r3.a_2, Serializer {
    public final int id;

    public SdkDependencies(int id) {
        this.id = id;
    }

    /** Inserts the node into the watchdog queue, which is ordered by deadline. */
    public static final void scheduleTimeout(AsyncTimeout node, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = AsyncTimeout.lock;
        // The head is a sentinel node. The watchdog thread starts along with it and runs as a
        // daemon, so it never keeps the process alive.
        if (AsyncTimeout.head == null) {
            AsyncTimeout.head = new AsyncTimeout();
            Thread thread = new AsyncTimeout.Watchdog();
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        // With both a timeout and a deadline, the earlier one wins. For example, a 5s timeout with
        // a deadline 3s away gives now + 3s.
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = timeoutNanos + nanoTime;
        } else {
            // A node with neither a timeout nor a deadline must not be scheduled.
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.timeoutAt = node.deadlineNanoTime();
        }
        // Ordering uses the time remaining from now, not absolute nanoTime, so it still holds if
        // nanoTime wraps.
        long remaining = node.timeoutAt - nanoTime;
        AsyncTimeout previous = AsyncTimeout.head;
        Intrinsics.checkNotNull(previous);
        AsyncTimeout next;
        // Walks past nodes due no later than this one, so nodes with equal deadlines keep their
        // insertion order.
        while (true) {
            next = previous.next;
            if (next == null || remaining < next.timeoutAt - nanoTime) {
                break;
            }
            Intrinsics.checkNotNull(next);
            previous = next;
        }
        node.next = next;
        previous.next = node;
        // Only a new first node changes when the watchdog must wake, so it is signalled only then.
        if (previous == AsyncTimeout.head) {
            AsyncTimeout.condition.signal();
        }
    }

    /**
     * Waits for the first queued node to time out and removes it. Returns the queue head when the queue
     * stayed empty for the whole idle period, or null when nothing timed out yet.
     */
    public static AsyncTimeout awaitTimeout() throws InterruptedException {
        AsyncTimeout head = AsyncTimeout.head;
        Intrinsics.checkNotNull(head);
        AsyncTimeout node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            // Empty queue: wait up to the idle period. A signal or a spurious wake-up ends the
            // wait early.
            AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            AsyncTimeout currentHead = AsyncTimeout.head;
            Intrinsics.checkNotNull(currentHead);
            // Both checks are needed: a node may have been queued meanwhile, or the wait may have
            // ended before the full period.
            if (currentHead.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                return AsyncTimeout.head;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = node.timeoutAt - nanoTime;
        // Not due yet: wait out the remaining time and return null, so the head is read again on
        // the next call.
        if (waitNanos > 0L) {
            AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        AsyncTimeout currentHead = AsyncTimeout.head;
        Intrinsics.checkNotNull(currentHead);
        // Unlinks the due node from the front and clears its link so it no longer points into the
        // queue.
        currentHead.next = node.next;
        node.next = null;
        node.state = 2;
        return node;
    }

    /**
     * Maps a lowercase platform name to its enum. Any other spelling, including different case,
     * gives UNDEFINED.
     */
    public static FeedPlatform parsePlatform(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        switch (value) {
            case "youtube":
                return FeedPlatform.YOUTUBE;
            case "twitter":
                return FeedPlatform.TWITTER;
            case "tiktok":
                return FeedPlatform.TIKTOK;
            case "twitch":
                return FeedPlatform.TWITCH;
            case "rss":
                return FeedPlatform.RSS;
            case "instagram":
                return FeedPlatform.INSTAGRAM;
            case "facebook":
                return FeedPlatform.FACEBOOK;
            default:
                break;
        }
        return FeedPlatform.UNDEFINED;
    }

    /**
     * True only when every condition matches. A null or empty array counts as met, and the loop
     * stops at the first miss.
     */
    public static boolean allConditionsMet(ConditionAnd condition, ConditionEvaluator evaluator) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        TriggerCondition[] conditions = condition.conditions;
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
    public Object construct() {
        // Id 13 gets a FIFO deque; every other id gets a sorted map.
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
    public int c(DatadogContext context, List batch, byte[] bytes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(batch, "batch");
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
        Reference reference = ContextRef.instance;
        ContextRef current;
        // The holder counts as gone if the reference, its target, or the context it holds has been
        // collected.
        if (reference == null || (current = (ContextRef) reference.get()) == null || current.contextRef.get() == null) {
            current = null;
        }
        if (current == null) {
            // Checked again under the lock so that two callers on this object create only one
            // instance.
            synchronized (this) {
                Reference lockedReference = ContextRef.instance;
                ContextRef lockedCurrent;
                if (lockedReference == null || (lockedCurrent = (ContextRef) lockedReference.get()) == null
                        || lockedCurrent.contextRef.get() == null) {
                    // Only the application context is kept, so the holder does not pin an
                    // Activity.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    ContextRef created = new ContextRef(applicationContext);
                    ContextRef.instance = new WeakReference<>(created);
                }
            }
        }
    }

    public void logToLogcat(int priority, String message, Throwable error) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Messages below the configured minimum priority are dropped, along with their stack
        // trace.
        if (priority >= Datadog.INSTANCE.getLibraryVerbosity()) {
            Log.println(priority, "Datadog", message);
            if (error != null) {
                // The stack trace goes out as a second log entry at the same priority.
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
        // Network info is turned into JSON, and null optional fields are left out rather than
        // written as null.
        NetworkInfo networkInfo = (NetworkInfo) o;
        JsonObject json = new JsonObject();
        NetworkInfo.Connectivity connectivity = networkInfo.getConnectivity();
        json.add("connectivity", connectivity.toJson());
        String carrierName = networkInfo.getCarrierName();
        if (carrierName != null) {
            json.addProperty("carrier_name", carrierName);
        }
        Number carrierId = networkInfo.getCarrierId();
        if (carrierId != null) {
            // Numbers are written as longs, so any fractional part is truncated.
            json.addProperty("carrier_id", carrierId.longValue());
        }
        Number upKbps = networkInfo.getUpKbps();
        if (upKbps != null) {
            json.addProperty("up_kbps", upKbps.longValue());
        }
        Number downKbps = networkInfo.getDownKbps();
        if (downKbps != null) {
            json.addProperty("down_kbps", downKbps.longValue());
        }
        Number strength = networkInfo.getStrength();
        if (strength != null) {
            json.addProperty("strength", strength.longValue());
        }
        String cellularTechnology = networkInfo.getCellularTechnology();
        if (cellularTechnology != null) {
            json.addProperty("cellular_technology", cellularTechnology);
        }
        String s = json.getAsJsonObject().toString();
        Intrinsics.checkNotNullExpressionValue(s, "model.toJson().asJsonObject.toString()");
        return s;
    }

    public SdkDependencies(kotlin.jvm.functions.Function1 predicate) {
        this.id = 10;
        Intrinsics.checkNotNullParameter(predicate, "predicate");
    }
}
