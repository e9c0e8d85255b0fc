/*
 * A stateless singleton function that, when invoked, clears the pending activation notification
 * and queues two delayed WorkManager jobs for the same scheduler worker. Each job carries its own
 * trigger string as input. It relies on the shared dependency holder being set beforehand and
 * returns Unit.
 */
package app.scheduling;

import app.ui.SwitchDrawables;

import app.di3.BrowserComponentDependencies;

import kotlin.Unit;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.qualeren.keyboard.notifications.activation.internal.ActivationNotificationsScheduler;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// Cancels the activation notification and schedules reminders after 5 minutes and 24 hours.
public final class ScheduleNotificationsTask extends Lambda implements Function0 {
    public static final ScheduleNotificationsTask INSTANCE = new ScheduleNotificationsTask(0);

    @Override
    public final Object invoke() {
        // The activation notification goes away first; the graph must be built before the first
        // call, or this throws.
        BrowserComponentDependencies componentDependencies = SwitchDrawables.styleHolder;
        // A null holder raises Kotlin's UninitializedPropertyAccessException; the throw null after
        // it is never reached.
        if (componentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
            throw null;
        }
        // Cancels the notification that has no tag and id 1; one posted under a tag would not
        // match.
        NotificationManagerCompat.from(componentDependencies.context).cancel(null, 1);
        BrowserComponentDependencies dependencies2 = SwitchDrawables.styleHolder;
        if (dependencies2 != null) {
            Context context = (Context) dependencies2.context;
            WorkManager workManager = WorkManager.getInstance(context);
            // Delays count from enqueue time, so an invocation at time T runs no earlier than T
            // plus 5 minutes and T plus 24 hours.
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ActivationNotificationsScheduler.class).setInitialDelay(5L, TimeUnit.MINUTES);
            HashMap data = new HashMap();
            // The worker receives this trigger string as input; it equals the unique work name
            // used below.
            data.put("trigger", "trigger 5min");
            Data editModeData = new Data(data);
            // The returned bytes are discarded, so this call matters only for any exception it
            // raises while serializing.
            Data.toByteArrayInternal(editModeData);
            builder.setInputData(editModeData);
            // KEEP leaves an unfinished job with this name in place and drops the new request, so
            // repeated invocations neither duplicate reminders nor restart the timer.
            workManager.enqueueUniqueWork("trigger 5min", ExistingWorkPolicy.KEEP, builder.build());
            OneTimeWorkRequest.Builder builder2 = new OneTimeWorkRequest.Builder(ActivationNotificationsScheduler.class).setInitialDelay(24L, TimeUnit.HOURS);
            HashMap data2 = new HashMap();
            data2.put("trigger", "trigger 24h");
            Data editModeData2 = new Data(data2);
            Data.toByteArrayInternal(editModeData2);
            builder2.setInputData(editModeData2);
            workManager.enqueueUniqueWork("trigger 24h", ExistingWorkPolicy.KEEP, builder2.build());
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
        throw null;
    }

    public ScheduleNotificationsTask(int arity) {
        super(arity);
    }
}
