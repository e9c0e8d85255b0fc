/*
 * Turns sync requests into WorkManager jobs. beginDiffSync builds one unique, tagged
 * OneTimeWorkRequest for SyncWorker per campaign, with retry, network and battery rules chosen by
 * campaign. cancelAllSyncWork cancels that work both by unique name and by the shared tag.
 * scheduleSync works out a delay, either from an explicit value or from the client config's update
 * interval. It then hands the delay to SyncRefreshContinuation in a coroutine launched on the
 * injected dispatcher.
 */
package com.qualeren.sdk.sync;

import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import org.threeten.bp.Duration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SyncScheduler {
    public final CoroutineDispatcher dispatcher;
    public final WorkManagerProvider workerLauncher;
    /**
     * Supplies the stored preferences and client config that scheduleSync reads to compute its
     * delay.
     */
    public final SyncConfig syncDelayCalculator;

    public SyncScheduler(WorkManagerProvider workerLauncher, SyncConfig syncDelayCalculator, CoroutineDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(workerLauncher, "workerLauncher");
        Intrinsics.checkNotNullParameter(syncDelayCalculator, "syncDelayCalculator");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");

        this.workerLauncher = workerLauncher;
        this.syncDelayCalculator = syncDelayCalculator;
        this.dispatcher = dispatcher;
    }

    // Entry point for the default-argument form of scheduleSync.
    public static void scheduleSyncWithDefaults(SyncScheduler scheduler, int mask) {
        // Bit 0 of mask decides cancel: mask 1 gives scheduleSync(null, false) and mask 0 gives
        // scheduleSync(null, true). The minutes argument is always null here.
        scheduler.scheduleSync(null, (mask & 1) == 0);
    }

    public final void beginDiffSync(CampaignType campaignId, boolean initialSyncSequence) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");

        app.core.LogFacade.logger.warn(campaignId.id + " (beginDiffSyncWork, initialSyncSequence=" + initialSyncSequence + ")");

        WorkerConfig config;
        // Ordinals 4 and 9 get their own retry settings and always run on any network. Every other
        // campaign does so only when initialSyncSequence is true, else it waits for an unmetered one.
        switch (campaignId.ordinal()) {
            case 4:
                config = new WorkerConfig(Duration.ofMinutes(5L), 5, true);
                break;
            case 9:
                config = new WorkerConfig(Duration.ofMinutes(15L), 3, true);
                break;
            default:
                config = new WorkerConfig(Duration.ofMinutes(10L), 4, initialSyncSequence);
                break;
        }

        String campaign = campaignId.workTag;

        // Every request carries the shared MochaSdk-Sync tag, which cancelAllSyncWork uses to
        // cancel all of them at once.
        Set<String> tags = SetsKt.setOf(new String[]{"MochaSdk-Sync", "MochaSdk-DiffSync", campaign});

        HashMap<String, Object> inputValues = new HashMap<>();
        inputValues.put("campaign-id", campaignId.id);
        inputValues.put("initial-sync", initialSyncSequence);
        // max-attempts and the max-retries key added below both hold config.maxAttempts, for
        // example 5 for ordinal 4.
        inputValues.put("max-attempts", config.maxAttempts);
        Data initialData = new Data.Builder().putAll(inputValues).build();

        final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class);
        // Clamped to between 10 s and 5 h in milliseconds. The three configs above give 300000,
        // 900000 and 600000 ms, all inside that range, so the clamp matters only if those
        // durations change.
        long backoffDelayMillis = RangesKt.coerceIn(config.backoffDelay.toMillis(), 10000L, 18000000L);
        TimeUnit backoffTimeUnit = TimeUnit.MILLISECONDS;
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelayMillis, backoffTimeUnit);

        Set contentUris = new LinkedHashSet<>();
        // When allowOnPaidNetwork is true, any connection will do. When it is false, the job waits
        // for an unmetered network.
        NetworkType networkType = config.allowOnPaidNetwork ? NetworkType.CONNECTED : NetworkType.UNMETERED;
        Set constraintUris = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(contentUris) : SetsKt.emptySet();
        // A not-low battery is required except during an initial sync sequence, so first syncs
        // still run on a low battery.
        builder.setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(networkType)
                .setRequiresBatteryNotLow(!initialSyncSequence)
                .build());

        for (String tag : tags) {
            builder.addTag(tag);
        }

        // The input is rebuilt from initialData plus max-retries. This is the Data the worker
        // receives.
        Data.Builder inputBuilder = new Data.Builder();
        inputBuilder.putAll(initialData);
        inputBuilder.putInt("max-retries", config.maxAttempts);
        Data inputData = inputBuilder.build();
        builder.setInputData(inputData);

        final OneTimeWorkRequest result = builder.build();
        // Unique per campaign: a sync of the campaign still pending or running is kept.
        workerLauncher.getWorkManager().enqueueUniqueWork(campaign, ExistingWorkPolicy.KEEP, result);
    }

    public final void cancelAllSyncWork() {
        // The ten fixed unique-work names are cancelled one by one. The tag sweep after the loop
        // then catches any tagged request whose unique name is not in the list.
        for (String id : (Iterable<String>) CollectionsKt.listOf(new String[]{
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
            WorkManager workManager = workerLauncher.getWorkManager();
            workManager.cancelUniqueWork(id);
        }

        workerLauncher.getWorkManager().cancelAllWorkByTag("MochaSdk-Sync");
    }

    /**
     * Delay rules, checked in order: cancel gives null, and an explicit value gives that many
     * minutes. With a stored client_config-sync preference, the config's updateIntervalMinutes is
     * used, or 1440 (24 h) when it is unset. Without that preference the delay is null.
     */
    public final void scheduleSync(Integer timeSinceLastSyncMinutes, boolean cancel) {
        SyncConfig calculator = this.syncDelayCalculator;
        Duration delay;
        if (!cancel) {
            if (timeSinceLastSyncMinutes != null) {
                delay = Duration.ofMinutes(timeSinceLastSyncMinutes.intValue());
            } else {
                FrameworkPreferences preferences = calculator.preferences;
                if (preferences.getSyncPreference("client_config-sync") != null) {
                    // requireClientConfig is reached only after the client config sync preference
                    // has been found.
                    Long interval = calculator.clientConfigLoader.requireClientConfig().syncConfig.updateIntervalMinutes;
                    delay = Duration.ofMinutes(interval != null ? interval.longValue() : 1440L);
                } else {
                    delay = null;
                }
            }
        } else {
            delay = null;
        }
        // launch returns at once, so scheduleSync finishes before SyncRefreshContinuation acts on
        // the delay.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), dispatcher, CoroutineStart.DEFAULT, new SyncRefreshContinuation(this, delay, null));
    }
}
