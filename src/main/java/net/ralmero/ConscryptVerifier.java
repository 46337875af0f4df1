/*
 * Keeps one shared instance of this ConscryptHostnameVerifier in a static field.
 */
package net.ralmero;

import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptVerifier implements ConscryptHostnameVerifier {
    public static final ConscryptVerifier instance = new ConscryptVerifier();
}
