package com.qualeren.sdk.sync;

import android.os.Build;

import com.qualeren.sdk.internal.SdkInternals;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.CampaignTypeCompanion;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.ml.internal.framework.BackoffJobBuilder;

import coroutines.CoroutineDispatcher;
import tasks.CancelWorkRunnable;
import time.Duration;
import workimpl.WorkManagerImpl;
import workspec.WorkSpec;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Schedules, starts and cancels the background sync work for each campaign.
 */
public final class SyncScheduler {
    public final CoroutineDispatcher dispatcher;
    public final WorkManagerProvider workerLauncher;
    public final SyncConfig syncDelayCalculator;

    public SyncScheduler(WorkManagerProvider workerLauncher, SyncConfig syncDelayCalculator, CoroutineDispatcher dispatcher) {
        runtime.Intrinsics.checkNotNullParameter(workerLauncher, "workerLauncher");
        runtime.Intrinsics.checkNotNullParameter(syncDelayCalculator, "syncDelayCalculator");
        runtime.Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");

        this.workerLauncher = workerLauncher;
        this.syncDelayCalculator = syncDelayCalculator;
        this.dispatcher = dispatcher;
    }

    // Entry point for the default-argument form of scheduleSync.
    public static void scheduleSyncWithDefaults(SyncScheduler scheduler, int mask) {
        // Bit 0 of mask clear means cancel is true, so mask 0 cancels and mask 1 keeps the
        // computed delay. No explicit minutes are ever passed here.
        scheduler.scheduleSync(null, (mask & 1) == 0);
    }

    /**
     * Builds one diff-sync work request for the campaign and reports whether it was enqueued or
     * rejected.
     */
    public final void beginDiffSync(CampaignType campaignId, boolean initialSyncSequence) {
        runtime.Intrinsics.checkNotNullParameter(campaignId, "campaignId");

        app.core.LogFacade.logger.warn(campaignId.id + " (beginDiffSyncWork, initialSyncSequence=" + initialSyncSequence + ")");

        WorkerConfig config;
        // Ordinals 4 and 9 get their own retry settings and always require an unmetered network.
        // Every other campaign requires one only when initialSyncSequence is true.
        switch (campaignId.ordinal()) {
            case 4:
                config = new WorkerConfig(Duration.of(5L), 5, true);
                break;
            case 9:
                config = new WorkerConfig(Duration.of(15L), 3, true);
                break;
            default:
                config = new WorkerConfig(Duration.of(10L), 4, initialSyncSequence);
                break;
        }

        String campaign = campaignId.workTag;

        // Every request carries "MochaSdk-Sync", so the tag-based cancel in cancelAllSyncWork
        // reaches it. The campaign's work tag is also the name used to report the result.
        Set<String> tags = collections.SetsKt.setOf(new String[]{"MochaSdk-Sync", "MochaSdk-DiffSync", campaign});

        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("campaign-id", campaignId.id);
        inputValues.put("initial-sync", initialSyncSequence);
        // The same attempt count is stored again under "max-retries" below, so the worker input
        // carries both keys.
        inputValues.put("max-attempts", config.maxAttempts);
        work.WorkData initialData = new work.WorkData(inputValues);
        work.WorkData.serialize(initialData);

        final BackoffJobBuilder builder = new work.WorkRequestBuilder(SyncWorker.class);
        // Clamps the backoff to 10 000 to 18 000 000 ms (10 s to 5 h). A 5 000 ms delay becomes 10
        // 000 ms.
        long backoffDelayMillis = ranges.RangesKt.coerceIn(config.backoffDelay.toMillis(), 10000L, 18000000L);
        TimeUnit backoffTimeUnit = TimeUnit.MILLISECONDS;
        builder.setBackoff(1, backoffDelayMillis);

        Set contentUris = new LinkedHashSet<>();
        int networkType = config.unmeteredNetwork ? 2 : 3;
        // Content-URI triggers are passed only on API 24 and later. The set starts empty here.
        Set constraintUris = Build.VERSION.SDK_INT >= 24 ? collections.CollectionsKt.toSet(contentUris) : collections.EmptySet.INSTANCE;
        ((WorkSpec) builder.workSpec).constraints = new work.Constraints(
                networkType,
                false, false, !initialSyncSequence, false, -1L, -1L,
                constraintUris
        );

        for (String tag : tags) {
            builder.addTag(tag);
        }

        // Copies the earlier input values and adds "max-retries", so the built input holds
        // campaign-id, initial-sync, max-attempts and max-retries.
        workdata.WorkDataBuilder inputBuilder = new workdata.WorkDataBuilder(2);
        inputBuilder.putAll(initialData.values);
        inputBuilder.map.put("max-retries", config.maxAttempts);
        work.WorkData inputData = inputBuilder.build();
        ((WorkSpec) builder.workSpec).input = inputData;

        final work.WorkRequest result = builder.build();
        // Any other result type is not reported to the work manager.
        if (result instanceof work.Enqueued) {
            workerLauncher.getWorkManager().onEnqueued(campaign, 2, (work.Enqueued) result);
        } else if (result instanceof work.Rejected) {
            workerLauncher.getWorkManager().onRejected(campaign, 2, (work.Rejected) result);
        }
    }

    /**
     * Cancels each named sync work, then everything tagged "MochaSdk-Sync". The named cancels run
     * on the work manager's task executor, so they may finish after this method returns.
     */
    public final void cancelAllSyncWork() {
        for (String id : (Iterable<String>) collections.ListsKt.listOf(new String[]{
                "Adverts-Sync",
                "Brands-Sync",
                "Config-Sync",
                "FilterWords-Sync",
                "KeyboardThemes-Sync",
                "Products-Sync",
                "QuickLinks-Sync",
                "Suggestions-Sync",
                "Triggers-Sync",
                "Vibes-Sync"
        })) {
            WorkManagerImpl workManager = workerLauncher.getWorkManager();
            CancelWorkRunnable cancelTask = new CancelWorkRunnable(workManager, id, true);
            workManager.taskExecutor.execute(cancelTask);
        }

        // Catches diff-sync requests from beginDiffSync, which all carry this tag whatever their
        // name.
        workerLauncher.getWorkManager().cancelAllWorkByTag("MochaSdk-Sync");
    }

    /**
     * A null delay is passed on when cancel is true, or when no client config sync has been stored
     * yet. An explicit minutes value always wins over the configured interval.
     */
    public final void scheduleSync(Integer timeSinceLastSyncMinutes, boolean cancel) {
        SyncConfig calculator = this.syncDelayCalculator;
        Duration delay;
        if (!cancel) {
            if (timeSinceLastSyncMinutes != null) {
                delay = Duration.of(timeSinceLastSyncMinutes.intValue());
            } else {
                FrameworkPreferences preferences = calculator.preferences;
                CampaignTypeCompanion companion = CampaignType.Companion;
                // Uses the configured interval only after the client config campaign has a stored
                // sync preference. The fallback is 1440 when the config gives no interval.
                if (preferences.getSyncPreference("client_config-sync") != null) {
                    int marker = SdkInternals.initMarker;
                    Long interval = calculator.clientConfigLoader.requireClientConfig().syncConfig.syncInterval;
                    delay = Duration.of(interval != null ? interval.longValue() : 1440L);
                } else {
                    delay = null;
                }
            }
        } else {
            delay = null;
        }
        // Runs asynchronously on the dispatcher's scope, so this returns before the scheduling
        // work happens.
        app.core.LaunchKt.launch(3, coroutines.CoroutineScopes.scopeOf(dispatcher), null, new SyncRefreshContinuation(this, delay, null));
    }
}
