package app.barcode.listeners

import app.ads2.DebugStatusView
import android.content.Context
import android.util.Patterns
import android.view.View
import barcode.Barcode
import barcode.BarcodeType
import barcode.ContactBarcode
import barcode.EmailBarcode
import barcode.EventBarcode
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import barcode.UrlBarcode
import barcode.WifiBarcode
import barcode.WifiSecurity
import app.title.ui.ButtonAdapter
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.BatchScanToggleView
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceFragment
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView
import com.zenrolio.foundation.advertising.admob.nativead.internal.RemoveAdsViewWrapper
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.vungle.ads.internal.ui.view.x_2
import contacts.ContactNameFormatter
import app.coroutines.internal.CoroutineUtils
import app.barcode.create.CreateContactFragment
import app.barcode.create.BarcodeFormActions
import app.barcode.create.CreateFormActions
import app.barcode.create.CreateEmailFragment
import app.barcode.create.CreateEnterNoteFragment
import app.barcode.create.CreateEnterSingleFieldFragment
import app.barcode.create.CreateEnterSmsFragment
import app.barcode.create.CreateEventFragment
import app.barcode.create.CreateLocationFragment
import app.barcode.create.CreateNumericFieldFragment
import app.barcode.create.CreateSingleFieldFragment
import app.barcode.create.CreateSingleFieldFragment2
import app.barcode.create.CreateWifiFragment
import dates.DateUtils
import dialogs.MessageDialog
import formatting.GeoFormatter
import java.text.DateFormat
import ui.result.ResultFunction
import ui.result.ResultItemAction
import app.social.SocialLinkFragment
import app.subscription.ui.AppBarController
import app.subscription.ui.ForwardingCallback
import app.subscription.ui.PricesView
import url.classify.UrlClassifier
import utils.BarcodeUtils

/**
 * One click listener shared by many views. `kind` picks the action and decides what `target` is
 * cast to, so pairing a kind with the wrong target throws ClassCastException on click. Any kind
 * outside 0 to 28 falls through to the copy-button handler.
 */
class ButtonActionListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    // Kinds 5 to 15 are the create forms' confirm buttons; their actions live in
    // CreateFormActions and BarcodeFormActions.
    private fun saveWifiCode(view: View) = CreateFormActions.saveWifiCode(target as CreateWifiFragment)

    override fun onClick(v: View) {
        when (kind) {
            0 -> RemoveAdsViewWrapper.handleRemoveAdsClick(target as Context, v)
            1 -> (target as ButtonAdapter).clickListener.invoke()
            2 -> (target as AppBarController).onBackClick?.invoke()
            3 -> (target as PricesView).onAction?.invoke()
            4 -> (target as CreateCodeActivity).onBackPressedDispatcher.onBackPressed()
            5 -> BarcodeFormActions.saveProductCode(target as CreateSingleFieldFragment)
            6 -> BarcodeFormActions.saveIsbnCode(target as CreateNumericFieldFragment)
            7 -> CreateFormActions.saveContactCode(target as CreateContactFragment)
            8 -> CreateFormActions.saveEmailCode(target as CreateEmailFragment)
            9 -> CreateFormActions.saveEventCode(target as CreateEventFragment)
            10 -> CreateFormActions.saveUrlCode(target as CreateSingleFieldFragment2)
            11 -> CreateFormActions.saveLocationCode(target as CreateLocationFragment)
            12 -> CreateFormActions.savePhoneCode(target as CreateEnterSingleFieldFragment)
            13 -> CreateFormActions.saveSmsCode(target as CreateEnterSmsFragment)
            14 -> CreateFormActions.saveNoteCode(target as CreateEnterNoteFragment)
            15 -> saveWifiCode(v)
            16 -> {
                val fragment: SocialLinkFragment = target as SocialLinkFragment
                // Toggle 0 is the profile mode, where the fragment's regex is checked against the
                // raw input. Any other value is the link mode, which is validated the same way as
                // kind 10.
                if (fragment.selectedToggle == 0) {
                    val text = fragment.binding.firstInputField.text
                    // fullUrl and host are computed before the empty check. When the text is empty
                    // they are never used.
                    val fullUrl = fragment.getBaseUrl() + text.removePrefix("@")
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        if (fragment.getUrlRegex().matches(text)) {
                            fragment.confirm(host, fullUrl)
                        } else {
                            val field = fragment.binding.firstInputField
                            field.setError(R.string.error_invalid_social_profile)
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.firstInputField
                        field.setError(R.string.error_empty_barcode)
                        field.showError()
                    }
                } else {
                    val text = fragment.binding.secondInputField.text
                    val fullUrl = BarcodeUtils.ensureScheme(text)
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        if (fragment.isValidUrl(text) && host.isNotEmpty()) {
                            fragment.confirm(host, fullUrl)
                        } else {
                            val field = fragment.binding.secondInputField
                            field.setError(R.string.error_invalid_barcode_address)
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.secondInputField
                        field.setError(R.string.error_empty_barcode)
                        field.showError()
                    }
                }
            }
            17 -> (target as DebugStatusView).visibility = View.GONE
            18 -> (target as BatchScanToggleView).toggle()
            19 -> CoroutineUtils.closeFragment(target as SettingsFragment)
            20 -> {
                val activity = target as ThemesActivity
                // closeAction runs before finish, while the activity is still alive.
                activity.themeChanger.playClickFeedback()
                activity.finish()
            }
            21 -> CoroutineUtils.closeFragment(target as DebugDialogPreferenceFragment)
            22 -> {
                val callback = target as ForwardingCallback
                callback.invoke(v)
            }
            23 -> (target as Function0<*>).invoke()
            24 -> {
                val returnAction = target as ResultItemAction
                returnAction.invoke()
            }
            25 -> {
                val cancelAction = target as ResultFunction
                cancelAction.invoke()
            }
            26 -> {
                val confirmAction = target as ResultItemAction
                confirmAction.invoke()
            }
            27 -> (target as MaterialDatePicker<*>).dismiss()
            28 -> x_2.a(target as x_2, v)
            else -> (target as ResultFieldView).onCopyButtonClick()
        }
    }
}
