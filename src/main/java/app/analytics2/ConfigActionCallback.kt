/*
 * Receives remote config results and a preference click, passing the stored installation ID to one
 * of three ad configuration classes chosen by the integer kind. Success and failure each match
 * their own kind values. The click copies the ID to the clipboard and shows a toast.
 */
package app.analytics2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.callbacks.PreferenceAction
import app.callbacks.SuccessListener
import app.main.BaseApplication
import app.tasks.FailureListener
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.admob.banner.AdMobRemoteConfigBannerAdConfiguration
import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration

/**
 * Forwards remote config results to the ad configurations selected by [kind] and copies the
 * installation ID to the clipboard from a preference action.
 */
class ConfigActionCallback constructor(
    private val installationId: String,
    private val kind: Int,
) : FailureListener, PreferenceAction, SuccessListener {

    /**
     * Kind 2 goes to the app-open configuration and kind 4 to the banner one; any other value, 1
     * and 3 included, reaches the native one.
     */
    override fun onSuccess() {
        when (kind) {
            2 -> AdMobRemoteConfigAppOpenAdConfiguration.a(installationId)
            4 -> AdMobRemoteConfigBannerAdConfiguration.b(installationId)
            else -> AdMobRemoteConfigNativeAdConfiguration.b(installationId)
        }
    }

    override fun onPreferenceClick(activity: FragmentActivity, preference: Preference) {
        val context = BaseApplication.getInstance()
        // Posting to the main looper shows the toast on the UI thread whichever thread calls this;
        // when the caller is the main thread, the toast runs only after this method has set the
        // clip.
        Handler(Looper.getMainLooper()).post(
            ToastRunnable(context, "Copied to clipboard!", 0)
        )
        Log.i("FirebaseUsageLogger", "Installation ID: $installationId")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Installation ID", installationId))
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            // Here kind 1 selects app-open and kind 3 selects banner, with the exception passed
            // along; 2, 4 and every other value go to native.
            1 -> AdMobRemoteConfigAppOpenAdConfiguration.c(installationId, e)
            3 -> AdMobRemoteConfigBannerAdConfiguration.a(installationId, e)
            else -> AdMobRemoteConfigNativeAdConfiguration.a(installationId, e)
        }
    }
}
