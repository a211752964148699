/*
 * Lets OkHttp set and read ALPN protocol names on TLS sockets from the Bouncy Castle JSSE
 * provider. The companion factory creates an adapter only for a BCSSLSocket while Bouncy Castle is
 * supported, and the cast in getSelectedProtocol expects a socket that matchesSocket has accepted.
 */
package androidx.core

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun isSupported(): Boolean =
        BouncyCastlePlatform.isSupported

    /**
     * Both a null and an empty negotiated name come back as null, meaning no protocol was
     * selected.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        (sslSocket as BCSSLSocket).applicationProtocol.takeIf { protocol ->
            !protocol.isNullOrEmpty()
        }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        sslExperimentalHost: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from other providers are left unchanged.
        if (matchesSocket(sslSocket)) {
            val bouncyCastleSocket = sslSocket as BCSSLSocket
            // The parameters are read, edited and assigned back, because assigning them with
            // setParameters is what applies the ALPN list to the socket.
            val sslParameters = bouncyCastleSocket.parameters
            // alpnProtocolNames turns Protocol values into wire names, for example HTTP_2 into h2.
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            bouncyCastleSocket.parameters = sslParameters
        }
    }

    companion object {

        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {

            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()

        }

    }

}
