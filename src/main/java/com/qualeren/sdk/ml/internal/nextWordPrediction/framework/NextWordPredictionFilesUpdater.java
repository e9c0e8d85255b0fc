package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import android.content.Context;
import android.os.Build;

import builders.WorkDataBuilder;

import kotlin.collections.CollectionsKt;
import collections.EmptySet;

import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;

import core.Pair2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.playback.TaskBase;

import workapi.PeriodicRequest;
import workapi.PeriodicRequestBuilder;
import workapi.WorkConstraints;
import workapi.WorkData;

import workimpl.WorkScheduler;

import workspec.WorkSpec;

/**
 * Keeps one daily background download per model, or cancels it for models that get none.
 */
public final class NextWordPredictionFilesUpdater extends TaskBase {
    public final Context context;

    public NextWordPredictionFilesUpdater(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void logEvent(String modelName, String modelFileUrl, String modelVersion) {
        // The same name is used to enqueue and to cancel, so both paths reach the same work, e.g.
        // "nwp-data-trends".
        String uniqueWorkName = "nwp-data-".concat(modelName);
        WorkScheduler workScheduler = WorkScheduler.getInstance((Context) appContext);
        Intrinsics.checkNotNullExpressionValue(workScheduler, "getInstance(...)");
        // Listed names break out of the switch to the cancel call below. Every other name is
        // scheduled and returns early.
        switch (modelName) {
            // No periodic download is scheduled for these models; any pending work is cancelled.
            case "trends":
                break;
            case "hilo-mapmodel":
                break;
            case "higo-mapmodel":
                break;
            case "topics-hi":
                break;
            case "buying-sentiment":
                break;
            default: {
                // Repeats once a day.
                BackgroundJobBuilder builder = new PeriodicRequestBuilder(NextWordPredictionFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                Set unmeteredTags = new LinkedHashSet();
                Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(unmeteredTags) : EmptySet.INSTANCE;
                WorkConstraints constraints = new WorkConstraints(3, false, false, true, false, -1L, -1L, contentTriggers);
                ((WorkSpec) builder.spec).constraints = constraints;
                // A failed run is retried after a delay starting at 30000 ms, i.e. 30 seconds.
                BackgroundJobBuilder backoffBuilder = (PeriodicRequestBuilder) builder.setBackoffCriteria(2, 30000L);
                Pair2 pair2 = new Pair2("MODEL_NAME", modelName);
                Pair2 pair22 = new Pair2("MODEL_FILE_URL", modelFileUrl);
                Pair2 pair23 = new Pair2("MODEL_VERSION", modelVersion);
                WorkDataBuilder dataBuilder = new WorkDataBuilder(2);
                // The worker receives the name, file URL and version under the keys MODEL_NAME,
                // MODEL_FILE_URL and MODEL_VERSION.
                for (Pair2 pair : new Pair2[]{pair2, pair22, pair23}) {
                    dataBuilder.put(pair.first, (String) pair.second);
                }
                WorkData inputData = dataBuilder.build();
                ((WorkSpec) backoffBuilder.spec).input = inputData;
                // Enqueued as unique work under the per-model name, so repeated calls target one
                // entry instead of stacking new ones.
                workScheduler.enqueueUniquePeriodicWork(uniqueWorkName, 1, (PeriodicRequest) ((PeriodicRequestBuilder) backoffBuilder.named(uniqueWorkName)).build());
                // Returning here keeps the newly scheduled work from being cancelled below.
                return;
            }
        }
        // Reached only for the model names listed in the switch.
        workScheduler.cancelUniqueWork(uniqueWorkName);
    }
}
