/*
 * Acts as a one-argument function in one of two modes, chosen by kind. Built from a Moshi instance
 * (kind 0), it takes a list of EventBucketTask objects and has each append its payloads to this
 * collector's output list, then returns that list. Built from a two-argument function and a fixed
 * first argument (kind 1), it calls that function with the fixed value first and the given
 * argument second.
 */
package com.qualeren.sdk.events.internal.track;

import kotlin.Unit;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BucketEventsCollector implements Function1 {
    public final int kind;
    public final Object context;
    public final Object output;

    public BucketEventsCollector(Moshi moshi) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.context = moshi;
        this.output = new ArrayList();
    }

    public BucketEventsCollector(Function2 batchSink, Object batch) {
        this.kind = 1;
        this.context = batchSink;
        this.output = batch;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List tasks = (List) obj;
                Intrinsics.checkNotNullParameter(tasks, "list");
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    ((EventBucketTask) it.next()).appendTo(this);
                }
                // The output list is created once in the constructor and never cleared, so a
                // second call returns the same list holding the payloads of both calls.
                ArrayList result = (ArrayList) this.output;
                return result;
            default:
                Object second = obj;
                Function2 batchSink = (Function2) this.context;
                Object destination = this.output;
                Intrinsics.checkNotNullParameter(second, "second");
                batchSink.invoke(destination, second);
                return Unit.INSTANCE;
        }
    }
}
