/*
 * Enqueues or cancels one WorkManager job per map model, keyed by model name. A call with one of
 * the listed names cancels that model's job. Any other name gets a daily
 * MapModelFilesDownloadWorker job that carries the name, file URL and version as input data. Jobs
 * share the name prefix "mapmodel-data-", which serves both as the unique work name and as the
 * tag.
 */
package com.qualeren.sdk.ml.internal.mapmodel.framework;

import android.content.Context;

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

/**
 * Schedules daily WorkManager tasks that download the files of map models; the models listed in
 * {@link #r1} have their task cancelled instead.
 */
public final class MapModelScheduler extends ModelFilesLibrary {

    /**
     * The argument must be a Context, or the cast throws ClassCastException.
     */
    public MapModelScheduler(Object value) {
        super((Context) value);
    }

    @Override
    public final void logEvent(String name, String baseUrl, String versionUrl) {
        // For example, the name "trends" gives the work name "mapmodel-data-trends", so cancelling
        // and enqueueing refer to the same job.
        String workName = "mapmodel-data-".concat(name);
        WorkManager workManager = WorkManager.getInstance((Context) this.appContext);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // These five names are only cancelled and never enqueued, so a job scheduled earlier under
        // one of them stops.
        switch (name) {
            case "trends":
            case "hilo-mapmodel":
            case "higo-mapmodel":
            case "topics-hi":
            case "buying-sentiment":
                workManager.cancelUniqueWork(workName);
                break;
            default:
                TimeUnit timeUnit = TimeUnit.DAYS;
                PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(MapModelFilesDownloadWorker.class, 1L, timeUnit);
                // The job runs only on an unmetered network and when the battery is not low.
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresBatteryNotLow(true).build();
                workRequestBuilder.setConstraints(constraints);
                TimeUnit timeUnitMilliseconds = TimeUnit.MILLISECONDS;
                // A failed run is retried with a linear backoff starting at 30000 ms, which is 30
                // s, then 60 s, then 90 s.
                workRequestBuilder = workRequestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, timeUnitMilliseconds);
                Pair modelNamePair = new Pair("MODEL_NAME", name);
                Pair fileUrlPair = new Pair("MODEL_FILE_URL", baseUrl);
                Pair versionPair = new Pair("MODEL_VERSION", versionUrl);
                Pair[] pairs = new Pair[3];
                pairs[0] = modelNamePair;
                pairs[1] = fileUrlPair;
                pairs[2] = versionPair;
                Data.Builder dataBuilder = new Data.Builder();
                // The worker reads these three keys; the cast to String holds because every pair
                // built above holds String values.
                for (Pair stringObjectPair : pairs) {
                    String key = (String) stringObjectPair.getFirst();
                    Object value = stringObjectPair.getSecond();
                    dataBuilder.putString(key, (String) value);
                }
                Data data = dataBuilder.build();
                workRequestBuilder.setInputData(data);
                PeriodicWorkRequest workRequest = workRequestBuilder.addTag(workName).build();
                // With KEEP, an existing job under the same name is left as it is, so a new URL or
                // version for an already scheduled model does not replace its input data.
                workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, workRequest);
        }
    }

}
