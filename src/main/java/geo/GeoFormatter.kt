package geo

import app.main.BaseApplication
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Whether the consent platform has settled the user's consent (given, or not needed where they are). */
object GeoFormatter {
    @JvmStatic
    fun isEnabled(): Boolean {
        val status = UserMessagingPlatform.getConsentInformation(BaseApplication.getInstance()).getConsentStatus()
        return status == ConsentInformation.ConsentStatus.OBTAINED || status == ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
}
