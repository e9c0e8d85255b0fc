package com.qualeren.sdk.ml.internal.viterbi.framework;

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
 * Schedules or cancels one daily download job for each model through ViterbiFilesDownloadWorker.
 */
public final class ViterbiDataInstaller extends LegacyBackgroundJobCreator {
    /**
     * logEvent casts the inherited value to Context, so a non-Context argument fails there and not
     * here.
     */
    public ViterbiDataInstaller(Object context) {
        super(context);
    }

    @Override
    public final void logEvent(String model, String modelFileUrl, String modelVersion) {
        // The "viterbi-data-" prefix keeps this job apart from the tensorflow job for the same
        // model. For example, "viterbi-data-foo" and "tensorflow-data-foo" never collide.
        String uniqueWorkName = "viterbi-data-".concat(model);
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
                PeriodicRequestBuilder requestBuilder = new PeriodicRequestBuilder(ViterbiFilesDownloadWorker.class, 1L, TimeUnit.DAYS);
                // Both branches give an empty set of content URI triggers.
                Set contentUriTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(new LinkedHashSet<>()) : EmptySet.INSTANCE;
                ((WorkSpec) requestBuilder.workSpec).constraints = new Constraints(3, false, false, true, false, -1L, -1L, contentUriTriggers);
                PeriodicRequestBuilder withBackoff = (PeriodicRequestBuilder) requestBuilder.setBackoffCriteria(2, 30000L);
                // The worker receives the three arguments under these keys.
                Pair[] inputPairs = {new Pair("MODEL_NAME", model), new Pair("MODEL_FILE_URL", modelFileUrl), new Pair("MODEL_VERSION", modelVersion)};
                DataBuilder dataBuilder = new DataBuilder(2);
                for (Pair pair : inputPairs) {
                    String value = (String) pair.second;
                    dataBuilder.put(pair.first, value);
                }
                Data inputData = dataBuilder.build();
                ((WorkSpec) withBackoff.workSpec).input = inputData;
                // The name doubles as tag. The cancel below relies on that name matching.
                workManager.enqueueUniquePeriodic(uniqueWorkName, 1, (PeriodicWorkRequest) ((PeriodicRequestBuilder) withBackoff.addTag(uniqueWorkName)).build());
                return;
        }
        workManager.cancelUnique(uniqueWorkName);
    }
}
