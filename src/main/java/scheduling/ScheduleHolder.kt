package scheduling

import app.scheduling.ScheduleNotificationsTask

/**
 * The action ActivationActivity runs on every start and stop: the activation reminders'
 * scheduling (app.scheduling.ScheduleNotificationsTask: the activation notification is taken away
 * and reminders are set for 5 minutes and 24 hours on; each sends only while the keyboard is not
 * activated); null runs nothing.
 */
object ScheduleHolder {
    @JvmStatic
    var schedule: (() -> Any?)? = { ScheduleNotificationsTask.INSTANCE.invoke() }
}
