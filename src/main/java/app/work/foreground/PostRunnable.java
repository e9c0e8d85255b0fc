package app.work.foreground;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaylistTimeline;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.crashlytics.internal.send.ReportQueue;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import kotlin.NoWhenBranchMatchedException;

import androidx.recyclerview.widget.ListAdapter;
import androidx.work.impl.utils.SerialExecutor;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.browser.toolbar.BrowserScreenPresenter;
import app.browser.toolbar.ToolbarButtonHandler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.sync.BaseCampaignSync;
import com.qualeren.sdk.sync.DiffSyncer;
import com.qualeren.sdk.widgets.ThumbnailCallbacks;
import com.qualeren.sdk.widgets.ThumbnailTarget;

import app.core.ToastPresenter;

import io.reactivex.Notification;
import io.reactivex.subjects.PublishSubject;

import com.datadog.android.api.InternalLogger;
import com.datadog.android.api.context.NetworkInfo;
import com.datadog.android.api.context.UserInfo;
import com.datadog.android.core.internal.DatadogCore;
import com.datadog.android.core.internal.SdkFeature;
import com.datadog.android.core.internal.persistence.Deserializer;
import com.datadog.android.ndk.internal.DatadogNdkCrashHandler;
import com.datadog.android.ndk.internal.NdkCrashLog;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;

import state.ActivatedEvent;
import state.ActiveFlag;
import state.DeactivatedEvent;
import state.StateWatcher;

import app.keyboard.suggest.SearchView2;
import suggest.VibesPanel;

import tasks.DeferredLayoutTask;

import app.util.SpellfixIndex;

import vibes.ui.PlaceholderAdapter;
import vibes.ui.VibesView;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on the two captured objects.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind picks the task; first and second are cast to that task's types, so a mismatched
        // pair fails with ClassCastException.
        int kind = this.kind;
        // One above Long.MIN_VALUE. Case 10 passes it when no position change is reported, and
        // case 28 compares against it.
        long timeUs = -9223372036854775807L;
        ViewGroup parentGroup = null;
        switch (kind) {
            case 0: {
                WorkForegroundRunnable runnable = (WorkForegroundRunnable) first;
                SettableFuture foregroundFuture = (SettableFuture) second;
                // When the outer future is cancelled, the foreground future is cancelled
                // instead of being given the notifier's result.
                if (!runnable.future.isCancelled()) {
                    foregroundFuture.setFuture(runnable.notifier.getForegroundInfoAsync());
                } else {
                    foregroundFuture.cancel(true);
                }
                return;
            }
            case 1: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) first;
                ListenableFuture innerFuture = (ListenableFuture) second;
                // Holding worker.mLock keeps the check of worker.mAreConstraintsUnmet and the write to worker.mFuture atomic
                // with other code that locks the same object.
                synchronized (worker.mLock) {
                    if (worker.mAreConstraintsUnmet) {
                        SettableFuture future = worker.mFuture;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        int ignored = D2.a_2.a;
                        future.set(new ListenableWorker.Result.Retry());
                    } else {
                        worker.mFuture.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 2: {
                NetworkTypeObserver source = (NetworkTypeObserver) first;
                ((NetworkTypeObserver.Listener) second).onNetworkTypeChanged(source.getNetworkType());
                return;
            }
            case 3: {
                ToastPresenter presenter = (ToastPresenter) first;
                String text = (String) second;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(text, "$text");
                Toast current = presenter.toast;
                // Cancelling the previous toast keeps at most one on screen, so rapid calls
                // replace the text instead of queueing.
                if (current != null) {
                    current.cancel();
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast toast = Toast.makeText(presenter.context, text, 1);
                toast.show();
                presenter.toast = toast;
                return;
            }
            case 4: {
                JobService service = (JobInfoSchedulerService) first;
                JobParameters params = (JobParameters) second;
                int ignored = JobInfoSchedulerService.b;
                // false tells the scheduler not to reschedule this job.
                service.jobFinished(params, false);
                return;
            }
            case 5: {
                VideoRendererEventListener.EventDispatcher holder = (VideoRendererEventListener.EventDispatcher) first;
                VideoSize value = (VideoSize) second;
                SimpleExoPlayer.ComponentListener componentListener = (SimpleExoPlayer.ComponentListener) holder.listener;
                int ignored = Util.SDK_INT;
                SimpleExoPlayer player = componentListener.this$0;
                player.analyticsCollector.onVideoSizeChanged(value);
                for (Player.Listener listener : (CopyOnWriteArraySet<Player.Listener>) player.listeners) {
                    listener.onVideoSizeChanged(value);
                    int ignoredField = value.width;
                }
                return;
            }
            case 6: {
                SimpleExoPlayer.ComponentListener componentListener = (SimpleExoPlayer.ComponentListener) ((VideoRendererEventListener.EventDispatcher) first).listener;
                int ignored = Util.SDK_INT;
                AnalyticsCollector collector = componentListener.this$0.analyticsCollector;
                collector.onVideoDecoderReleased((String) second);
                return;
            }
            case 7: {
                SimpleExoPlayer.ComponentListener componentListener = (SimpleExoPlayer.ComponentListener) ((VideoRendererEventListener.EventDispatcher) first).listener;
                int ignored = Util.SDK_INT;
                AnalyticsCollector collector = componentListener.this$0.analyticsCollector;
                collector.onVideoCodecError((Exception) second);
                return;
            }
            case 8: {
                StateWatcher watcher = (StateWatcher) first;
                ActiveFlag flag = (ActiveFlag) second;
                PublishSubject events = watcher.events;
                boolean active = watcher.isActive();
                // Events fire only on a change of state. Repeated runs in the same state emit
                // nothing, and the flag records what was last emitted.
                if (active && !flag.active) {
                    flag.active = true;
                    events.onNext(Notification.createOnNext(ActivatedEvent.INSTANCE));
                } else if (!active && flag.active) {
                    flag.active = false;
                    events.onNext(Notification.createOnNext(DeactivatedEvent.INSTANCE));
                }
                return;
            }
            case 9: {
                ReportQueue queue = (ReportQueue) first;
                CountDownLatch latch = (CountDownLatch) second;
                try {
                    TransportImpl transport = (TransportImpl) queue.transport;
                    Priority priority = Priority.HIGHEST;
                    TransportContext context = transport.getTransportContext().withPriority(priority);
                    TransportRuntime.getInstance().getUploader().logAndUpdateState(context, 1);
                } catch (SQLException ignored) {
                }
                latch.countDown();
                return;
            }
            case 10: {
                ExoPlayerImpl player = (ExoPlayerImpl) first;
                ExoPlayerImplInternal.PlaybackInfoUpdate update = (ExoPlayerImplInternal.PlaybackInfoUpdate) second;
                // player.D counts outstanding operations. The update is applied only once it drops
                // to exactly 0, so partial batches only adjust the flags.
                int pending = player.pendingOperationAcks -= update.operationAcks;
                // player.F stays set across batched updates until the final one consumes and
                // clears it.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (pending == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // Moving from a non-empty timeline to an empty one resets the stored index to
                    // -1 and the position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Each child timeline is assigned to the entry at the same index, so both
                        // lists must have the same length.
                        Assertions.checkState(children.size() == player.mediaSourceHolderSnapshots.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((ExoPlayerImpl.MediaSourceHolderSnapshot) player.mediaSourceHolderSnapshots.get(i)).timeline = (Timeline) children.get(i);
                        }
                    }
                    boolean positionChanged;
                    if (player.pendingDiscontinuity) {
                        // The position counts as changed if the period id or the position differs
                        // from the current state.
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            positionChanged = false;
                        } else {
                            positionChanged = true;
                        }
                        if (positionChanged) {
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackInfo info = update.playbackInfo;
                                MediaSource.MediaPeriodId periodId = info.periodId;
                                long position = info.discontinuityStartPositionUs;
                                Object periodKey = periodId.periodUid;
                                Timeline.Period period = player.period;
                                timeline.getPeriodByUid(periodKey, period);
                                // The position is made absolute by adding the period's offset,
                                // e.g. position 5000 with period.e 1000 gives 6000.
                                timeUs = position + period.positionInWindowUs;
                            } else {
                                timeUs = update.playbackInfo.discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        timeUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, positionChanged, player.pendingDiscontinuityReason, timeUs, -1);
                }
                return;
            }
            case 11: {
                SimpleExoPlayer.ComponentListener componentListener = (SimpleExoPlayer.ComponentListener) ((AudioRendererEventListener.EventDispatcher) first).listener;
                int ignored = Util.SDK_INT;
                AnalyticsCollector collector = componentListener.this$0.analyticsCollector;
                collector.onAudioDecoderReleased((String) second);
                return;
            }
            case 12: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge) first;
                PlayerConstants.PlaybackRate rate = (PlayerConstants.PlaybackRate) second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks playerView = bridge.youTubePlayerOwner;
                for (YouTubePlayerListener listener : playerView.getListeners()) {
                    listener.onPlaybackRateChange(playerView.getInstance(), rate);
                }
                return;
            }
            case 13: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge) first;
                String value = (String) second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks playerView = bridge.youTubePlayerOwner;
                for (YouTubePlayerListener listener : playerView.getListeners()) {
                    listener.onVideoId(playerView.getInstance(), value);
                }
                return;
            }
            case 14: {
                WebView playerView = (WebViewYouTubePlayer) first;
                PlayerConstants.PlaybackRate rate = (PlayerConstants.PlaybackRate) second;
                Intrinsics.checkNotNullParameter(playerView, "this$0");
                Intrinsics.checkNotNullParameter(rate, "$playbackRate");
                StringBuilder builder = new StringBuilder("javascript:setPlaybackRate(");
                float value;
                // Maps each rate ordinal to a speed multiplier. Ordinals 0 and 3 both give normal
                // speed, and an unknown ordinal throws.
                switch (rate.ordinal()) {
                    case 0:
                        value = 1.0F;
                        break;
                    case 1:
                        value = 0.25F;
                        break;
                    case 2:
                        value = 0.5F;
                        break;
                    case 3:
                        value = 1.0F;
                        break;
                    case 4:
                        value = 1.5F;
                        break;
                    case 5:
                        value = 2.0F;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Produces a call such as "javascript:setPlaybackRate(0.5)".
                playerView.loadUrl(builder.append(value).append(')').toString());
                return;
            }
            case 15: {
                Runnable command = (Runnable) first;
                SerialExecutor executor = (SerialExecutor) second;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 16: {
                DispatchQueue queue = (DispatchQueue) first;
                Runnable runnable = (Runnable) second;
                Intrinsics.checkNotNullParameter(queue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // When the queue is full, the runnable is rejected with an exception rather than
                // dropped silently.
                if (!queue.queue.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.drainQueue();
                return;
            }
            case 17: {
                DatadogNdkCrashHandler handler = (DatadogNdkCrashHandler) first;
                InternalLogger logger = (InternalLogger) handler.internalLogger;
                LinkedHashMap features = (LinkedHashMap) ((DatadogCore) second).features;
                String viewEventJson = (String) handler.w;
                String userInfoJson = (String) handler.x;
                String crashLogJson = (String) handler.y;
                String networkInfoJson = (String) handler.z;
                // Nothing is reported without a stored crash log. The other three values are
                // optional and parsed only when present.
                if (crashLogJson != null) {
                    NdkCrashLog crashLog = (NdkCrashLog) ((Deserializer) handler.ndkCrashLogDeserializer).deserialize(crashLogJson);
                    JsonObject viewEvent;
                    if (viewEventJson == null) {
                        viewEvent = null;
                    } else {
                        viewEvent = (JsonObject) ((Deserializer) handler.rumEventDeserializer).deserialize(viewEventJson);
                    }
                    UserInfo userInfo;
                    if (userInfoJson == null) {
                        userInfo = null;
                    } else {
                        userInfo = (UserInfo) ((Deserializer) handler.userInfoDeserializer).deserialize(userInfoJson);
                    }
                    NetworkInfo networkInfo;
                    if (networkInfoJson == null) {
                        networkInfo = null;
                    } else {
                        networkInfo = (NetworkInfo) ((Deserializer) handler.networkInfoDeserializer).deserialize(networkInfoJson);
                    }
                    InternalLogger.Target target = InternalLogger.Target.USER;
                    if (crashLog != null) {
                        long timestamp = crashLog.getTimestamp();
                        String signalName = crashLog.getSignalName();
                        String stacktrace = crashLog.getStacktrace();
                        // Locale.US keeps the message text independent of the device locale.
                        String message = String.format(Locale.US, "NDK crash detected with signal: %s",
                                Arrays.copyOf(new Object[]{signalName}, 1));
                        Map attributes;
                        if (viewEvent != null) {
                            Triple ids;
                            try {
                                Nb.c_2 reader = new Nb.c_2(viewEvent, 22);
                                String application = (String) reader.invoke("application");
                                String session = (String) reader.invoke("session");
                                String view = (String) reader.invoke("view");
                                ids = new Triple(application, session, view);
                            } catch (Exception e) {
                                logger.log(4, InternalLogger.Target.MAINTAINER,
                                        "Cannot read application, session, view IDs data from view event.", e);
                                ids = new Triple(null, null, null);
                            }
                            String applicationId = (String) ids.getFirst();
                            String sessionId = (String) ids.getSecond();
                            String viewId = (String) ids.getThird();
                            // Session, application and view ids are attached only when all three
                            // were read. Otherwise only the stack trace is kept.
                            if (applicationId != null && sessionId != null && viewId != null) {
                                attributes = MapsKt.mapOf(new Pair("session_id", sessionId),
                                        new Pair("application_id", applicationId),
                                        new Pair("view.id", viewId), new Pair("error.stack", stacktrace));
                            } else {
                                attributes = MapsKt.mapOf(new Pair("error.stack", stacktrace));
                            }
                            // The RUM report needs the last view event, so it is only attempted
                            // inside this branch.
                            SdkFeature rumFeature = (SdkFeature) features.get("rum");
                            if (rumFeature != null) {
                                rumFeature.sendEvent(MapsKt.mapOf(new Pair("type", "ndk_crash"),
                                        new Pair("timestamp", Long.valueOf(timestamp)),
                                        new Pair("signalName", signalName),
                                        new Pair("stacktrace", stacktrace), new Pair("message", message),
                                        new Pair("lastViewEvent", viewEvent)));
                            } else {
                                logger.log(3, target,
                                        "RUM feature is not registered, won't report NDK crash info as RUM error.", null);
                            }
                        } else {
                            attributes = MapsKt.mapOf(new Pair("error.stack", stacktrace));
                        }
                        SdkFeature logsFeature = (SdkFeature) features.get("logs");
                        if (logsFeature != null) {
                            logsFeature.sendEvent(MapsKt.mapOf(new Pair("loggerName", "ndk_crash"),
                                    new Pair("type", "ndk_crash"), new Pair("message", message),
                                    new Pair("attributes", attributes),
                                    new Pair("timestamp", Long.valueOf(timestamp)),
                                    new Pair("networkInfo", networkInfo), new Pair("userInfo", userInfo)));
                        } else {
                            logger.log(3, target,
                                    "Logs feature is not registered, won't report NDK crash info as log.", null);
                        }
                    }
                }
                // The stored values are cleared whether or not anything was reported, so a later
                // run cannot report the same crash again.
                handler.y = null;
                handler.z = null;
                handler.w = null;
                handler.x = null;
                return;
            }
            case 18:
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                return;
            case 19: {
                com.google.firebase.messaging.FirebaseMessaging task = (com.google.firebase.messaging.FirebaseMessaging) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                try {
                    // Any failure, including one from task.a(), completes the task with an
                    // exception, so listeners never wait forever.
                    completion.setResult(task.blockingGetToken());
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            case 20: {
                SpellfixIndex index = (SpellfixIndex) first;
                Database database = (Database) second;
                Intrinsics.checkNotNullParameter(index, "this$0");
                Intrinsics.checkNotNullParameter(database, "$database");
                index.dropSpellfixTables(database);
                return;
            }
            case 21: {
                Database database = (Database) first;
                BaseCampaignSync sync = (DiffSyncer) second;
                Intrinsics.checkNotNullParameter(database, "$database");
                // The rebuild runs on a fresh SpellfixIndex for "vibes", and the sync's clearFirst
                // setting is passed through.
                new SpellfixIndex("vibes").rebuildSpellfix(database, sync.clearFirst);
                return;
            }
            case 22: {
                Database database = (Database) first;
                List data = (List) second;
                Intrinsics.checkNotNullParameter(database, "$database");
                Intrinsics.checkNotNullParameter(data, "$data");
                database.itemDao().insertAll(data);
                return;
            }
            case 23: {
                ThumbnailTarget thumbnailTarget = (ThumbnailTarget) first;
                Bitmap resource = (Bitmap) second;
                Intrinsics.checkNotNullParameter(thumbnailTarget, "this$0");
                Intrinsics.checkNotNullParameter(resource, "$resource");
                ThumbnailCallbacks thumbnailCallbacks = (ThumbnailCallbacks) thumbnailTarget.callbacksRef.get();
                if (thumbnailCallbacks != null) {
                    thumbnailCallbacks.onThumbnailLoaded(thumbnailTarget.callbacks, resource);
                }
                return;
            }
            case 24: {
                SearchView2 searchView = (SearchView2) first;
                List items = (List) second;
                Intrinsics.checkNotNullParameter(searchView, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                searchView.updateItems(items);
                return;
            }
            case 25: {
                VibesPanel panel = (VibesPanel) first;
                List items = (List) second;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                ExpandableRecyclerView list = panel.getBinding().vibesList;
                ListAdapter adapter = panel.vibesAdapter;
                // The adapter and layout manager must already be set up. A missing one throws
                // instead of leaving the list half configured.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibesAdapter");
                    throw null;
                }
                list.setAdapter(adapter);
                RecyclerView.LayoutManager layoutManager = panel.vibesLayoutManager;
                if (layoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibesLayoutManager");
                    throw null;
                }
                list.setLayoutManager(layoutManager);
                ListAdapter currentAdapter = panel.vibesAdapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibesAdapter");
                    throw null;
                }
                // The task runs once the adapter has committed the new items.
                DeferredLayoutTask onCommitted = new DeferredLayoutTask(panel, 28);
                currentAdapter.mDiffer.submitList(items, onCommitted);
                // The list is refreshed right after submission, before the diff has necessarily
                // finished.
                list.stopScroll();
                return;
            }
            case 26: {
                RecyclerView recyclerView = (RecyclerView) first;
                VibesView vibesView = (VibesView) second;
                Intrinsics.checkNotNullParameter(vibesView, "this$0");
                recyclerView.setAdapter((PlaceholderAdapter) vibesView.placeholderAdapter.getValue());
                return;
            }
            case 27: {
                SerialExecutor executor = (SerialExecutor) first;
                Runnable task = (Runnable) second;
                // Fails fast with NullPointerException if the executor is null, before the task
                // runs.
                executor.getClass();
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 28: {
                ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) first;
                SeekMap seekInfo = (SeekMap) second;
                // The seek info is kept as given only when period.D is null. Otherwise it is
                // replaced by one with the sentinel duration.
                period.seekMap = period.icyHeaders == null ? seekInfo : new SeekMap.Unseekable(-9223372036854775807L);
                period.durationUs = seekInfo.getDurationUs();
                boolean unknownLength;
                // The length counts as unknown only when period.R is -1 and the duration is the
                // sentinel.
                if (period.length == -1L && seekInfo.getDurationUs() == -9223372036854775807L) {
                    unknownLength = true;
                } else {
                    unknownLength = false;
                }
                period.isLive = unknownLength;
                period.dataType = unknownLength ? 7 : 1;
                ProgressiveMediaPeriod.Listener listener = period.listener;
                long duration = period.durationUs;
                listener.onSourceInfoRefreshed(seekInfo.isSeekable(), period.isLive, duration);
                // period.q() is skipped once period.H is set.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                }
                return;
            }
            default: {
                // Acts on the first ToolbarView sibling of the container only. Without a ViewGroup
                // parent this does nothing.
                View container = (FrameLayout) first;
                BrowserScreenPresenter presenter = (BrowserScreenPresenter) second;
                ViewParent parent = container.getParent();
                if (parent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) parent;
                }
                if (parentGroup != null) {
                    ToolbarButtonHandler buttonHandler = new ToolbarButtonHandler(presenter, 1);
                    int childCount = parentGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parentGroup.getChildAt(i);
                        if (child instanceof ToolbarView) {
                            buttonHandler.invoke(((ToolbarView) child).getToolbarButtonsView());
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
