/*
 * Packs a dispatch code and two objects into a Runnable, so that many small, unrelated jobs can be
 * posted to executors, handlers and views through one class. run() switches on kind, casts first
 * and second to the types that branch expects, and acts on them; a pair that doesn't match its
 * branch fails with a ClassCastException. Kinds 0 to 28 each have their own branch, and every
 * other value, negatives included, falls to the toolbar lookup in the default branch.
 * WorkForegroundRunnable posts kind 0 with itself and a new future.
 */
package app.work.foreground;

import F5.G_2;

import L4.P_2;
import L4.U_2;
import L4.Z_2;
import L4.d0_2;
import L4.f0_2;
import L4.i0_2;
import L4.k0_2;

import T1.J_2;
import T1.b0_2;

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

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import n5.L_2;
import n5.O_2;

import state.ActivatedEvent;
import state.ActiveFlag;
import state.DeactivatedEvent;
import state.StateWatcher;

import app.keyboard.suggest.SearchPanelView;
import suggest.VibesPanel;

import tasks.DeferredLayoutTask;

import app.util.SpellfixIndex;

import vibes.ui.PlaceholderAdapter;
import vibes.ui.VibesView;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on the two captured objects.
 */
public final class PostRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 0–28 all reach the default branch.
     */
    public final int kind;
    /**
     * Both objects are stored untyped and cast only in run(), so the constructor accepts any pair
     * and a mismatch surfaces only when the task runs.
     */
    public final Object first;
    public final Object second;

    public PostRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // The sentinel timeUs is overwritten only in case 10 when a position change is found;
        // parentGroup is set only by the default branch.
        long timeUs = -9223372036854775807L;
        ViewGroup parentGroup = null;
        switch (kind) {
            case 0: {
                WorkForegroundRunnable runnable = (WorkForegroundRunnable) first;
                B2.k_2 foregroundFuture = (B2.k_2) second;
                // Unless the field b of the runnable's own future holds a B2.a_2, the notifier's
                // a() result is handed to the foreground future through k; otherwise that future
                // is cancelled with interruption allowed.
                if (!(runnable.future.b instanceof B2.a_2)) {
                    foregroundFuture.k(runnable.notifier.a());
                } else {
                    foregroundFuture.cancel(true);
                }
                return;
            }
            case 1: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) first;
                s6.c_2 innerFuture = (s6.c_2) second;
                // Holding worker.n makes reading t and completing u one step with respect to any
                // other code that locks the same object, so such code can't change t between the
                // check and the completion.
                synchronized (worker.n) {
                    if (worker.t) {
                        B2.k_2 future = worker.u;
                        mb.j.e(future, "future");
                        int ignored = D2.a_2.a;
                        future.i(new q2.n_2());
                    } else {
                        worker.u.k(innerFuture);
                    }
                }
                return;
            }
            case 2: {
                F5.v_2 source = (F5.v_2) first;
                ((D5.r_2) second).a(source.c());
                return;
            }
            case 3: {
                ToastPresenter presenter = (ToastPresenter) first;
                String text = (String) second;
                mb.j.f(presenter, "this$0");
                mb.j.f(text, "$text");
                // Any toast this presenter showed earlier is cancelled first, so a new text
                // replaces the old one instead of waiting behind it.
                Toast current = presenter.toast;
                if (current != null) {
                    current.cancel();
                }
                // Duration 1 is Toast.LENGTH_LONG; the toast is kept on the presenter so the next
                // run can cancel it.
                Toast toast = Toast.makeText(presenter.context, text, 1);
                toast.show();
                presenter.toast = toast;
                return;
            }
            case 4: {
                JobService service = (JobInfoSchedulerService) first;
                JobParameters params = (JobParameters) second;
                int ignored = JobInfoSchedulerService.b;
                // Passing false tells JobScheduler the job is done and must not be rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 5: {
                z2.b_2 holder = (z2.b_2) first;
                G5.s_2 value = (G5.s_2) second;
                d0_2 componentListener = (d0_2) holder.f;
                int ignored = G_2.a;
                f0_2 player = componentListener.a;
                // The value reaches the collector x first and then every listener in the
                // copy-on-write set n; listeners added during the loop are not seen by this
                // iteration.
                player.x.d(value);
                for (U_2 listener : (CopyOnWriteArraySet<U_2>) player.n) {
                    listener.d(value);
                    int ignoredField = value.a;
                }
                return;
            }
            case 6: {
                d0_2 componentListener = (d0_2) ((z2.b_2) first).f;
                int ignored = G_2.a;
                M4.d_2 collector = componentListener.a.x;
                // Cases 6, 7 and 11 differ only in the numeric code and the object passed to H;
                // each posts to the collector of the listener's player, with the G() result as the
                // first argument.
                collector.H(collector.G(), 1024, new M4.c_2(1));
                return;
            }
            case 7: {
                d0_2 componentListener = (d0_2) ((z2.b_2) first).f;
                int ignored = G_2.a;
                M4.d_2 collector = componentListener.a.x;
                collector.H(collector.G(), 1038, new A4.t_2(18));
                return;
            }
            case 8: {
                StateWatcher watcher = (StateWatcher) first;
                ActiveFlag flag = (ActiveFlag) second;
                PublishSubject events = watcher.events;
                boolean active = watcher.isActive();
                // Events fire only on a change: the flag records the last reported state, so
                // repeated runs with the same isActive() result emit nothing, and each transition
                // emits exactly one activated or deactivated notification.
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
                K6.c_2 queue = (K6.c_2) first;
                CountDownLatch latch = (CountDownLatch) second;
                // An SQLException from the lookup or the call is swallowed, so the latch is still
                // counted down and the waiting thread released; any other exception skips the
                // countdown.
                try {
                    Ha.f_2 transport = queue.h;
                    x4.d_2 priority = x4.d_2.HIGHEST;
                    A4.i_2 context = ((A4.i_2) transport.b).b(priority);
                    A4.u_2.a().d.a(context, 1);
                } catch (SQLException ignored) {
                }
                latch.countDown();
                return;
            }
            case 10: {
                L4.p_2 player = (L4.p_2) first;
                L4.s_2 update = (L4.s_2) second;
                // D counts outstanding operations: each update subtracts its c, and the rest of
                // the branch runs only when the count reaches zero. With D = 2 and two updates of
                // c = 1, the first leaves 1 and only records its E, F and G values; the second
                // reaches 0 and applies.
                int pending = player.D -= update.c;
                if (update.d) {
                    player.E = update.e;
                    player.F = true;
                }
                if (update.f) {
                    player.G = update.g;
                }
                if (pending == 0) {
                    k0_2 timeline = update.b.a;
                    // L and M are reset to -1 and 0 only when the stored timeline K.a answers
                    // false to o() and the incoming one answers true; children are copied below
                    // only when the incoming o() is false.
                    if (!player.K.a.o() && timeline.o()) {
                        player.L = -1;
                        player.M = 0L;
                    }
                    if (!timeline.o()) {
                        List children = Arrays.asList(((Z_2) timeline).h);
                        // The number of children in h is passed, compared with the size of
                        // player.x, to F5.b_2.g before each child is written, by index, into the b
                        // field of the matching x entry.
                        F5.b_2.g(children.size() == player.x.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((L4.o_2) player.x.get(i)).b = (k0_2) children.get(i);
                        }
                    }
                    boolean positionChanged;
                    if (player.F) {
                        // A change is tested only when F was set by this or an earlier update: it
                        // counts as changed unless both the period id b and the position d equal
                        // the stored K.b and K.s.
                        if (update.b.b.equals(player.K.b) && update.b.d == player.K.s) {
                            positionChanged = false;
                        } else {
                            positionChanged = true;
                        }
                        if (positionChanged) {
                            // The new time is d plus the e offset of the period that timeline.g
                            // fills into the shared player.w for the id's key; for example, d =
                            // 5000 and e = 2000 give 7000. Otherwise, when timeline.o() or b.a()
                            // is true, d is used as it is.
                            if (!timeline.o() && !update.b.b.a()) {
                                P_2 info = update.b;
                                n5.v_2 periodId = info.b;
                                long position = info.d;
                                Object periodKey = periodId.a;
                                i0_2 period = player.w;
                                timeline.g(periodKey, period);
                                timeUs = position + period.e;
                            } else {
                                timeUs = update.b.d;
                            }
                        }
                    } else {
                        timeUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // F is cleared before D1 so the next batch starts with no pending position
                    // flag; D1 receives the sentinel time unless a change was found.
                    player.F = false;
                    player.D1(update.b, 1, player.G, false, positionChanged, player.E, timeUs, -1);
                }
                return;
            }
            case 11: {
                d0_2 componentListener = (d0_2) ((z2.d_2) first).f;
                int ignored = G_2.a;
                M4.d_2 collector = componentListener.a.x;
                collector.H(collector.G(), 1013, new A4.t_2(26));
                return;
            }
            case 12: {
                N9.f_2 bridge = (N9.f_2) first;
                N9.a_2 rate = (N9.a_2) second;
                R9.h_2 playerView = bridge.a;
                // Every listener gets the same view instance and rate; case 13 does the same with
                // a string through g.
                for (O9.b_2 listener : playerView.getListeners()) {
                    listener.f(playerView.getInstance(), rate);
                }
                return;
            }
            case 13: {
                N9.f_2 bridge = (N9.f_2) first;
                String value = (String) second;
                R9.h_2 playerView = bridge.a;
                for (O9.b_2 listener : playerView.getListeners()) {
                    listener.g(playerView.getInstance(), value);
                }
                return;
            }
            case 14: {
                WebView playerView = (R9.h_2) first;
                N9.a_2 rate = (N9.a_2) second;
                mb.j.f(playerView, "this$0");
                mb.j.f(rate, "$playbackRate");
                StringBuilder builder = new StringBuilder("javascript:setPlaybackRate(");
                float value;
                // Ordinals map to 1.0, 0.25, 0.5, 1.0, 1.5 and 2.0 in order, so ordinal 4 loads
                // javascript:setPlaybackRate(1.5); any other ordinal throws F5.e_2 before a URL is
                // loaded.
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
                        throw new F5.e_2(0);
                }
                playerView.loadUrl(builder.append(value).append(')').toString());
                return;
            }
            case 15: {
                Runnable command = (Runnable) first;
                A2.p_2 executor = (A2.p_2) second;
                mb.j.f(command, "$command");
                mb.j.f(executor, "this$0");
                // d() on the executor runs in finally, so it happens even when the command throws;
                // case 27 follows the same order with its arguments swapped.
                try {
                    command.run();
                } finally {
                    executor.d();
                }
                return;
            }
            case 16: {
                androidx.lifecycle.i_2 queue = (androidx.lifecycle.i_2) first;
                Runnable runnable = (Runnable) second;
                mb.j.f(queue, "this$0");
                mb.j.f(runnable, "$runnable");
                // A queue that refuses the runnable raises IllegalStateException and a() is not
                // reached; a() is called only after a successful offer.
                if (!queue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.a();
                return;
            }
            case 17: {
                E8.l_2 handler = (E8.l_2) first;
                z2.j logger = (z2.j) handler.n;
                LinkedHashMap features = ((l4.a_2) second).f;
                String viewEventJson = (String) handler.w;
                String userInfoJson = (String) handler.x;
                String crashLogJson = (String) handler.y;
                String networkInfoJson = (String) handler.z;
                // Nothing is reported without stored crash log JSON; each other JSON string is
                // read only when present, leaving the matching object null.
                if (crashLogJson != null) {
                    b4.e_2 crashLog = (b4.e_2) ((z2.e_2) handler.e).w(crashLogJson);
                    l7.i_2 viewEvent;
                    if (viewEventJson == null) {
                        viewEvent = null;
                    } else {
                        viewEvent = (l7.i_2) ((TrackingUtils) handler.f).w(viewEventJson);
                    }
                    k4.i_2 userInfo;
                    if (userInfoJson == null) {
                        userInfo = null;
                    } else {
                        userInfo = (k4.i_2) ((f7.c_2) handler.m).w(userInfoJson);
                    }
                    k4.e_2 networkInfo;
                    if (networkInfoJson == null) {
                        networkInfo = null;
                    } else {
                        networkInfo = (k4.e_2) ((v3.c_2) handler.j_2).w(networkInfoJson);
                    }
                    j4.e_2 target = j4.e_2.USER;
                    if (crashLog != null) {
                        long timestamp = crashLog.b;
                        String signalName = crashLog.c;
                        String stacktrace = crashLog.e;
                        // For signal SIGSEGV the message reads "NDK crash detected with signal:
                        // SIGSEGV"; Locale.US keeps the formatting independent of the device
                        // locale.
                        String message = String.format(Locale.US, "NDK crash detected with signal: %s",
                                Arrays.copyOf(new Object[]{signalName}, 1));
                        Map attributes;
                        // Without a view event, the attributes hold only error.stack and no RUM
                        // report is attempted; the logs report below is attempted either way.
                        if (viewEvent != null) {
                            Ya.n_2 ids;
                            try {
                                Nb.c_2 reader = new Nb.c_2(viewEvent, 22);
                                String application = (String) reader.invoke("application");
                                String session = (String) reader.invoke("session");
                                String view = (String) reader.invoke("view");
                                ids = new Ya.n_2(application, session, view);
                            } catch (Exception e) {
                                logger.y0(4, j4.e_2.MAINTAINER,
                                        "Cannot read application, session, view IDs data from view event.", e);
                                ids = new Ya.n_2(null, null, null);
                            }
                            String applicationId = (String) ids.b;
                            String sessionId = (String) ids.e;
                            String viewId = (String) ids.f;
                            // The session, application and view IDs are added only when all three
                            // are non-null; one missing ID drops all three.
                            if (applicationId != null && sessionId != null && viewId != null) {
                                attributes = Za.B_2.O(new Ya.i_2("session_id", sessionId),
                                        new Ya.i_2("application_id", applicationId),
                                        new Ya.i_2("view.id", viewId), new Ya.i_2("error.stack", stacktrace));
                            } else {
                                attributes = Za.B_2.N(new Ya.i_2("error.stack", stacktrace));
                            }
                            p3.b_2 rumFeature = (p3.b_2) features.get("rum");
                            // Each feature is looked up by name in the map; an unregistered
                            // feature gets a log message instead of a report.
                            if (rumFeature != null) {
                                rumFeature.b(Za.B_2.O(new Ya.i_2("type", "ndk_crash"),
                                        new Ya.i_2("timestamp", Long.valueOf(timestamp)),
                                        new Ya.i_2("signalName", signalName),
                                        new Ya.i_2("stacktrace", stacktrace), new Ya.i_2("message", message),
                                        new Ya.i_2("lastViewEvent", viewEvent)));
                            } else {
                                r2.s_2.N(logger, 3, target,
                                        "RUM feature is not registered, won't report NDK crash info as RUM error.");
                            }
                        } else {
                            attributes = Za.B_2.N(new Ya.i_2("error.stack", stacktrace));
                        }
                        p3.b_2 logsFeature = (p3.b_2) features.get("logs");
                        if (logsFeature != null) {
                            logsFeature.b(Za.B_2.O(new Ya.i_2("loggerName", "ndk_crash"),
                                    new Ya.i_2("type", "ndk_crash"), new Ya.i_2("message", message),
                                    new Ya.i_2("attributes", attributes),
                                    new Ya.i_2("timestamp", Long.valueOf(timestamp)),
                                    new Ya.i_2("networkInfo", networkInfo), new Ya.i_2("userInfo", userInfo)));
                        } else {
                            r2.s_2.N(logger, 3, target,
                                    "Logs feature is not registered, won't report NDK crash info as log.");
                        }
                    }
                }
                // All four stored strings are cleared on every path, including when no crash log
                // was stored, so a later run starts empty.
                handler.y = null;
                handler.z = null;
                handler.w = null;
                handler.x = null;
                return;
            }
            case 18:
                ((c1.b_2) first).l((Typeface) second);
                return;
            case 19: {
                com.google.firebase.messaging.m_2 task = (com.google.firebase.messaging.m_2) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                try {
                    // Exceptions from task.a() fail the completion source instead of escaping
                    // run(); errors are not caught.
                    completion.setResult(task.a());
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            case 20: {
                SpellfixIndex index = (SpellfixIndex) first;
                Database database = (Database) second;
                mb.j.f(index, "this$0");
                mb.j.f(database, "$database");
                index.dropSpellfixTables(database);
                return;
            }
            case 21: {
                Database database = (Database) first;
                BaseCampaignSync sync = (DiffSyncer) second;
                mb.j.f(database, "$database");
                // A new SpellfixIndex named vibes rebuilds the tables on the given database,
                // passing the syncer's clearFirst flag.
                new SpellfixIndex("vibes").rebuildSpellfix(database, sync.clearFirst);
                return;
            }
            case 22: {
                Database database = (Database) first;
                List data = (List) second;
                mb.j.f(database, "$database");
                mb.j.f(data, "$data");
                database.itemDao().insertAll(data);
                return;
            }
            case 23: {
                ThumbnailTarget thumbnailTarget = (ThumbnailTarget) first;
                Bitmap resource = (Bitmap) second;
                mb.j.f(thumbnailTarget, "this$0");
                mb.j.f(resource, "$resource");
                // The callbacks are notified only while the reference still yields an object; when
                // get() returns null, the bitmap is not delivered.
                ThumbnailCallbacks thumbnailCallbacks = (ThumbnailCallbacks) thumbnailTarget.callbacksRef.get();
                if (thumbnailCallbacks != null) {
                    thumbnailCallbacks.onThumbnailLoaded(thumbnailTarget.callbacks, resource);
                }
                return;
            }
            case 24: {
                SearchPanelView searchView = (SearchPanelView) first;
                List items = (List) second;
                mb.j.f(searchView, "this$0");
                mb.j.f(items, "$items");
                searchView.updateItems(items);
                return;
            }
            case 25: {
                VibesPanel panel = (VibesPanel) first;
                List items = (List) second;
                mb.j.f(panel, "this$0");
                mb.j.f(items, "$items");
                ExpandableRecyclerView list = panel.getBinding().vibesList;
                J_2 adapter = panel.vibesAdapter;
                // A null adapter or layout manager ends the run with a throw after mb.j.m is given
                // the field name; the layout manager is checked after setAdapter, so a missing one
                // leaves the adapter already set.
                if (adapter == null) {
                    mb.j.m("vibesAdapter");
                    throw null;
                }
                list.setAdapter(adapter);
                b0_2 layoutManager = panel.vibesLayoutManager;
                if (layoutManager == null) {
                    mb.j.m("vibesLayoutManager");
                    throw null;
                }
                list.setLayoutManager(layoutManager);
                J_2 currentAdapter = panel.vibesAdapter;
                if (currentAdapter == null) {
                    mb.j.m("vibesAdapter");
                    throw null;
                }
                // The items are passed to the adapter's d together with a DeferredLayoutTask for
                // the panel, and r0() is then called on the list.
                DeferredLayoutTask onCommitted = new DeferredLayoutTask(panel, 28);
                currentAdapter.d.b(items, onCommitted);
                list.r0();
                return;
            }
            case 26: {
                RecyclerView recyclerView = (RecyclerView) first;
                VibesView vibesView = (VibesView) second;
                mb.j.f(vibesView, "this$0");
                recyclerView.setAdapter((PlaceholderAdapter) vibesView.placeholderAdapter.getValue());
                return;
            }
            case 27: {
                A2.p_2 executor = (A2.p_2) first;
                Runnable task = (Runnable) second;
                executor.getClass();
                try {
                    task.run();
                } finally {
                    executor.d();
                }
                return;
            }
            case 28: {
                L_2 period = (L_2) first;
                S4.s_2 seekInfo = (S4.s_2) second;
                // K takes the seek info itself only when D is null; otherwise it gets a new S4.n_2
                // built with the sentinel value.
                period.K = period.D == null ? seekInfo : new S4.n_2(-9223372036854775807L);
                period.L = seekInfo.i();
                boolean unknownLength;
                // M is true only when R is -1 and seekInfo.i() returns the sentinel, and N becomes
                // 7 in that case and 1 otherwise; for example, R = 4096 gives M false and N 1
                // whatever i() returns.
                if (period.R == -1L && seekInfo.i() == -9223372036854775807L) {
                    unknownLength = true;
                } else {
                    unknownLength = false;
                }
                period.M = unknownLength;
                period.N = unknownLength ? 7 : 1;
                O_2 listener = period.t;
                long duration = period.L;
                // The listener gets d(), M and the duration L in that order; q() on the period
                // follows only when H is false.
                listener.q(seekInfo.d(), period.M, duration);
                if (!period.H) {
                    period.q();
                }
                return;
            }
            default: {
                // The default branch serves every kind not matched above. It scans the children of
                // the container's parent and passes the buttons view of the first ToolbarView to a
                // ToolbarButtonHandler built with code 1. Later toolbars are ignored, and nothing
                // happens when the parent is not a ViewGroup or holds no toolbar.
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
