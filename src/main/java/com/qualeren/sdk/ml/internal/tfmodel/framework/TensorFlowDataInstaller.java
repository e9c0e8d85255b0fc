package com.qualeren.sdk.ml.internal.tfmodel.framework;

import C5.LegacyBackgroundJobCreator;

import V2.DataBuilder;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import Za.EmptySet;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Constraints;
import androidx.work.Data;
import q2.PeriodicRequestBuilder;
import androidx.work.PeriodicWorkRequest;

import r2.WorkScheduler;

import app.adapter.WorkSpec;

/**
 * Schedules or cancels one daily download job for each model, using TensorFlowFilesDownloadWorker.
 */
public final class TensorFlowDataInstaller extends LegacyBackgroundJobCreator {
    public final Context context;

    public TensorFlowDataInstaller(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void logEvent(String model, String modelFileUrl, String modelVersion) {
        String uniqueWorkName = "tensorflow-data-".concat(model);
        WorkScheduler workManager = WorkScheduler.getInstance((Context) this.value);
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
                PeriodicRequestBuilder requestBuilder = new PeriodicRequestBuilder(TensorFlowFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                // Both branches give an empty set of content URI triggers.
                Set contentUriTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(new LinkedHashSet<>()) : EmptySet.INSTANCE;
                ((WorkSpec) requestBuilder.workSpec).constraints = new Constraints(3, false, false, true, false, -1L, -1L, contentUriTriggers);
                PeriodicRequestBuilder withBackoff = (PeriodicRequestBuilder) requestBuilder.setBackoffCriteria(2, 30000L);
                // The worker receives the three arguments under these keys. Renaming a key here
                // breaks any reader of that key.
                Pair[] inputPairs = {new Pair("MODEL_NAME", model), new Pair("MODEL_FILE_URL", modelFileUrl), new Pair("MODEL_VERSION", modelVersion)};
                DataBuilder dataBuilder = new DataBuilder(2);
                for (Pair pair : inputPairs) {
                    String value = (String) pair.second;
                    dataBuilder.put(pair.first, value);
                }
                Data inputData = dataBuilder.build();
                ((WorkSpec) withBackoff.workSpec).input = inputData;
                // Unique periodic work means a repeat call for the same model reuses the one name
                // rather than adding a second job.
                workManager.enqueueUniquePeriodic(uniqueWorkName, 1, (PeriodicWorkRequest) ((PeriodicRequestBuilder) withBackoff.addTag(uniqueWorkName)).build());
                return;
        }
        // Reached only for the listed models. Cancelling a name with no job is harmless.
        workManager.cancelUnique(uniqueWorkName);
    }
}
