/*
 * Routes callbacks from several unrelated sources to one target object, whose type depends on
 * which method is called: profile install results, keyboard and focus handling, billing updates,
 * Vungle interstitial events, native ad display events, a Task completion and typed field writes.
 * Each method casts target to the type it needs, so an instance built for one role must only
 * receive that role's calls, or the cast throws. In the ad show callbacks, kind 2 means target is
 * another DelegatingListener that receives the call unchanged. The constructor taking an s_2 also
 * stores this listener back into that object.
 */
package app.profileinstaller

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.protobuf.G_2
import androidx.datastore.preferences.protobuf.X_2
import androidx.datastore.preferences.protobuf.j0_2
import androidx.datastore.preferences.protobuf.l_2
import androidx.datastore.preferences.protobuf.s_2
import androidx.profileinstaller.ProfileInstallReceiver
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.AdReadyListener
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.vungle.ads.L_2
import com.vungle.ads.VungleError
import com.vungle.ads.u_2
import com.vungle.mediation.VungleInterstitialAdapter
import billing.subscription.BillingError
import billing.subscription.Product
import app.purchase2.PurchaseManager
import consent.StatusListener
import consent.StopReason
import ads.BannerAdsActivity
import app.interstitial.NativeAdAdapter
import app.config2.FocusRunnable
import coroutines.CancellableContinuation2
import formatting.ContactNameFormatter
import installer.InstallCallback
import nativeads.AdEvent
import nativeads.AdLayoutType
import nativeads.AdRegistry
import nativeads.AdSession
import products.ProductEntry
import products.ProductItem
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class DelegatingListener : L_2, AdReadyListener, OnAdShowListener, InstallCallback, OnCompleteListener<Any?>, StatusListener {

    /**
     * Object that every method casts to its own expected type; it stays null only after the
     * no-argument constructor, which hideKeyboard and focusView tolerate by returning early.
     */
    var target: Any? = null
    /**
     * Fixed at construction; only the ad show callbacks read it, where 2 means forward to the
     * DelegatingListener held in target.
     */
    val kind: Int

    /**
     * Leaves target null, so only methods that accept a null target can be called on this
     * instance.
     */
    constructor() {
        kind = 13
    }

    /**
     * Sets kind 5 and links both ways: target holds output, and output.a receives this listener.
     */
    constructor(output: s_2) {
        kind = 5
        G_2.a(output, "output")
        target = output
        output.a = this
    }

    /**
     * The caller supplies both values, and must pair a kind of 2 with a target that is itself a
     * DelegatingListener.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    companion object {

        @JvmStatic
        fun checkAll(list: MutableList<ProductItem>) {
            for (item in list) {
            }
        }
    }

    /**
     * Builds a new list with one ProductEntry.defaultValue per entry in target, so its size
     * matches but no entry is copied; iterating a CopyOnWriteArrayList walks a snapshot, so
     * concurrent changes do not alter the count.
     */
    fun copyValues(): ArrayList<Any?> {
        val copy = ArrayList<Any?>()
        for (entry in target as CopyOnWriteArrayList<ProductEntry>) {
            copy.add(ProductEntry.defaultValue)
        }
        return copy
    }

    /**
     * Maps the result code to its name, with 9 and any unknown code logging an empty message, then
     * stores the raw code on the receiver in target whatever the outcome.
     */
    override fun onResult(result: Int, extras: Serializable) {
        val message = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Profile not found, I/O and parse failures carry the causing throwable
        if (result == 8 ||
            result == 7 ||
            result == 6
        ) {
            // For codes 6, 7 and 8, extras must be a Throwable, or this cast throws before the
            // result code is stored.
            Log.e("ProfileInstaller", message, extras as Throwable)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).resultCode = result
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View? ?: return
        val mgr = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager
        mgr.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun finishWithReason(reason: StopReason, z: Boolean) {
        (target as BannerAdsActivity).onStateChanged(reason, z)
    }

    /**
     * Marks the connection as failed only when the manager has no status listeners, yet still
     * reports the error to every status updater, whether or not the flag changes.
     */
    fun notifyError(error: BillingError, sku: String?, loading: Boolean) {
        val manager = target as PurchaseManager
        if (manager.statusListeners.isEmpty()) {
            manager.connectionFailed = true
        }
        for (listener in manager.statusUpdaters) {
            listener.onBillingError(error, sku, loading)
        }
    }

    fun addProduct(product: Product) {
        val manager = target as PurchaseManager
        // Saves before notifying, so the updaters and the final status report see the product
        // already stored.
        manager.storage.save(product)
        for (listener in manager.statusUpdaters) {
            listener.onProductAdded(product)
        }
        manager.reportUserStatus()
    }

    fun focusView() {
        val view = target as View? ?: return

        var viewToFocus: View? = view
        // A view that is neither in edit mode nor a text editor defers to whatever already holds
        // focus in its tree; otherwise the view requests focus itself and stays the candidate.
        if (!viewToFocus!!.isInEditMode && !viewToFocus.onCheckIsTextEditor()) {
            viewToFocus = viewToFocus.rootView.findFocus()
        } else {
            viewToFocus.requestFocus()
        }
        if (viewToFocus == null) {
            // Falls back to the window's content view when nothing in the tree holds focus.
            viewToFocus = view.rootView.findViewById<View>(android.R.id.content)
        }
        // Posts only while the window has focus, so nothing is queued for a window in the
        // background.
        if (viewToFocus != null && viewToFocus.hasWindowFocus()) {
            viewToFocus.post(FocusRunnable(viewToFocus, 0))
        }
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        (target as s_2).z(fieldNumber, value)
    }

    fun writeBytes(fieldNumber: Int, value: l_2) {
        (target as s_2).B(fieldNumber, value)
    }

    fun writeDouble(fieldNumber: Int, value: Double) {
        val writer = target as s_2
        // Sends the double's raw IEEE 754 bits through F, the same call that writeFixed64 and
        // writeInt64 use, so NaN payloads are kept.
        writer.F(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Shares H with writeUInt32, so enum values go out exactly like unsigned 32-bit ones.
     */
    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as s_2).H(fieldNumber, value)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as s_2).D(fieldNumber, value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as s_2).F(fieldNumber, value)
    }

    /**
     * Each Vungle callback fetches the adapter's listener twice, once for the null check and once
     * for the call, and does nothing when it is null.
     */
    override fun onAdClicked(ad: u_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
        }
    }

    /**
     * An ended ad is reported to the listener as closed.
     */
    override fun onAdEnd(ad: u_2) {
        val localVungleAdapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(localVungleAdapter) != null) {
            VungleInterstitialAdapter.j(localVungleAdapter)
                .onAdClosed(localVungleAdapter)
        }
    }

    /**
     * Logs the converted error, then forwards that same converted error rather than the raw
     * VungleError.
     */
    override fun onAdFailedToLoad(ad: u_2, aDError: VungleError) {
        val adError = VungleMediationAdapter.getAdError(aDError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val localVungleAdapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(localVungleAdapter) != null) {
            VungleInterstitialAdapter.j(localVungleAdapter)
                .onAdFailedToLoad(localVungleAdapter, adError)
        }
    }

    /**
     * Only logs; the listener is not told about play failures.
     */
    override fun onAdFailedToPlay(ad: u_2, aDError: VungleError) {
        val adError = VungleMediationAdapter.getAdError(aDError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    /**
     * No listener is notified of impressions.
     */
    override fun onAdImpression(ad: u_2) {
    }

    override fun onAdLeftApplication(ad: u_2) {
        val localVungleAdapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(localVungleAdapter) != null) {
            VungleInterstitialAdapter.j(localVungleAdapter)
                .onAdLeftApplication(localVungleAdapter)
        }
    }

    /**
     * Serves a NativeAdAdapter target, while the overload that takes an ad serves a
     * VungleInterstitialAdapter target.
     */
    override fun onAdLoaded() {
        (target as NativeAdAdapter).notifyAdLoaded()
    }

    override fun onAdLoaded(ad: u_2) {
        val localVungleAdapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(localVungleAdapter) != null) {
            VungleInterstitialAdapter.j(localVungleAdapter)
                .onAdLoaded(localVungleAdapter)
        }
    }

    /**
     * Does nothing if the adapter has no ready listener set.
     */
    override fun onAdReady(isReady: Boolean) {
        (target as NativeAdAdapter).adReadyListener?.onAdReady(isReady)
    }

    /**
     * Ad start is reported to the listener as opened.
     */
    override fun onAdStart(ad: u_2) {
        val localVungleAdapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(localVungleAdapter) != null) {
            VungleInterstitialAdapter.j(localVungleAdapter)
                .onAdOpened(localVungleAdapter)
        }
    }

    /**
     * The exception is checked before cancellation, so the cancel path is taken only when no
     * exception is present, and task.result is read only on success.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val cont = target as CancellableContinuation2<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                ContactNameFormatter.cancel(cont)
            } else {
                cont.resumeWith(Result.success(task.result))
            }
        } else {
            cont.resumeWith(Result.failure(exception))
        }
    }

    /**
     * With kind 2 the call is forwarded whole; otherwise the default handling runs first, then the
     * target's layout type is removed from the session map.
     */
    override fun onDismiss(info: AdInfo) {
        if (kind != 2) {
            super<OnAdShowListener>.onDismiss(info)
            AdRegistry.sessions().remove(target as AdLayoutType)
        } else {
            (target as DelegatingListener).onDismiss(info)
        }
    }

    /**
     * Stores the session before posting the event, so the map already holds it when the event goes
     * out; info must be a NativeAdInfo, or the cast throws.
     */
    override fun onDisplay(info: AdInfo) {
        if (kind != 2) {
            val adSession = info as NativeAdInfo
            AdRegistry.sessions()[target as AdLayoutType] = AdSession(adSession)
            AdRegistry.events.post(AdEvent(adSession, target as AdLayoutType))
        } else {
            (target as DelegatingListener).onDisplay(info)
        }
    }

    /**
     * After the default error handling, a native ad is closed; other AdInfo kinds are left as they
     * are.
     */
    override fun onError(message: String, info: AdInfo) {
        when (kind) {
            2 -> (target as DelegatingListener).onError(message, info)
            else -> {
                super<OnAdShowListener>.onError(message, info)
                if (info is NativeAdInfo) {
                    info.onAdClosed()
                }
            }
        }
    }

    /**
     * Raw float bits go through D, the same call writeInt32 uses.
     */
    fun writeFloat(fieldNumber: Int, value: Float) {
        val writer = target as s_2
        writer.D(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * value must be an X_2; it is passed with writer.a to schema.b between the two tags, which
     * must carry the same field number.
     */
    fun writeGroup(fieldNumber: Int, value: Any?, schema: j0_2) {
        val message = value as X_2
        val writer = target as s_2
        // Wire type 3 opens the group, wire type 4 closes it
        writer.P(fieldNumber, 3)
        schema.b(message, writer.a)
        writer.P(fieldNumber, 4)
    }

    /**
     * Identical to writeEnum.
     */
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as s_2).H(fieldNumber, value)
    }

    /**
     * Calls S directly, as writeSInt64Field does; only writeSInt64 applies ZigZag before S.
     */
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as s_2).S(fieldNumber, value)
    }

    fun writeMessage(fieldNumber: Int, value: Any?, schema: j0_2) {
        (target as s_2).J(fieldNumber, value as X_2, schema)
    }

    /**
     * Same call as writeInt32.
     */
    fun writeInt32Field(fieldNumber: Int, value: Int) {
        (target as s_2).D(fieldNumber, value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as s_2).F(fieldNumber, value)
    }

    // ZigZag encoding
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as s_2).Q(fieldNumber, value.shr(31) xor value.shl(1))
    }

    // ZigZag encoding
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as s_2).S(fieldNumber, value.shr(63) xor value.shl(1))
    }

    /**
     * Passes the value to Q unchanged, while writeSInt32 ZigZag-maps it first: -1 becomes (-1 shr
     * 31) xor (-1 shl 1) = -1 xor -2 = 1, 1 becomes 2, and -2 becomes 3.
     */
    fun writeUInt32Field(fieldNumber: Int, value: Int) {
        (target as s_2).Q(fieldNumber, value)
    }

    /**
     * Passes to S unchanged; writeSInt64 applies the same mapping over 63 bits, so -1L becomes 1L.
     */
    fun writeSInt64Field(fieldNumber: Int, value: Long) {
        (target as s_2).S(fieldNumber, value)
    }
}
