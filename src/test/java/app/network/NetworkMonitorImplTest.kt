/*
 * Builds NetworkMonitorImpl over Robolectric's connectivity and telephony services and calls its
 * network callback by hand with shadow capabilities, draining the main looper after each call so
 * observer notifications arrive. It also checks the operator name taken from telephony and the
 * mapping from a telephony network type to a generation.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val monitor = NetworkMonitorImpl(
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        TelephonyState(telephony),
    )

    /**
     * Fresh capabilities that carry only the given transport.
     */
    private fun capabilities(transport: Int): NetworkCapabilities {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        return caps
    }

    @Test
    fun observersHearEachDistinctNetworkType() {
        val seen = mutableListOf<ThemeStateStore>()
        monitor.addObserver { seen.add(it) }
        val network = ShadowNetwork.newInstance(1)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // This first idle, before any callback fires, delivers NoConnection, the first expected
        // entry.
        idle()
        // Wifi is reported twice in a row but expected only once, so a repeated type is not sent
        // again.
        for (transport in listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            monitor.networkCallback.onCapabilitiesChanged(network, capabilities(transport))
            idle()
        }
        monitor.networkCallback.onLost(network)
        idle()
        // The start, wifi twice, ethernet and the loss make five triggers, which give four
        // entries.
        assertEquals(listOf(NoConnection.INSTANCE, Wifi.INSTANCE, Ethernet.INSTANCE, NoConnection.INSTANCE), seen)
    }

    @Test
    fun operatorNameComesFromTelephony() {
        shadowOf(telephony).setNetworkOperatorName("Carrier One")
        assertEquals("Carrier One", monitor.operatorName)
    }

    @Test
    fun generationsFollowTheDisplayedNetworkType() {
        assertEquals(FourG.INSTANCE, NetworkGenerations.forNetworkType(TelephonyManager.NETWORK_TYPE_LTE))
        assertEquals(TwoG.INSTANCE, NetworkGenerations.forNetworkType(TelephonyManager.NETWORK_TYPE_EDGE))
        // An unknown network type maps to the plain Cellular value.
        assertEquals(Cellular.INSTANCE, NetworkGenerations.forNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN))
    }
}
