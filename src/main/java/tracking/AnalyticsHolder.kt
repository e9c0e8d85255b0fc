// Carries the app's analytics (set by the screen that creates it) into a view model.
package tracking

class AnalyticsHolder {
    lateinit var analytics: Any
}
