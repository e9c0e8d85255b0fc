/*
 * Schedules or cancels a daily background download of a named model through WorkManager, under a
 * unique work name built from the model name. For most models, logEvent enqueues a periodic
 * ViterbiFilesDownloadWorker request that carries the model name, file URL and version as input
 * data. For the listed models it cancels any work under that name, so a model added to the list
 * loses a job scheduled earlier.
 */
package com.qualeren.sdk.ml.internal.viterbi.framework;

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


public final class ViterbiDataInstaller extends ModelFilesLibrary {
    public ViterbiDataInstaller(Object context) {
        // The argument is cast to Context, so any other object throws ClassCastException at
        // construction.
        super((Context) context);
    }

    @Override
    public final void logEvent(String model, String modelFileUrl, String modelVersion) {
        // The "viterbi-data-" prefix keeps these names apart from the TensorFlow installer's
        // names. Model "abc" gives "viterbi-data-abc", and a null model throws here.
        String uniqueWorkName = "viterbi-data-".concat(model);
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
                PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(ViterbiFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                                // Runs only on an unmetered network with the battery not low.
                                // Retries wait 30 s, 60 s, 90 s and so on, because the backoff is
                                // linear.
                                requestBuilder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresBatteryNotLow(true).build());
                PeriodicWorkRequest.Builder withBackoff = requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS);
                Pair[] inputPairs = {new Pair("MODEL_NAME", model), new Pair("MODEL_FILE_URL", modelFileUrl), new Pair("MODEL_VERSION", modelVersion)};
                Data.Builder dataBuilder = new Data.Builder();
                for (Pair pair : inputPairs) {
                    String value = (String) pair.getSecond();
                    dataBuilder.putString((String) pair.getFirst(), value);
                }
                Data inputData = dataBuilder.build();
                withBackoff.setInputData(inputData);
                // With KEEP, an existing job of this name keeps its own input data. The tag
                // repeats the work name.
                workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, withBackoff.addTag(uniqueWorkName).build());
                return;
        }
        workManager.cancelUniqueWork(uniqueWorkName);
    }
}
