/*
 * Publishes whether the device has network access as a StateFlow that starts false. On
 * construction it registers a callback with the connectivity service, following the default
 * network from API 24 and, below it, every cellular, Wi-Fi or ethernet network. onAvailable sets
 * the flow true, and onLost recomputes it from the set of networks still up.
 */
package com.zendevia.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMonitor(val context: Context) {
    /**
     * The as? cast gives null when no ConnectivityManager is returned, so no callback registers
     * and the flow stays false.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val _networkAvailableStateFlow = MutableStateFlow(false)
    val networkAvailableStateFlow: StateFlow<Boolean>
        get() = _networkAvailableStateFlow

    /**
     * Used only below API 24, where the callback fires for each network matching any one of these
     * transports.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .build()

    fun isNetworkAvailable(): Boolean {
        return _networkAvailableStateFlow.value
    }

    /** The networks that reported up; below API 24 every matching network reports here. */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            availableNetworks += network
            _networkAvailableStateFlow.value = true
        }

        // Example below API 24: with Wi-Fi and cellular both up, losing Wi-Fi leaves cellular in
        // the set and the flow stays true.
        override fun onLost(network: Network) {
            availableNetworks -= network
            // From API 24 onLost means no default network; below it, another network may be up.
            _networkAvailableStateFlow.value =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N && availableNetworks.isNotEmpty()
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
        }
    }
}
