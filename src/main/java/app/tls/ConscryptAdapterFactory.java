/*
 * Recognises sockets from one Conscrypt package and builds an OpenSslSocketAdapter around the
 * socket's OpenSSLSocketImpl class.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import kotlin.text.p_2;

public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override // app.tls.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket socket) {
        // The socket's fully qualified class name, the package prefix and false are passed to
        // p_2.w0.
        return p_2.w0(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override // app.tls.SocketAdapterFactory
    public final SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> current = socketClass;
        // Walk up the hierarchy to the OpenSSLSocketImpl base class.
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new OpenSslSocketAdapter(current);
    }
}
