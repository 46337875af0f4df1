package app.wifi

import android.os.Build

/** The one Wi-Fi connector of the app: from Android 10 on, the one that goes through the system panels. */
internal object WifiModule {
    val wifiConnector: Lazy<WifiConnector> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SettingsWifiConnector() else WifiConnector()
    }
}
