/*
 * Checks that the analytics "carrier" property joins the telephony operator name with the current
 * transport, and that it follows a network change. The test builds real analytics and a network
 * monitor over Robolectric's shadowed system services and hands both to the SDK with a reporter.
 * It then drives the monitor's network callback by hand and reads the property back.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import app.analytics.Analytics
import app.analytics.AnalyticsHelper
import app.analytics.BrowserPackageMapper
import app.di.AnalyticsConfig
import app.di.AnalyticsDatadogFactory
import app.network.NetworkMonitorImpl
import app.network.TelephonyState
import app.tracking.LogsAnalyticsTracker
import com.jalbedor.connectivity.JalbedorConnectivitySdk
import com.qualeren.sdk.MochaSdkConfig
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class ConnectivityReporterTest {
    @Test
    fun carrierPropertyFollowsTheNetworkType() {
        val context: Context = RuntimeEnvironment.getApplication()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The shadowed operator name becomes the first half of the property value.
        shadowOf(telephony).setNetworkOperatorName("Carrier One")
        val analytics = Analytics(
            context, AnalyticsHelper(context, MochaSdkConfig("c", TestVariant("control"))), LogsAnalyticsTracker(),
            AnalyticsConfig(Lazy { AnalyticsDatadogFactory() }, context), BrowserPackageMapper(context), Any(),
        )
        val monitor = NetworkMonitorImpl(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, TelephonyState(telephony),
        )
        // Building the SDK is enough to write the property. No transport is known yet, so nothing
        // follows the separator.
        JalbedorConnectivitySdk(monitor, ConnectivityReporter(analytics, monitor))
        assertEquals("Carrier One#", analytics.getProperty("carrier"))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Calls the monitor's registered callback directly, as the system would on a capability
        // change, here to a Wi-Fi transport.
        monitor.networkCallback.onCapabilitiesChanged(ShadowNetwork.newInstance(3), caps)
        // Runs any work the callback posted to the main looper, so the property is read after the
        // update.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Carrier One#wifi", analytics.getProperty("carrier"))
    }
}
