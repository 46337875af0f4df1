package connectivity

import android.net.ConnectivityManager

/** Holds the system connectivity service for the network checks. */
class ConnectivityWrapper(val connectivityManager: ConnectivityManager)
