package debug

import android.app.Activity
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceActivity
import diagnostics.Diagnostics
import preferences.PreferenceClickListener

/**
 * What the debug menu offers: actions to run on the current activity and information items by
 * category. Debug features are on in debuggable builds, and in others once the debug menu is
 * unlocked with the right text in the drawer header's input dialog (see [customServerUrl]).
 */
object DebugSettings {
    const val startupCategory = "Startup"
    const val appOpenCategory = "AppOpen"
    const val adsCategory = "Ads"

    /** Whether a toast tells why the frequency cap holds an interstitial back. */
    @JvmField
    var showFrequencyCapToast = true

    /** Makes the App Open's frequency-cap checks tell on screen why an ad is held back. */
    @JvmField
    var disableFrequencyCap = false

    /** Whether a toast tells the startup time in debug builds. */
    @JvmField
    var showStartupTime = true

    class Action(val title: String, val description: String, val run: (Activity) -> Unit) {
        /** Told of a tap instead of [run], for a row added to a [Section]. */
        var listener: PreferenceClickListener? = null
    }

    /** The debug menu's rows of one category. */
    class Section(private val category: String) {
        /** A row whose tap goes to [listener]; without a description the row shows the category. */
        fun addDebugSetting(title: String, description: String?, listener: PreferenceClickListener) {
            actions.add(Action(title, description ?: category) {}.also { it.listener = listener })
        }
    }

    /** The purchases client's rows. */
    val purchasesSection = Section("Purchases")

    /** The rows of the debug menu, in order; the app adds its own with [addAction]. */
    val actions = mutableListOf(
        Action("Debug dialogs", "Shows the app's dialogs on demand") { activity ->
            DebugDialogPreferenceActivity.Companion.start(activity)
        },
    )
    val items = linkedMapOf<String, MutableList<String>>()

    /** Told of every change of the unlock, with the new state. */
    val debugChangedListeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * The debug password, XOR-encoded with [passwordKey]. It is not part of the sources: the build
     * supplies it, and without one the menu stays locked.
     */
    var encodedPassword: ByteArray? = null
    var passwordKey: ByteArray = ByteArray(0)

    var isDebugMenuEnabled = false
        set(value) {
            field = value
            // A copy, so a listener may remove itself while being told.
            debugChangedListeners.toList().forEach { it(value) }
        }

    @JvmStatic
    fun isDebug(): Boolean = Diagnostics.getInstance()?.isDebuggable() == true

    /** Native ads ask for AdMob's test unit instead of the app's. */
    var testNativeAds = false

    @JvmStatic
    fun isDebugBuild(): Boolean = isDebug()

    /** This device's id as the consent platform lists test devices: the MD5 of ANDROID_ID, upper case. */
    @JvmStatic
    fun testDeviceHashedId(): String {
        val context = app.main.BaseApplication.getInstance()
        val androidId = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""
        return java.security.MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }

    val isEnabled: Boolean
        get() = isDebug() || isDebugMenuEnabled

    /** In debug builds, a sales period that surrounds today can be switched on to try promotions. */
    var promoTest = false

    fun isDebugEnabled() = isEnabled

    fun isPromoTestEnabled() = promoTest

    /**
     * The text entered in the drawer header's input dialog. Setting it turns the debug menu on
     * when the text matches the XOR-encoded password.
     */
    var customServerUrl: String = ""
        set(value) {
            field = value
            val expected = encodedPassword ?: return
            val key = passwordKey
            // The length check runs first, so expected is never indexed past its end.
            if (value.length == expected.size &&
                value.indices.all { (value[it].code.toByte().toInt() xor key[it].toInt()).toByte() == expected[it] }
            ) {
                isDebugMenuEnabled = true
            }
        }

    fun addAction(title: String, description: String, action: (Activity) -> Unit) {
        actions.add(Action(title, description, action))
    }

    fun addEvent(msg: String, cat: String) = addItem(cat, msg)

    /** A row of [category] that runs [action] on the current activity. */
    fun addItem(category: String, title: String, action: (Activity) -> Unit) = addAction(title, category, action)

    /**
     * A row of [category] that turns the boolean preference [key] (default preferences) on and off;
     * the code that the switch is for reads the key.
     */
    fun addSwitch(category: String, title: String, key: String) = addAction(title, category) { activity ->
        val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        preferences.edit().putBoolean(key, !preferences.getBoolean(key, false)).apply()
    }

    /** Debug switches of the in-house banners: a sales period around today, the Black Friday banner always. */
    @JvmField
    var salesPeriodOverride = false

    @JvmField
    var forceBlackFridayBanner = false

    /** Rebuilds the in-house banner every 3 s, to look at its variants. */
    @JvmField
    var inHouseRetryEnabled = false

    @JvmStatic
    fun isDebugMode(): Boolean = isEnabled

    @JvmStatic
    fun isSalesPeriodOverrideEnabled(): Boolean = salesPeriodOverride

    @JvmStatic
    fun isForceBlackFridayBanner(): Boolean = forceBlackFridayBanner

    fun addItem(category: String, text: String) {
        items.getOrPut(category) { mutableListOf() }.add(text)
    }
}
