/*
 * Implements a zero-argument function whose action is picked by an integer kind, so one class can
 * serve as many small callbacks. invoke casts target to the type that case needs, then either
 * returns a value read or built from it, or performs a side effect and returns Unit. Pairing a
 * kind with the wrong target type fails with ClassCastException only when invoked, and any kind
 * outside 0 to 28 falls through to the NativeAdHolder branch. Cases that construct objects build a
 * fresh one on every call, so a caller needing a single instance must keep the first result.
 */
package app.barcode.menu

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.sqlite.driver.AndroidSQLiteConnection

import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.design.dialog.GradientTypePositionPreview
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import androidx.room.DatabaseConfiguration

import app.ui.barcodes.NativeAdAdapter
import codecreate.CreateCategoryFragment
import ads.AdLayoutType
import app.barcode.share.BarcodeShareViewModel
import app.barcode.share.SaveButtonInsetsController
import app.purchase2.PurchaseManager
import app.carousel.SpringAnimator
import util.StringUtils
import common.LambdaDispatcher
import app.barcode.convert.ActivityResultHelper
import app.barcode.create.CreateWifiFragment
import app.barcode.design2.ColorPreviewView
import app.viewbinding2.DialogFragmentViewBinder
import feedback.FeedbackConfig
import viewbinding.ViewGroupBinder
import appconfig.ScanHistory
import app.item.Item
import launcher.startActivitySafely
import app.scan.NativeAdScreen
import preferences.NativeAdHolder
import app.paywall.PlanItemFactory
import paywall.ScrollPositionListener
import app.themes.Input as ThemesInput
import app.purchase.PurchaseConfig
import app.scanner3.ColorResolver
import app.scanner3.ScannerSettings
import search.SearchEngine
import app.social.SocialLinkFragment
import app.subscription.ui.PricesView
import app.subscription.ui.TitleSpringAnimator
import templates.TemplateThumbnailProvider
import app.themes.ThemeColors
import ui.viewbinding.ViewHolderViewBinder
import kotlin.time.AbstractLongTimeSource

// Runs one of several small actions on [target], chosen by [kind].
class DispatchingFunction2(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as BarcodeMenuViewModel).messageChannel.trySend(Unit)
            Unit
        }
        1 -> {
            val intent = (target as FeedbackActivity).intent
            // The activity must be started with a parcelable under KEY_CONFIG; without it this
            // case throws IllegalStateException instead of returning null.
            val config = IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", FeedbackConfig::class.java) as Parcelable?
                ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
            config as FeedbackConfig
        }
        2 -> (target as GradientTypePositionPreview).animatedValue
        3 -> {
            val intent = (target as PurchaseActivity).intent
            // Same contract as case 1, but for PurchaseConfig.
            val config = IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", PurchaseConfig::class.java) as Parcelable?
                ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
            config as PurchaseConfig
        }
        4 -> (target as ColorPreviewView).borderPaint.strokeWidth
        5 -> {
            (target as ScrollPositionListener?)?.onScrollPositionChanged(null)
            Unit
        }
        6 -> {
            val context = (target as PricesView).requireContext
            PlanItemFactory(context)
        }
        7 -> (target as TitleSpringAnimator).offset
        8 -> {
            val listItemType = AdLayoutType.TYPES_LIST_ITEM
            val features = target as CreateCategoryFragment
            val context = features.requireContext()
            val backgroundColor = ContextCompat.getColor(context, 2131099822)
            val backgroundDrawable = ColorDrawable(backgroundColor)
            // The ad background is a color resource wrapped in a ColorDrawable, and
            // onNativeAdShown is passed as a bound reference so the fragment is told when an ad is
            // shown.
            NativeAdAdapter(listItemType, backgroundDrawable, features::onNativeAdShown, StringUtils.toPixels(24, 1))
        }
        9 -> (target as NativeAdScreen).requireView().findViewById<FrameLayout>(R.id.listView)
        10 -> {
            val fragment = target as CreateWifiFragment
            // Item ids 0, 1 and 2 follow display order, and the labels are read through getString
            // each time this runs.
            arrayListOf(
                Item(0, fragment.getString(2131886987)),
                Item(1, fragment.getString(2131886981)),
                Item(2, fragment.getString(2131886433)),
            )
        }
        // Finds the binding class's static bind(View) method by reflection, and getMethod throws
        // NoSuchMethodException if it has none; cases 17 and 18 do the same for other binder
        // types.
        11 -> (target as DialogFragmentViewBinder<*>).viewBindingClass.getMethod("bind", View::class.java)
        12 -> {
            val fragment = target as SocialLinkFragment
            arrayListOf(
                Item(0, fragment.getString(2131886789)),
                Item(1, fragment.getString(2131886548)),
            )
        }
        13 -> (target as ContentScrollView).let {
            // checkNotNull turns a missing drawable into IllegalStateException rather than
            // returning null.
            checkNotNull(ContextCompat.getDrawable(it.context, it.drawableResId))
        }
        14 -> (target as SpringAnimator).springPosition
        15 -> (target as ThemesInput).theme
        16 -> {
            // 4dp becomes pixels through the system display metrics, e.g. 8px at density 2.0, and
            // withCornerSize applies that radius to all four corners.
            val cornerRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, Resources.getSystem().displayMetrics)
            val backgroundDrawable = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(cornerRadiusPx))
            (target as PromoLabelVertical).background = backgroundDrawable
            backgroundDrawable
        }
        17 -> (target as ViewHolderViewBinder<*>).viewBindingClass.getMethod("bind", View::class.java)
        18 -> (target as ViewGroupBinder<*>).viewBindingClass.getMethod("bind", View::class.java)
        19 -> {
            val builder = InitializerViewModelFactoryBuilder()
            val activity = target as BatchScanResultActivity
            // The factory knows only BarcodeShareViewModel; asking it for any other class
            // throws IllegalArgumentException.
            builder.addInitializer(BarcodeShareViewModel::class, LambdaDispatcher(activity, 17))
            builder.build()
        }
        20 -> (target as SaveButtonInsetsController).saveButton.translationY
        21 -> {
            val settingsFragment = target as SettingsFragment
            settingsFragment.updateSubscriptionProposalVisibility()
            val products = ScanHistory.inAppProducts.products
            val purchaseManager = PurchaseManager.getInstance()
            val hasProSubscription = products.any { purchaseManager.isPurchased(it) }
            val hasProEntitlement = PurchaseManager.hasEntitlement("Pro")
            // Batch scanning stays allowed if any in-app product is purchased, the Pro entitlement
            // is held, or ColorResolver.isUnlocked is true; e.g. with none of these, the checkbox
            // is unchecked.
            val shouldKeepBatchScanningEnabled = hasProSubscription || hasProEntitlement || ColorResolver.isUnlocked
            if (!shouldKeepBatchScanningEnabled) {
                // If the key is absent, findPreference returns null and nothing changes. This path
                // only ever unchecks the box and never re-checks it.
                val batchScanningCheckBox = settingsFragment.findPreference<CheckBoxPreference>("BATCH_SCANNING_ENABLED_PREF")
                batchScanningCheckBox?.isChecked = false
            }
            Unit
        }
        22 -> {
            val value = ScannerSettings.instance.searchEngine
            // An empty stored name falls back to GOOGLE, and any other name must match a
            // SearchEngine constant exactly or valueOf throws IllegalArgumentException.
            val property = if (value.length == 0) "GOOGLE" else value
            val label = SearchEngine.valueOf(property).titleRes
            val preference = target as Preference
            preference.summary = preference.context.getString(label)
            Unit
        }
        23 -> {
            val themesActivity = target as ThemesActivity
            val primaryTheme = themesActivity.input.screenThemes.lightTheme
            val secondaryTheme = themesActivity.input.screenThemes.darkTheme
            ThemeColors(themesActivity, primaryTheme, secondaryTheme)
        }
        24 -> ActivityResultHelper((target as TemplateThumbnailProvider).context)
        25 -> {
            val activity = target as Activity
            // Targets this app's details page in system settings through a package: scheme Uri
            // built from the activity's package name.
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivitySafely(intent)
            Unit
        }
        26 -> (target as AbstractLongTimeSource).markNow()
        27 -> ProcessDataManagerImpl.c(target as UuidGenerator)
        28 -> {
            val config = target as DatabaseConfiguration
            // sqliteDriver must be set or !! throws NullPointerException. A null name opens
            // SQLite's :memory: database, and a driver returning another connection type fails the
            // cast.
            config.sqliteDriver!!.open(config.name ?: ":memory:") as AndroidSQLiteConnection
        }
        else -> {
            (target as NativeAdHolder).preference?.adContainer?.removeAllViews()
            Unit
        }
    }
}
