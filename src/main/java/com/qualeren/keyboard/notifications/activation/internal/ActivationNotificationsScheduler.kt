/*
 * WorkManager worker that nudges users who have not finished keyboard setup. doWork pulls its
 * dependencies from the shared component holder into lateinit fields, reads the "trigger" input
 * string, and sends at most one notification. If the keyboard is not activated, it sends an
 * enable-keyboard message for "trigger 5min" and a generic one otherwise. If the keyboard is
 * activated but setup is incomplete, it sends a complete-setup message. Otherwise it sends
 * nothing. getAppName reads the context field, so it works only after doWork has assigned it.
 */
package com.qualeren.keyboard.notifications.activation.internal

import startup.ActivationConfig
import activationnotification.ActivationNotification
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di3.BrowserComponentDependencies
import com.calsara.keyboard.R
import dagger.internal.Preconditions
import app.di3.ComponentHolder
import notificationmodule.NotificationsModule
import notifications.NotificationSender
import app.onboarding.OnboardingPreferences

/**
 * Worker that will post notifications to the user if they have not completed what is required
 * in terms of activation.
 */
internal class ActivationNotificationsScheduler(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    /**
     * These fields are assigned at the start of doWork. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activationExtensions: ActivationConfig.Companion
    lateinit var notificationSender: NotificationSender
    lateinit var context: Context
    lateinit var activationHistory: OnboardingPreferences

    override fun doWork(): Result {

        val browserComponent = ComponentHolder.instance

        activationExtensions = ActivationConfig

        val sender = NotificationsModule.provideNotificationSender()
        // Dagger's check throws if the module provides no sender.
        Preconditions.checkNotNullFromProvides(sender)
        notificationSender = sender

        // The cast throws ClassCastException if the holder's component does not implement
        // BrowserComponentDependencies.
        context = (browserComponent as BrowserComponentDependencies).context

        activationHistory = OnboardingPreferences(context)

        // This is the input-data key under which the scheduler expects the trigger name.
        val ACTIVATION_TIME_CHANGE = "trigger"

        val eventTrigger = inputData.getString(ACTIVATION_TIME_CHANGE)
        // Each flag calls get() separately on the config companion.
        val isActivated = activationExtensions.get().isActivated()
        val hasCompleted = activationExtensions.get().hasCompleted()

        when {
            // The activation check comes first, so the completion branch is reached only for an
            // activated keyboard. Any trigger other than "trigger 5min", including a null one,
            // falls to the generic message.
            !isActivated -> when (eventTrigger) {
                "trigger 5min" -> notificationSender.send(
                    ActivationNotification(
                        title = context.getString(R.string.activation_notification_enable_keyboard_title, getAppName()),
                        subtitle = context.getString(R.string.activation_notification_enable_keyboard_subtitle, getAppName()),
                        targetActivity = Intent().setClassName(context, ActivationConfig.ACTIVATION_ACTIVITY),
                    )
                )

                else -> notificationSender.send(
                    ActivationNotification(
                        title = context.getString(R.string.activation_notification_generic_title, getAppName()),
                        subtitle = context.getString(R.string.activation_notification_generic_subtitle),
                        targetActivity = Intent().setClassName(context, ActivationConfig.ACTIVATION_ACTIVITY),
                    )
                )
            }

            // The complete-setup notice needs both the config flag and the stored
            // "activation_completed" preference, which defaults to false, to report setup as
            // unfinished.
            !hasCompleted && !activationHistory.prefs.getBoolean("activation_completed", false) -> notificationSender.send(
                ActivationNotification(
                    title = context.getString(R.string.activation_notification_complete_setup_title, getAppName()),
                    subtitle = context.getString(R.string.activation_notification_complete_setup_subtitle),
                    targetActivity = Intent().setClassName(context, ActivationConfig.ACTIVATION_ACTIVITY),
                )
            )
        }

        // Success is returned whether or not a notification was sent, so WorkManager does not
        // retry this run.
        return Result.success()
    }

    fun getAppName(): String = context.getString(R.string.app_name)
}
