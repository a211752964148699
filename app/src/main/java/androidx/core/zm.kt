package androidx.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.meltenex.sheepmergefight.app.App

/**
 * The network gate: `c()` is true while no VPN carries the device's traffic; `g()` starts watching
 * the networks, and each callback given to `b` runs when a VPN appears.
 */
class zm {
    private val callbacks = mutableListOf<() -> Unit>()

    private val manager get() = App.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun c(): Boolean = manager.allNetworks.none {
        manager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun b(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun g() = manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) callbacks.forEach { it() }
        }
    })

    companion object {
        @JvmField
        val a = zm()
    }
}
