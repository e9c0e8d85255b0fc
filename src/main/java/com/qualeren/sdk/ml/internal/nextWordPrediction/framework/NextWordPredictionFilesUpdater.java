/*
 * Schedules or cancels a daily background download for one named model through WorkManager.
 * logEvent overrides the ModelFilesLibrary hook and builds the unique work name "nwp-data-" plus
 * the model name, so scheduling and cancelling always address the same work. Five listed model
 * names cancel any work under that name. Every other name enqueues a periodic
 * NextWordPredictionFilesDownloadWorker carrying the name, URL and version as input data.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import android.content.Context;
import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.qualeren.sdk.ml.internal.framework.ModelFilesLibrary;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class NextWordPredictionFilesUpdater extends ModelFilesLibrary {
    public final Context context;

    public NextWordPredictionFilesUpdater(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void logEvent(String modelName, String modelFileUrl, String modelVersion) {
        // This string is both the unique work key and the tag: a schedule for "foo" and a later
        // cancel for "foo" both act on "nwp-data-foo".
        String uniqueWorkName = "nwp-data-".concat(modelName);
        WorkManager workScheduler = WorkManager.getInstance((Context) appContext);
        Intrinsics.checkNotNullExpressionValue(workScheduler, "getInstance(...)");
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
                // Repeats once a day, and each run waits for an unmetered network and a battery
                // that is not low.
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(NextWordPredictionFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresBatteryNotLow(true).build();
                builder.setConstraints(constraints);
                // After a failed run, retries wait a delay that grows linearly from 30 seconds: 30
                // s, then 60 s, then 90 s.
                PeriodicWorkRequest.Builder backoffBuilder = builder.setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS);
                Pair pair2 = new Pair("MODEL_NAME", modelName);
                Pair pair22 = new Pair("MODEL_FILE_URL", modelFileUrl);
                Pair pair23 = new Pair("MODEL_VERSION", modelVersion);
                Data.Builder dataBuilder = new Data.Builder();
                // Copies the three string values into the work input under the keys MODEL_NAME,
                // MODEL_FILE_URL and MODEL_VERSION.
                for (Pair pair : new Pair[]{pair2, pair22, pair23}) {
                    dataBuilder.putString((String) pair.getFirst(), (String) pair.getSecond());
                }
                Data inputData = dataBuilder.build();
                backoffBuilder.setInputData(inputData);
                // KEEP leaves existing work of the same name untouched, so a repeat call does not
                // reset its schedule or replace its input, even when the URL or version has
                // changed.
                workScheduler.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, backoffBuilder.addTag(uniqueWorkName).build());
                return;
            }
        }
        // Only the listed model names reach this point, because the default branch returns after
        // enqueueing.
        workScheduler.cancelUniqueWork(uniqueWorkName);
    }
}
