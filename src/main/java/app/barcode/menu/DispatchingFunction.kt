/*
 * Runs one of several unrelated zero-argument actions chosen by kind, casting first and second to
 * the types that kind expects. Most kinds act for their effect and return Unit: launching an item
 * update on IO, clicking a view, filling a preference summary, removing a pre-draw listener,
 * putting a native ad into a settings container, closing or warning on a paywall, and posting a
 * message to the main thread. Others return a value: a Client, a serializer's descriptor, or a map
 * from JSON names to element indices built through putName. A first or second of the wrong type
 * for the chosen kind fails with a ClassCastException.
 */
package app.barcode.menu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import app.drawer.ToastRunnable as NotifyAction
import app.barcode.action2.WifiClickListener
import app.callbacks.CallbackAction
import app.client.Client
import app.client.ClientCallback
import app.main.BaseApplication as MessageNotifier
import preferences.NativeAdHolder
import app.paywall.OneTimeOfferWarningDialog
import app.paywall.PaywallOffer
import ads.AdLayoutType as AdPlacement
import app.stores.StoresStorage as PreferenceValues
import app.keyboard.ActivityViewHolder
import app.keyboard.ResizeDetector
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialKind.ENUM as EnumKind
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonNames
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import androidx.fragment.app.FragmentActivity as PaywallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DispatchingFunction(val kind: Int, val first: Any?, val second: Any?) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModel = this.first as BarcodeMenuViewModel
                // Runs in the view model's scope on IO, so the update leaves the main thread and
                // is cancelled when the view model is cleared; the null goes to ItemsUpdateAction
                // unchanged.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ItemsUpdateAction(this.second as List<*>, viewModel, null),
                )
                Unit
            }

            // Returns the new Client instead of Unit; second is wrapped in a CallbackAction built
            // with 6.
            1 -> Client(this.first as Context, CallbackAction(this.second as ClientCallback, 6))

            // second may be null and is passed on as the clicked view.
            2 -> {
                (this.first as View.OnClickListener).onClick(this.second as View?)
                Unit
            }

            3 -> {
                val context = (this.second as SettingsFragment).requireContext()
                (this.first as Preference).setSummary(PreferenceValues.getStores(context).joinToString(", "))
                Unit
            }

            4 -> {
                (this.first as ActivityViewHolder).nonResizableLayout.viewTreeObserver.removeOnPreDrawListener(this.second as ResizeDetector)
                Unit
            }

            5 -> {
                val preference = (this.first as NativeAdHolder).preference
                // Nothing happens while the holder has no preference.
                if (preference != null) {
                    val adInfo = this.second as NativeAdInfo
                    // Clearing first leaves at most the one new ad in the container; a null
                    // container skips both the clear and the add.
                    preference.adContainer?.removeAllViews()
                    val nativeAdViewWrapper =
                        adInfo.getNativeAdViewWrapper(preference.context, AdPlacement.SETTINGS)
                    // When no wrapper is given for the settings placement, the container stays
                    // empty.
                    if (nativeAdViewWrapper != null) {
                        preference.adContainer?.addView(nativeAdViewWrapper.adView as View)
                    }
                }
                Unit
            }

            // 6, 8 and 9 build the descriptors of kotlinx.serialization's sealed, enum and object
            // serializers from their private state; the library's public API gives them as each
            // serializer's descriptor.
            6 -> (this.second as KSerializer<*>).descriptor

            7 -> {
                val offer = this.first as PaywallOffer?
                val activity = this.second as PaywallActivity
                // A one-time offer shows a warning dialog instead of closing; a null or ordinary
                // offer finishes the activity at once.
                if (offer != null && offer.isOneTimeOffer) {
                    OneTimeOfferWarningDialog().show(activity.supportFragmentManager, "OneTimeOfferWarningDialog")
                } else {
                    activity.finish()
                }
                Unit
            }

            8 -> {
                val serializer = this.first as KSerializer<*>
                serializer.descriptor
            }

            9 -> (this.second as KSerializer<*>).descriptor

            10 -> {
                // A LinkedHashMap keeps the names in the order they were added.
                val map = LinkedHashMap<String, Int>()
                val json = this.second as JsonFormat
                val descriptor = this.first as Descriptor
                // Names are matched in lower case for enums when the format ignores case
                val lowercaseNames = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == EnumKind
                for (index in 0 until descriptor.elementsCount) {
                    // Only a single JsonNames annotation counts; with none or several,
                    // singleOrNull gives null and no alternative names are added.
                    val alternativeNames = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.names
                    if (alternativeNames != null) {
                        for (alternativeName in alternativeNames) {
                            val name = if (lowercaseNames) alternativeName.lowercase() else alternativeName
                            putName(map, descriptor, name, index)
                        }
                    }
                    // The element's own name is added only when names are lowercased, e.g. enum
                    // value A with JsonNames("x") under case-insensitive decoding gives "x"→0 and
                    // "a"→0; otherwise only alternative names enter the map.
                    val elementName = if (lowercaseNames) descriptor.getElementName(index).lowercase() else null
                    if (elementName != null) {
                        putName(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as emptyMap() instead of the new map.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            else -> {
                // Formats the string resource with the Wi-Fi code's SSID as its argument, using
                // the clicked view's context.
                val message = (this.first as View).context.getString(
                    2131886983,
                    (this.second as WifiClickListener).wifiBarcode.ssid,
                )
                val notifier = MessageNotifier.getInstance()
                // Posting to the main looper runs the notification on the UI thread whatever
                // thread invoke was called on.
                Handler(Looper.getMainLooper()).post(NotifyAction(notifier, message, 0))
                Unit
            }
        }
    }

    /** Maps a JSON name to its element; a name that two elements share is an error of the class. */
    private fun putName(map: MutableMap<String, Int>, descriptor: Descriptor, name: String, index: Int) {
        // Picks the word used in the error text, so enum descriptors read "enum value" and all
        // others "property".
        val entity = if (descriptor.kind == EnumKind) "enum value" else "property"
        // Any name already present throws, even one added for the same index, such as an
        // alternative name equal to that element's lowercased name.
        if (name in map) {
            throw SerializationException("The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity ${descriptor.getElementName(map.getValue(name))} in $descriptor")
        }
        map[name] = index
    }
}
