// The app's analytics as the in-keyboard browser's page client reports to it.
package tracking

import app.analytics.Analytics

class AnalyticsWrapper(@JvmField val analytics: Analytics)
