/*
 * Tests an SSLSocket for support and returns the SocketPolicy to use for it.
 */
package net.valtenia;

import javax.net.ssl.SSLSocket;

public interface SocketProviderFactory {
    boolean isSupported(SSLSocket socket);

    SocketPolicy getPlatform(SSLSocket socket);
}
