/*
 * Contract for SSLSocket handling: availability and support checks, protocol configuration, and
 * reading the selected protocol.
 */
package net.valtenia;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPolicy {
    void configureProtocols(SSLSocket sslSocket, String str, List list);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isAvailable();

    boolean isSupported(SSLSocket sslSocket);
}
