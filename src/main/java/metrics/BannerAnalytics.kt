// The banner's analytics: the app's analytics hub that its request, response, click and shown
// events go to.
package metrics

import app.tracking.Analytics

class BannerAnalytics(@JvmField val backend: Analytics)
