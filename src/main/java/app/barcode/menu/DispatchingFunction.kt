package app.barcode.menu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.B_2
import androidx.fragment.app.T_2
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import app.actions.BuilderAction
import app.barcode.action2.NotifyAction
import app.barcode.action2.WifiClickListener
import app.callbacks.CallbackAction
import app.client.Client
import app.client.ClientCallback
import app.messages.MessageNotifier
import app.nativead.NativeAdHolder
import app.paywall.OneTimeOfferWarningDialog
import app.paywall.PaywallOffer
import app.placement.AdPlacement
import app.preferences.PreferenceValues
import app.keyboard.ActivityViewHolder
import app.keyboard.ResizeDetector
import app.serialization.BuildDescriptorAction
import app.serialization.SealedSerializer
import app.serialization.descriptors.Descriptor
import app.serialization.descriptors.EnumKind
import app.serialization.descriptors.ObjectKind
import app.serialization.descriptors.SealedKind
import app.serialization.internal.EnumDescriptor
import app.serialization.internal.EnumSerializer
import app.serialization.internal.ObjectSerializer
import app.serialization.json.JsonFormat
import app.serialization.json.JsonNames
import app.serialization.json.internal.JsonNamesSupport
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.inapppurchase.revenuecat.paywall.PaywallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One Function0 serving several unrelated actions picked by kind. first and second are cast
 * differently per branch, so a mismatched pair throws ClassCastException only when invoked.
 */
class DispatchingFunction(val kind: Int, val first: Any?, val second: Any?) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModel = this.first as BarcodeMenuViewModel
                // Runs on the IO dispatcher inside the view model's scope, so the update is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ItemsUpdateAction(this.second as List<*>, viewModel, null),
                )
                Unit
            }

            1 -> Client(this.first as Context, CallbackAction(this.second as ClientCallback, 6))

            2 -> {
                (this.first as View.OnClickListener).onClick(this.second as View?)
                Unit
            }

            3 -> {
                val context = (this.second as SettingsFragment).requireContext()
                (this.first as Preference).w(PreferenceValues.getSummaryItems(context).joinToString(", "))
                Unit
            }

            4 -> {
                (this.first as ActivityViewHolder).nonResizableLayout.viewTreeObserver.removeOnPreDrawListener(this.second as ResizeDetector)
                Unit
            }

            5 -> {
                val preference = (this.first as NativeAdHolder).adPreference
                // Without a preference on the holder, nothing changes.
                if (preference != null) {
                    val adInfo = this.second as NativeAdInfo
                    // Old views are removed first, so the container holds at most one ad view. If
                    // no wrapper is returned, the container is left empty.
                    preference.adContainer?.removeAllViews()
                    val nativeAdViewWrapper =
                        adInfo.getNativeAdViewWrapper(B_2.v(AdPlacement.SETTINGS, preference.context))
                    if (nativeAdViewWrapper != null) {
                        preference.adContainer?.addView(nativeAdViewWrapper.adView as View)
                    }
                }
                Unit
            }

            6 -> T_2.k(
                this.first as String,
                SealedKind,
                emptyArray<Descriptor>(),
                BuildDescriptorAction(this.second as SealedSerializer, 0),
            )

            7 -> {
                val offer = this.first as PaywallOffer?
                val activity = this.second as PaywallActivity
                // A one-time offer shows a warning dialog instead of closing. A null offer closes
                // the activity.
                if (offer != null && offer.isOneTimeOffer) {
                    OneTimeOfferWarningDialog().show(activity.supportFragmentManager, "OneTimeOfferWarningDialog")
                } else {
                    activity.finish()
                }
                Unit
            }

            8 -> {
                val serializer = this.first as EnumSerializer
                // An overridden descriptor wins. Otherwise one is built from the enum values in
                // declaration order, named by second, with each element named by its value's name.
                var descriptor = serializer.overriddenDescriptor
                if (descriptor == null) {
                    val values = serializer.values
                    val enumDescriptor = EnumDescriptor(this.second as String, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }

            9 -> T_2.k(
                this.first as String,
                ObjectKind,
                emptyArray<Descriptor>(),
                BuilderAction(this.second as ObjectSerializer, 19),
            )

            10 -> {
                // Maps each accepted name to its element index, keeping insertion order.
                val map = LinkedHashMap<String, Int>()
                val json = this.second as JsonFormat
                val descriptor = this.first as Descriptor
                // Names are matched in lower case for enums when the format ignores case
                val lowercaseNames = json.configuration.caseInsensitiveEnums && descriptor.kind == EnumKind
                JsonNamesSupport.verify(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val alternativeNames = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.names
                    if (alternativeNames != null) {
                        for (alternativeName in alternativeNames) {
                            val name = if (lowercaseNames) alternativeName.lowercase() else alternativeName
                            JsonNamesSupport.putName(map, descriptor, name, index)
                        }
                    }
                    // Element names themselves are added only in lower case. Without lowercasing,
                    // only alternative names enter the map.
                    val elementName = if (lowercaseNames) descriptor.getElementName(index).lowercase() else null
                    // Example: enum element "Red" at index 0 with JsonNames("crimson") and
                    // case-insensitive enums gives {"crimson"=0, "red"=0}.
                    if (elementName != null) {
                        JsonNamesSupport.putName(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as the shared empty map rather than the allocated
                // one.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            else -> {
                val message = (this.first as View).context.getString(
                    2131886983,
                    (this.second as WifiClickListener).network.name,
                )
                val notifier = MessageNotifier.getInstance()
                // Posted to the main looper so the notifier runs on the main thread whichever
                // thread invoked this.
                Handler(Looper.getMainLooper()).post(NotifyAction(notifier, message, 0))
                Unit
            }
        }
    }
}
