// Stand-in for the Nimbus ads SDK (an outside ad service): the application the SDK was started with.
package platform

import android.app.Application

object AppHolder {
    lateinit var application: Application
}
