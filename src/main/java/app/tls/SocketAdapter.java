/*
 * Contract for TLS socket adapters: report support, match a socket, configure TLS extensions for a
 * hostname and protocol list, and read back the selected protocol.
 */
package app.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;
}
