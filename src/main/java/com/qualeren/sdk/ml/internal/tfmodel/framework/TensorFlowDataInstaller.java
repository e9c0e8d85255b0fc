/*
 * Turns a model name, file URL and version into a daily background download job, or cancels that
 * job, through WorkManager. The inherited logEvent builds a unique work name from the model name.
 * It then either enqueues a periodic TensorFlowFilesDownloadWorker request carrying the three
 * values as input data, or cancels work under that same name. Because both paths use one name, a
 * later cancel reaches a job an earlier call scheduled.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework;

import com.qualeren.sdk.ml.internal.framework.ModelFilesLibrary;


import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import androidx.work.WorkManager;


public final class TensorFlowDataInstaller extends ModelFilesLibrary {
    public final Context context;

    public TensorFlowDataInstaller(Context context) {
        super(context);
        // Set by the constructor, but logEvent uses the inherited appContext, not this field.
        this.context = context;
    }

    @Override
    public final void logEvent(String model, String modelFileUrl, String modelVersion) {
        // A null model throws here, before the switch. Model "abc" gives "tensorflow-data-abc".
        String uniqueWorkName = "tensorflow-data-".concat(model);
        WorkManager workManager = WorkManager.getInstance((Context) this.appContext);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // The listed models cancel their periodic download; all others schedule it
        switch (model) {
            case "trends":
            case "hilo-mapmodel":
            case "higo-mapmodel":
            case "topics-hi":
            case "buying-sentiment":
                break;
            default:
                PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(TensorFlowFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                                // The job runs only on an unmetered network and while the battery
                                // is not low.
                                requestBuilder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresBatteryNotLow(true).build());
                // With linear backoff, a retried run waits 30 s times the attempt count: 30 s,
                // then 60 s, then 90 s.
                PeriodicWorkRequest.Builder withBackoff = requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS);
                Pair[] inputPairs = {new Pair("MODEL_NAME", model), new Pair("MODEL_FILE_URL", modelFileUrl), new Pair("MODEL_VERSION", modelVersion)};
                Data.Builder dataBuilder = new Data.Builder();
                for (Pair pair : inputPairs) {
                    String value = (String) pair.getSecond();
                    dataBuilder.putString((String) pair.getFirst(), value);
                }
                Data inputData = dataBuilder.build();
                withBackoff.setInputData(inputData);
                // KEEP leaves already-enqueued work with this name untouched, so a repeat call
                // with a new URL or version does not replace its input data. The tag equals the
                // work name.
                workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, withBackoff.addTag(uniqueWorkName).build());
                return;
        }
        workManager.cancelUniqueWork(uniqueWorkName);
    }
}
