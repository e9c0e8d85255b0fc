package scheduling

/**
 * The action ActivationActivity runs on every start and stop (the activation reminders'
 * scheduling, app.scheduling.ScheduleNotificationsTask, in the full program); null runs nothing.
 */
object ScheduleHolder {
    @JvmStatic
    var schedule: (() -> Any?)? = null
}
