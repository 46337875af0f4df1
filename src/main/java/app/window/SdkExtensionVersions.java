/*
 * Static wrappers that return the SdkExtensions version the platform reports for three fixed
 * extension ids. android.os.ext.SdkExtensions only exists from API 30.
 */
package app.window;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {
    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
