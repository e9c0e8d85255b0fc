package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import java.io.IOException;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

/**
 * Base of one data set's sync run: buildResult does the work and reports the outcome; the
 * cancel signal (the worker being stopped) is checked by the subclasses.
 */
public abstract class TaskBase {
    public final Function0 isCancelled;

    public TaskBase(Function0 isCancelled) {
        Intrinsics.checkNotNullParameter(isCancelled, "isCancelled");
        this.isCancelled = isCancelled;
    }

    public abstract SyncState buildResult();

    public final boolean isCancelled() {
        return Boolean.TRUE.equals(isCancelled.invoke());
    }

    /** The run as a Single: it runs (and reports its outcome) when subscribed to. */
    public final Single<SyncState> toSingle() {
        return Single.fromCallable(this::buildResult);
    }

    /**
     * Network trouble (no connection, timeouts) and server errors (5xx) are worth retrying; every
     * other failure ends the run as failed.
     */
    public static SyncState classifyError(CampaignType campaignId, Exception e) {
        String message = String.valueOf(e.getMessage());
        if (e instanceof IOException || (e instanceof HttpException && ((HttpException) e).code() >= 500)) {
            return new SyncRetry(campaignId, message);
        }
        return new SyncFailed(campaignId, message);
    }
}
