package notificationmodule

import app.di3.ComponentHolder
import notifications.NotificationSender

/** Provides the notification sender over the application context of the program's graph. */
object NotificationsModule {
    @JvmStatic
    fun provideNotificationSender(): NotificationSender = NotificationSender(ComponentHolder.instance.context)
}
