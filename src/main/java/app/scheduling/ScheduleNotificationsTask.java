package app.scheduling;

import app.ui.SwitchDrawables;

import app.di3.BrowserComponentDependencies;
import di.ComponentProvider;

import sdk.SdkContext;
import sdk.holder.SdkHolder;

import com.qualeren.sdk.content.di.ContentDependencies;
import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;

import provider.DelegateProvider;

import Wa.b_2;

import kotlin.Unit;

import Z0.N_2;

import android.content.Context;

import com.qualeren.keyboard.notifications.activation.internal.ActivationNotificationsScheduler;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import q2.D_2;
import q2.h_2;
import q2.s_2;
import q2.t_2;

import r2.q_2;

import app.adapter.n_2;

// Cancels the activation notification and schedules reminders after 5 minutes and 24 hours.
public final class ScheduleNotificationsTask extends Lambda implements Function0 {
    /**
     * Arity 0 matches Function0, since invoke takes no arguments.
     */
    public static final ScheduleNotificationsTask INSTANCE = new ScheduleNotificationsTask(0);

    @Override
    public final Object invoke() {
        ContentDependencies dependencies = SdkHolder.contentDependencies;
        // The content component is created on first use.
        if (dependencies == null) {
            // SwitchDrawables.privateInstance must be set before the first call, or this throws.
            BrowserComponentDependencies componentDependencies = SwitchDrawables.privateInstance;
            if (componentDependencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
                throw null;
            }
            dependencies = new ContentDependencies();
            DelegateProvider delegateProvider = new DelegateProvider(componentDependencies, 28);
            dependencies.contextProvider = b_2.b(new ComponentProvider(delegateProvider, 15));
            // Cached in SdkHolder, so later calls skip creating it.
            SdkHolder.contentDependencies = dependencies;
        }
        // This runs before privateInstance is read again. If that read fails, the notification is
        // already cancelled and no reminders are scheduled.
        new N_2(((SdkContext) dependencies.contextProvider.get()).context).a.cancel(null, 1);
        BrowserComponentDependencies dependencies2 = SwitchDrawables.privateInstance;
        if (dependencies2 != null) {
            Context context = (Context) dependencies2.context;
            D_2 workManager = q_2.N(context);
            BackgroundJobBuilder builder = (s_2) new s_2(ActivationNotificationsScheduler.class).h(5L, TimeUnit.MINUTES);
            HashMap data = new HashMap();
            // The trigger value matches the job name used when enqueuing. Keep the two in step if
            // the delay changes.
            data.put("trigger", "trigger 5min");
            h_2 editModeData = new h_2(data);
            h_2.d(editModeData);
            (((n_2) builder.workSpec)).e = editModeData;
            // Each reminder is enqueued under its own name, so the 5-minute and 24-hour jobs do
            // not share a name.
            workManager.h("trigger 5min", 1, ((t_2) builder.build()));
            BackgroundJobBuilder builder2 = (s_2) new s_2(ActivationNotificationsScheduler.class).h(24L, TimeUnit.HOURS);
            HashMap data2 = new HashMap();
            data2.put("trigger", "trigger 24h");
            h_2 editModeData2 = new h_2(data2);
            h_2.d(editModeData2);
            (((n_2) builder2.workSpec)).e = editModeData2;
            workManager.h("trigger 24h", 1, ((t_2) builder2.build()));
            // Returned only after both jobs have been enqueued.
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
        throw null;
    }

    public ScheduleNotificationsTask(int arity) {
        super(arity);
    }
}
