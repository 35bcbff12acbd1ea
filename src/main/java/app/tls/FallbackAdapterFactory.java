package app.tls;

import javax.net.ssl.SSLSocket;

import app.common.DebugFlags;

/**
 * matchesSocket returns false for every socket. createAdapter ignores its argument and returns a
 * new FallbackSocketAdapter.
 */
public final class FallbackAdapterFactory implements SocketAdapterFactory {
    @Override // app.tls.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket socket) {
        boolean enabled = DebugFlags.enabled;
        return false;
    }

    @Override // app.tls.SocketAdapterFactory
    public final SocketAdapter createAdapter(SSLSocket socket) {
        return new FallbackSocketAdapter();
    }
}
