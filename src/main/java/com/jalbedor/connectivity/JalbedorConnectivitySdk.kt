/*
 * Wraps a NetworkMonitor so that building the object starts network-change listening and sets up
 * carrier reporting, then forwards observer and operator-name calls to that monitor. The order
 * matters: the init block first registers the monitor's networkCallback with its
 * connectivityManager, then reports the current operator name and adds the analytics reporter as
 * an observer. Every forwarding method casts the delegate to NetworkMonitorImpl, so the monitor
 * passed in must be that class or the cast throws ClassCastException.
 */
package com.jalbedor.connectivity

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.Keep
import app.core.LogFacade
import app.network.NetworkInfo
import app.network.NetworkMonitor
import app.network.NetworkMonitorImpl
import app.network.TypeObserver
import connectivity.ConnectivityAnalytics
import connectivity.ConnectivityReporter

@Keep
class JalbedorConnectivitySdk(
    imeConnectivityManager: NetworkMonitor,
    analytics: ConnectivityAnalytics,
) : NetworkInfo {
    private val delegate = imeConnectivityManager

    init {
        (delegate as NetworkMonitorImpl).apply {
            LogFacade.verbose("start listening to network changes")
            // On API 24 (N) and later the callback follows the system default network, while older
            // releases register for any network with the internet capability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    networkCallback,
                )
            }
        }
        (analytics as ConnectivityReporter).run {
            val obs = connectivityObserver
            reportCarrier(obs.getOperatorName(), "")
            obs.addObserver(this)
        }
    }

    fun removeObserver(callback: TypeObserver) {
        (delegate as NetworkMonitorImpl).removeObserver(callback)
    }

    override fun addObserver(callback: TypeObserver) {
        (delegate as NetworkMonitorImpl).addObserver(callback)
    }

    override fun getOperatorName(): String = (delegate as NetworkMonitorImpl).getOperatorName()

    companion object
}
