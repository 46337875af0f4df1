/*
 * Static platform wrappers. One turns on TLS session tickets for an SSLSocket through
 * android.net.ssl.SSLSockets. The other binds a service using the Context overload that delivers
 * ServiceConnection callbacks on the given Executor.
 */
package net.ralmero;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ssl.SSLSockets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class TlsSocketUtils {
    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
