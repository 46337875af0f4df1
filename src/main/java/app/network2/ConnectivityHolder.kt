/*
 * Holds a ConnectivityManager for callers to read as a property.
 */
package app.network2

import android.net.ConnectivityManager

class ConnectivityHolder(val connectivityManager: ConnectivityManager)
