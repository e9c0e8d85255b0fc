/*
 * Rebuilds the dependency graph with ComponentHolder.init after setting a carrier name, then
 * checks it. init must return the existing component on a second call, even with another config.
 * The graph's analytics must carry the install variant and carrier, its network observer must
 * report a connected network, and its error presenter must show an error's message as a toast.
 */
package app.di3

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import app.network.NetworkObserver
import com.qualeren.sdk.MochaSdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class BrowserComponentDependenciesTest {
    @Test
    fun graphHandsOutScopedServices() {
        val context: Context = RuntimeEnvironment.getApplication()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkOperatorName("Carrier One")
        // CalsaraApplication's start built one before the carrier was set: build a new one.
        ComponentHolder.instance = null
        val component = ComponentHolder.init(context, MochaSdkConfig("campaign", TestVariant("control")))
        // The second config is ignored: the component built with the first one is returned.
        assertSame(component, ComponentHolder.init(context, MochaSdkConfig("other", TestVariant("other"))))

        assertSame(component.analytics, ComponentHolder.instance.analytics)
        assertEquals("control", component.analytics.getProperty("install_variant"))

        // The carrier property is expected as the operator name followed by "#".
        assertEquals("Carrier One#", component.analytics.getProperty("carrier"))

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        val events = component.networkObserver.observe().test()
        // CONNECTED is expected only after the main looper runs its queued work, so the network
        // callback comes through the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        events.assertValue(NetworkObserver.Event.CONNECTED)

        component.errorPresenter.showError(IllegalStateException("offline for now"))
        shadowOf(Looper.getMainLooper()).idle()
        // The toast shows the exception's message as it is.
        assertEquals("offline for now", ShadowToast.getTextOfLatestToast())
    }
}
