/*
 * Routes two-argument callbacks to one of many screen, adapter and dialog handlers, picked by the
 * integer kind given at construction. Each instance holds a receiver object and a kind. invoke
 * casts the stored receiver and the first argument to the types that kind expects, then updates
 * adapters, views, dialogs, navigation or analytics on that receiver. It ignores the second
 * argument and returns Unit. Kinds 0 through 28 have their own branches, and any other value falls
 * through to ad handling on a ResultActivity. Kind and receiver must be paired consistently,
 * because every branch casts without checking and a mismatch throws ClassCastException.
 */
package app.barcode.design

import actions.ExternalActions
import adapters.ColorStylesAdapter
import adapters.DesignItemsAdapter
import adapters.PromoAdapter
import adlist.AdListFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.B_2
import androidx.fragment.app.O_2
import androidx.fragment.app.T_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.purchase2.PurchaseManager
import binders.PricesBinder
import binders.SubscriptionLayoutBinder
import buttons.ButtonMode
import codes.CodeListFragment
import colorpicker.ColorPickerBottomSheetDialog
import colorpicker.GradientPoint
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.design.dialog.GradientTypePositionPreview
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import components.WinBackComponent
import confirmation.ConfirmationDialogs
import create.CreateFragment
import flows.HandledFlow
import flows.TransformedFlow
import followup.FollowUpOfferViewProvider
import followup.FollowUpSettings
import formatting.NumberFormats
import gradient.GradientType
import interaction.DialogButton
import interaction.DialogConfigBuilder
import interaction.DialogType
import items.AddLogoItem
import items.ColorStylesItem
import items.DesignItem
import items.EyeItem
import items.LogoItem
import items.PatternItem
import logging.EventLogger
import nativeads.AdPlacement
import nativeads.NativeAdFailed
import nativeads.NativeAdLoaded
import nativeads.NativeAdResult
import nativeads.NativeAds
import plans.selectedPlan
import previews.DrawablePreview
import previews.EyePreview
import previews.PatternPreview
import previews.TintedDrawablePreview
import products.LifetimeType
import products.SubscriptionProductType
import promo.PromoBanner
import results.ResultAdCleared
import results.ResultAdLoaded
import results.ResultAdState
import scopes.FlowJobs
import screen.FeaturesComponent
import screen.SubscriptionState
import styles.CodeElement
import barcode.style.ColorStyle
import styles.EyeStyle
import barcode.style.LinearGradientStyle
import barcode.style.Logo
import styles.LogoStyle
import styles.PatternStyle
import styles.PresetLogo
import subscription.CloseSubscription
import subscription.ConfirmPurchase
import subscription.PurchaseCompleted
import subscription.PurchaseConfirmationCallback
import subscription.PurchaseProduct
import subscription.ShowFollowUpOffer
import subscription.SubscriptionEvent
import app.subscription.SubscriptionFragment
import subscriptions.CommonFeatures
import app.billing.offers.DiscountOffer
import subscriptions.PerPlanFeatures
import subscriptions.PlanIndex
import subscriptions.PlansSubscriptionType
import subscriptions.TrialOffer
import support.ContextDrawables
import survey.SurveyEvents
import texts.formatPlanInfo
import theme.AppTheme
import theme.DarkTheme
import transitions.Transitions
import utils.AppSettings
import utils.getColorAttribute
import utils.hideKeyboard
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Function reference adapter whose [kind] selects which receiver method is invoked.
 */
class DispatchingLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Only p1 is read; p2 is never used. The casts of receiver and p1 are unchecked per branch, so
     * a kind paired with the wrong receiver or argument type throws ClassCastException before any
     * view or adapter is touched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            // Kinds 0, 1 and 11 behave identically: the Boolean flag goes straight to setLocked on
            // a DesignItemsAdapter.
            0 -> {
                val isLocked = p1 as Boolean
                val receiver = this.receiver as DesignItemsAdapter
                receiver.setLocked(isLocked)
            }
            1 -> {
                val isLocked = p1 as Boolean
                val receiver = this.receiver as DesignItemsAdapter
                receiver.setLocked(isLocked)
            }
            2 -> {
                // p1 is read as Number and narrowed with toInt, so any boxed numeric type is
                // accepted, not only Int. Kind 3 takes the same path to selectPosition.
                val position = (p1 as Number).toInt()
                val receiver = this.receiver as DesignItemsAdapter
                receiver.selectPosition(position)
            }
            3 -> {
                val position = (p1 as Number).toInt()
                val receiver = this.receiver as DesignItemsAdapter
                receiver.selectPosition(position)
            }
            // Finds the logo list entry for a Logo. Items are scanned in order, and the scan stops
            // at the first LogoItem whose logo equals p1. Other entries, such as the add-logo
            // tile, are skipped but still counted in the index. Example: items [LogoItem(a),
            // LogoItem(b), AddLogoItem] with p1 equal to b gives position 1. If nothing matches,
            // position stays null and the current selection is left unchanged.
            4 -> {
                val logo = p1 as Logo
                val receiver = this.receiver as MainFragment
                var position: Int? = null
                var index = 0
                val iterator = receiver.logosAdapter.items.iterator()
                while (iterator.hasNext()) {
                    val nextIndex = index + 1
                    val item = iterator.next()
                    if (item is LogoItem && item.logo == logo) {
                        position = index
                        break
                    }
                    index = nextIndex
                }
                if (position != null) {
                    receiver.logosAdapter.selectPosition(position)
                }
            }
            5 -> {
                val info = p1 as NativeAdInfo
                val receiver = this.receiver as MainFragment
                // The ad info is not applied here. It is wrapped in DispatchingRunnable kind 1 and
                // posted to the code preview view, so it runs on a later pass of the main thread's
                // queue rather than inside this callback.
                receiver.getBinding4().codePreview.post(DispatchingRunnable(1, receiver, info))
            }
            6 -> {
                // Handles one-shot design screen events. The if-else chain acts as an exhaustive
                // when: an event outside the six handled types throws
                // NoWhenBranchMatchedException.
                val event = p1 as DesignEvent
                val receiver = this.receiver as MainFragment
                if (event is ShowColorPicker) {
                    val codePart = event.codePart
                    val childFragmentManager = receiver.childFragmentManager
                    // DesignColorListener with the fragment is the selection callback and
                    // DismissAction(0) the dismiss callback. The dialog gets its style, code part,
                    // listeners and a null initial color before it is handed to O_2.L with the
                    // child fragment manager and its tag.
                    val colorStyleSelectedListener = DesignColorListener(receiver, 0)
                    val onDismissListener = DismissAction(0)
                    val colorStyle = event.colorStyle
                    val dialog = ColorPickerBottomSheetDialog()
                    dialog.colorStyle = colorStyle
                    dialog.codePart = codePart
                    dialog.colorStyleSelectedListener = colorStyleSelectedListener
                    dialog.onDismissListener = onDismissListener
                    dialog.initialColor = null
                    O_2.L(dialog, childFragmentManager, "ColorPickerBottomSheetDialogTag")
                } else if (event is ExternalAction) {
                    val value = event.value
                    val activity = receiver.requireActivity()
                    ExternalActions.perform(activity, value)
                } else if (event is OpenResult) {
                    val id = event.id
                    val context = receiver.requireContext()
                    // Starts ResultActivity with an intent built from the event's id and format,
                    // passing isFromDesign as false.
                    receiver.startActivity(ResultActivity.createIntent(context, id, event.format, isFromDesign = false))
                } else if (event is OpenHome) {
                    val context = receiver.requireContext()
                    // An explicit intent to MainScreenActivity is built from the fragment's
                    // context, and two flags are added before it is started.
                    val intent = Intent(null, null, context, MainScreenActivity::class.java)
                    intent.addFlags(67108864)
                    intent.addFlags(536870912)
                    receiver.startActivity(intent)
                } else if (event is ShowCustomLogoSurvey) {
                    // Survey answers are collected before the sheet is shown, so the flow is
                    // already running when an answer arrives. OnSurveyAnswer receives each answer
                    // together with the fragment, and HandledFlow adds OnSurveyFlowEnd. The
                    // collection is launched in the view lifecycle's scope, so it is bound to the
                    // fragment's view rather than to the fragment.
                    val answers = SurveyEvents.answers
                    val answersFlow = SurveyAnswersFlow(answers)
                    val onAnswer = OnSurveyAnswer(receiver, null)
                    val transformedFlow = TransformedFlow(answersFlow, onAnswer)
                    val onEnd = OnSurveyFlowEnd(2, null)
                    val handledFlow = HandledFlow(transformedFlow, onEnd)
                    val viewLifecycleOwner = receiver.viewLifecycleOwner
                    FlowJobs.launchIn(handledFlow, viewLifecycleOwner.lifecycleScope)
                    // The title, message and both buttons come from string resources. The dark
                    // flag follows the theme name stored in AppSettings. The show event is logged
                    // before the dialog is displayed on the activity.
                    val title = receiver.getString(2131886947)
                    val builder = DialogConfigBuilder(title)
                    builder.isCancelable = true
                    builder.message = receiver.getString(2131886943)
                    builder.type = DialogType.SHEET
                    builder.positiveButton = DialogButton(2131886945)
                    builder.negativeButton = DialogButton(2131886944)
                    val themeName = AppSettings.themeName()
                    builder.isDarkTheme = AppTheme.fromName(themeName) is DarkTheme
                    builder.themeResId = 2131952346
                    val config = builder.build()
                    DesignAnalytics.logEvent("CustomLogoSurveyShow")
                    val activity = receiver.requireActivity()
                    InteractionDialog.show(activity, config)
                } else {
                    // DelayedUpdate is the last accepted type. Its runnable is posted on the
                    // binding root with a 300 ms delay instead of running at once.
                    if (event !is DelayedUpdate) {
                        throw NoWhenBranchMatchedException()
                    }
                    val root = receiver.getBinding4().root
                    root.postDelayed(DelayedUpdateRunnable(receiver), 300L)
                }
            }
            7 -> {
                val drawable = p1 as Drawable
                val receiver = this.receiver as MainFragment
                val scrollState = receiver.scrollState
                // The drawable goes to the scroll state's onRelease callback first. codePreview is
                // invalidated afterwards, so its next draw reflects whatever that callback
                // changed.
                scrollState.onRelease.invoke(drawable)
                receiver.getBinding4().codePreview.invalidate()
            }
            8 -> {
                val styles = p1 as ColorStylesItem
                val receiver = this.receiver as ColorStylesAdapter
                // The color styles adapter is kept at a single item. The list is replaced by a
                // one-element list. When the adapter was empty, an insertion at 0 is reported;
                // otherwise a change at 0 is reported with the new item as payload. This lets the
                // RecyclerView animate the first arrival and rebind in place on later updates.
                val empty = receiver.items.isEmpty()
                receiver.items = listOf(styles)
                if (empty) {
                    receiver.notifyItemInserted(0)
                } else {
                    receiver.notifyItemChanged(0, styles)
                }
            }
            9 -> {
                // Splits a mixed list of code elements by runtime type into patterns, eyes and
                // logos, then rebuilds the three design adapters from them. Elements of any other
                // CodeElement subtype are dropped, and an entry that is not a CodeElement throws
                // ClassCastException. Order within each group follows the input order.
                val elements = p1 as List<*>
                val receiver = this.receiver as MainFragment
                val patterns = ArrayList<PatternStyle>()
                val eyes = ArrayList<EyeStyle>()
                val logos = ArrayList<LogoStyle>()
                for (item in elements) {
                    val element = item as CodeElement
                    if (element is PatternStyle) {
                        patterns.add(element)
                        continue
                    }
                    if (element is EyeStyle) {
                        eyes.add(element)
                        continue
                    }
                    if (element is LogoStyle) {
                        logos.add(element)
                    }
                }
                val patternsAdapter = receiver.patternsAdapter
                // Each pattern item gets a preview drawn from the shape the mapper gives for that
                // pattern, and it carries the style's own isPremium flag.
                val patternItems = patterns.map { pattern ->
                    val context = receiver.requireContext()
                    val shape = receiver.shapeMapper.patternShape(pattern)
                    val preview = PatternPreview(context, shape)
                    PatternItem(pattern, pattern.isPremium, preview)
                }
                patternsAdapter.submitItems(patternItems)
                val eyesAdapter = receiver.eyesAdapter
                // An eye preview needs both the frame shape and the ball shape derived from the
                // same EyeStyle.
                val eyeItems = eyes.map { eye ->
                    val context = receiver.requireContext()
                    val frameShape = receiver.shapeMapper.frameShape(eye)
                    val ballShape = receiver.shapeMapper.ballShape(eye)
                    val preview = EyePreview(context, frameShape, ballShape)
                    EyeItem(eye, eye.isPremium, preview)
                }
                eyesAdapter.submitItems(eyeItems)
                val logosAdapter = receiver.logosAdapter
                val logoItems = ArrayList<DesignItem>()
                // Logo previews differ by style only in their preview class. LogoStyle.NONE uses a
                // plain DrawablePreview, and every other style uses a TintedDrawablePreview. Both
                // are built from the drawable resource returned by O_2.A. The premium flag comes
                // from O_2.F rather than from a field on the style.
                for (logo in logos) {
                    val presetLogo = PresetLogo(logo)
                    val preview = when (logo) {
                        LogoStyle.NONE -> {
                            val context = receiver.requireContext()
                            val drawableRes = O_2.A(logo)
                            DrawablePreview(context, drawableRes)
                        }
                        else -> {
                            val context = receiver.requireContext()
                            val drawableRes = O_2.A(logo)
                            TintedDrawablePreview(context, drawableRes)
                        }
                    }
                    val isPremium = O_2.F(logo)
                    logoItems.add(LogoItem(presetLogo, isPremium, preview))
                }
                // An AddLogoItem with a false premium flag is always appended after the preset
                // logos. The submitted logo list therefore has at least one entry even when no
                // LogoStyle arrived.
                val context = receiver.requireContext()
                val addLogoPreview = DrawablePreview(context, 2131231162)
                logoItems.add(AddLogoItem(false, addLogoPreview))
                logosAdapter.submitItems(logoItems)
            }
            10 -> {
                val isPremium = p1 as Boolean
                val receiver = this.receiver as PromoAdapter
                // The promo row is shown only for non-premium users, and only when
                // PromoBanner.isAvailable is true. The adapter is notified only when visibility
                // flips: hidden to shown inserts position 0, shown to hidden removes it, and no
                // change sends nothing. Example: wasShown false, isPremium false and the banner
                // available give an insertion; a later isPremium true gives a removal.
                val wasShown = receiver.isPromoShown
                val isShown = !isPremium && PromoBanner.isAvailable()
                receiver.isPromoShown = isShown
                if (isShown) {
                    if (!wasShown) {
                        receiver.notifyItemInserted(0)
                    }
                } else if (wasShown) {
                    receiver.notifyItemRemoved(0)
                }
            }
            11 -> {
                val isLocked = p1 as Boolean
                val receiver = this.receiver as DesignItemsAdapter
                receiver.setLocked(isLocked)
            }
            12 -> {
                val result = p1 as NativeAdResult
                val receiver = this.receiver as DesignAdsViewModel
                // A loaded ad is published into nativeAdState. On failure the state is set to null
                // first, so the screen drops the old ad, and then a new load is requested for the
                // DESIGN placement.
                val nativeAdState = receiver.nativeAdState
                if (result is NativeAdLoaded) {
                    nativeAdState.update(result.ad)
                } else {
                    if (result !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    nativeAdState.update(null)
                    NativeAds.reload(AdPlacement.DESIGN)
                }
            }
            13 -> {
                // Kinds 13 and 16 both forward the flag to setGradientEnabled on the color picker
                // dialog.
                val isEnabled = p1 as Boolean
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                receiver.setGradientEnabled(isEnabled)
            }
            14 -> {
                // Kinds 14 and 20 fill a gradient position preview with the color and then
                // invalidate it to redraw. A color of -1, which as an ARGB int is opaque white
                // 0xFFFFFFFF, gets lightBorderColor; any other color uses borderColor.
                val color = (p1 as Number).toInt()
                val receiver = this.receiver as GradientTypePositionPreview
                receiver.fillPaint.setColor(color)
                receiver.borderPaint.setColor(if (color == -1) receiver.lightBorderColor else receiver.borderColor)
                receiver.invalidate()
            }
            15 -> {
                val text = p1 as String
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                val binding = receiver.binding
                // The write back into the first color field is guarded by D_2.i, applied to the
                // incoming text and the field's current text. When the write happens, setSelection
                // puts the cursor after the last character of the new text. Kind 21 does the same
                // for the second color field.
                if (!kotlin.text.D_2.i(text, binding.colorInput.text.toString())) {
                    val colorInput = binding.colorInput
                    colorInput.setText(text)
                    colorInput.setSelection(text.length)
                }
            }
            16 -> {
                val isEnabled = p1 as Boolean
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                receiver.setGradientEnabled(isEnabled)
            }
            17 -> {
                val colorStyle = p1 as ColorStyle
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                val binding = receiver.binding
                // The style view always gets the new style. The rotate button is visible only for
                // LinearGradientStyle. The start group is visible or gone depending on T_2.D. The
                // end preview becomes INVISIBLE rather than GONE when hidden, so it keeps its
                // layout space and the row does not shift.
                binding.colorStyleView.setColorStyle(colorStyle)
                val buttonRotate = binding.buttonRotate
                buttonRotate.visibility = if (colorStyle is LinearGradientStyle) 0 else 8
                val groupGradientStartViewsGroup = binding.groupGradientStartViewsGroup
                groupGradientStartViewsGroup.visibility = if (T_2.D(colorStyle)) 0 else 8
                val gradientTypePositionEndPreview = binding.gradientTypePositionEndPreview
                gradientTypePositionEndPreview.visibility = if (!T_2.D(colorStyle)) 4 else 0
            }
            18 -> {
                val gradientType = p1 as GradientType
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                val binding = receiver.binding
                val gradientTypePicker = binding.gradientTypePicker
                // After the gradient type is selected, both hex inputs lose focus and the keyboard
                // is hidden, so no text edit stays active while the picker changes.
                gradientTypePicker.selectGradientType(gradientType)
                binding.secondColorInput.clearFocus()
                binding.colorInput.clearFocus()
                receiver.hideKeyboard()
            }
            19 -> {
                val point = p1 as GradientPoint
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                val binding = receiver.binding
                // Each position preview is selected only when the point equals its own end, so
                // START and END are never both selected.
                binding.gradientTypePositionStartPreview.isSelected = point == GradientPoint.START
                val isEnd = point == GradientPoint.END
                binding.gradientTypePositionEndPreview.isSelected = isEnd
            }
            20 -> {
                val color = (p1 as Number).toInt()
                val receiver = this.receiver as GradientTypePositionPreview
                receiver.fillPaint.setColor(color)
                receiver.borderPaint.setColor(if (color == -1) receiver.lightBorderColor else receiver.borderColor)
                receiver.invalidate()
            }
            21 -> {
                val text = p1 as String
                val receiver = this.receiver as ColorPickerBottomSheetDialog
                val binding = receiver.binding
                if (!kotlin.text.D_2.i(text, binding.secondColorInput.text.toString())) {
                    val secondColorInput = binding.secondColorInput
                    secondColorInput.setText(text)
                    secondColorInput.setSelection(text.length)
                }
            }
            22 -> {
                // Reacts to subscription screen events. An event outside the five handled types
                // throws NoWhenBranchMatchedException.
                val event = p1 as SubscriptionEvent
                val receiver = this.receiver as SubscriptionFragment
                if (event is CloseSubscription) {
                    receiver.requireActivity().onBackPressedDispatcher.d()
                } else if (event is ConfirmPurchase) {
                    val context = receiver.requireContext()
                    val withTrial = event.withTrial
                    // isConfirmationShown stops confirmation dialogs from stacking. Once it is
                    // set, later ConfirmPurchase events skip the dialog, and nothing in this
                    // branch clears the flag again. PurchaseConfirmationCallback receives the
                    // trial flag and the fragment, along with theme, dark mode, vibration and
                    // sound settings from the config.
                    if (!receiver.isConfirmationShown) {
                        receiver.isConfirmationShown = true
                        val themeResId = receiver.config.themeResId
                        val isVibrationEnabled = receiver.config.isVibrationEnabled
                        val isSoundEnabled = receiver.config.isSoundEnabled
                        ConfirmationDialogs.show(
                            context,
                            themeResId,
                            receiver.config.isDarkTheme,
                            isVibrationEnabled,
                            isSoundEnabled,
                            PurchaseConfirmationCallback(withTrial, receiver)
                        )
                    }
                } else if (event is PurchaseProduct) {
                    // The purchase is started through the PurchaseManager singleton's client,
                    // using the fragment's activity, the chosen product and its details.
                    val purchaseManager = PurchaseManager.getInstance()
                    val activity = receiver.requireActivity()
                    val product = event.product
                    purchaseManager.client.purchase(activity, product, event.details)
                } else if (event is PurchaseCompleted) {
                    val activity = receiver.requireActivity()
                    // The host activity gets a result with the purchased extra set to true. It is
                    // finished with Activity.RESULT_OK (-1), so whoever started it can tell that a
                    // purchase completed.
                    val intent = Intent()
                    intent.putExtra("com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED", true)
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    if (event !is ShowFollowUpOffer) {
                        throw NoWhenBranchMatchedException()
                    }
                    val activity = receiver.requireActivity()
                    val config = receiver.config
                    val offer = event.offer
                    val productOffering = event.productOffering
                    // The follow-up sheet has an empty title that is not shown, no close button,
                    // and cannot be cancelled. The offer, product offering, subscription config
                    // and show time travel in the builder's arguments bundle, alongside a
                    // FollowUpOfferViewProvider. Theme, dark mode, vibration and sound come from
                    // the offer and config.
                    val builder = DialogConfigBuilder("")
                    val arguments = builder.arguments
                    builder.themeResId = offer.getDialogTheme()
                    builder.isCloseButtonShown = false
                    builder.isCancelable = false
                    builder.isDarkTheme = config.isDarkTheme
                    builder.isVibrationEnabled = config.isVibrationEnabled
                    builder.isSoundEnabled = config.isSoundEnabled
                    builder.isTitleShown = false
                    builder.type = DialogType.SHEET
                    arguments.putParcelable("offer", offer)
                    arguments.putParcelable("product", productOffering)
                    arguments.putParcelable("subscription_config", config)
                    arguments.putLong("subscription_show_time", event.showTime)
                    builder.viewProvider = FollowUpOfferViewProvider()
                    val dialogConfig = builder.build()
                    InteractionDialog.show(activity, dialogConfig)
                    // Once shown, a preference records that the follow-up offer was displayed. An
                    // analytics event follows with the placement and a feature label: discount for
                    // DiscountOffer, trial for TrialOffer. Any other offer type throws after the
                    // dialog and the preference are already done, so only the event is lost.
                    FollowUpSettings.preferences.putBoolean("subscription_followup_offer_shown", true)
                    val placement = config.placement
                    val placementParam = AnalyticsParam("placement", placement)
                    val feature = if (offer is DiscountOffer) {
                        "discount"
                    } else {
                        if (offer !is TrialOffer) {
                            throw NoWhenBranchMatchedException()
                        }
                        "trial"
                    }
                    EventLogger.log(AnalyticsEvent("FollowUpOfferShow", placementParam, AnalyticsParam("feature", feature)))
                }
            }
            23 -> {
                // Updates the plan-dependent parts of the subscription layout: the win-back trial
                // banner, and the feature list for plan-based types. Each part is skipped when the
                // component for config.type is not of the needed type, and the banner is also
                // skipped when its binding is null.
                val state = p1 as SubscriptionState
                val receiver = this.receiver as SubscriptionLayoutBinder
                val config = receiver.config
                val component = receiver.componentFor(config.type)
                val winBackComponent = if (component is WinBackComponent) component else null
                if (winBackComponent != null) {
                    val trialDays = state.selectedPlan().trialDays
                    val binding = winBackComponent.binding
                    if (binding != null) {
                        val trialInfo = binding.trialInfo
                        // A delayed transition starts only when the trial row's visibility will
                        // really change. That means hiding a visible row when trialDays is 0, or
                        // showing a gone row when trialDays is positive. A repeated state animates
                        // nothing.
                        val becomesHidden = trialDays == 0 && trialInfo.visibility == 0
                        val becomesVisible = trialDays > 0 && trialInfo.visibility == 8
                        val root = binding.root
                        if (becomesHidden || becomesVisible) {
                            Transitions.beginDelayed(root, winBackComponent.transition)
                        }
                        trialInfo.visibility = if (trialDays > 0) 0 else 8
                        if (trialDays > 0) {
                            val context = root.context
                            val builder = SpannableStringBuilder()
                            // Number format is cached per default format locale
                            val cachedLocale = NumberFormats.locale
                            val category = Locale.Category.FORMAT
                            val locale = Locale.getDefault(category)
                            if (cachedLocale != locale) {
                                NumberFormats.locale = Locale.getDefault(category)
                                NumberFormats.numberFormat = null
                            }
                            // When the default format locale differs from the cached one, the
                            // cached format is dropped, so a new NumberFormat is created for the
                            // current locale. Otherwise the cached instance is reused across
                            // calls.
                            var numberFormat = NumberFormats.numberFormat
                            if (numberFormat == null) {
                                numberFormat = NumberFormat.getInstance(Locale.getDefault(category))
                                NumberFormats.numberFormat = numberFormat
                            }
                            // The day count is formatted with the same locale, so its digits match
                            // those inside the plural string. Example: trialDays 7 formats as "7",
                            // and the quantity string is picked for quantity 7 with 7 as its
                            // argument.
                            val formattedDays = numberFormat.format(Integer.valueOf(trialDays))
                            val quantityString = context.resources.getQuantityString(2131755018, trialDays, trialDays)
                            // Highlights the trial day count inside the localized text
                            val start = quantityString.indexOf(formattedDays)
                            val last = quantityString.lastIndexOf(formattedDays)
                            val end = formattedDays.length + start
                            // The text is rebuilt as prefix, count, suffix, and the span covers
                            // only the count. Example: for "Try 7 days free", start is 4 and end
                            // is 5, so only "7" gets the ForegroundColorSpan colored from the
                            // theme attribute. Only the first occurrence is highlighted.
                            builder.append(quantityString.substring(0, start))
                            val color = context.getColorAttribute(2130968884)
                            val span = ForegroundColorSpan(color)
                            val length = builder.length
                            builder.append(quantityString.substring(start, end))
                            builder.setSpan(span, length, builder.length, 17)
                            builder.append(quantityString.substring(end))
                            val text = SpannedString(builder)
                            binding.trialInfoText.text = text
                        }
                    }
                }
                // For plan-based types, the feature list follows the selected plan when features
                // are per plan, and is the shared list when they are common. Any other features
                // config type or plan index throws NoWhenBranchMatchedException.
                val type = config.type
                val plansType = if (type is PlansSubscriptionType) type else null
                if (plansType != null) {
                    val typeComponent = receiver.componentFor(type)
                    val featuresComponent = if (typeComponent is FeaturesComponent) typeComponent else null
                    if (featuresComponent != null) {
                        val features = plansType.getFeaturesConfig().features
                        val list = if (features is PerPlanFeatures) {
                            when (state.selectedPlanIndex) {
                                PlanIndex.FIRST -> features.firstPlanFeatures
                                PlanIndex.SECOND -> features.secondPlanFeatures
                                PlanIndex.THIRD -> features.thirdPlanFeatures
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            if (features !is CommonFeatures) {
                                throw NoWhenBranchMatchedException()
                            }
                            features.features
                        }
                        featuresComponent.setFeatures(list)
                    }
                }
            }
            24 -> {
                val state = p1 as SubscriptionState
                val receiver = this.receiver as PricesBinder
                // Binds the price area from state, and does nothing while pricesBinding is null.
                // During loading the button shows progress, and only plan buttons and badges are
                // refreshed. Selection, texts, plan details and the trial toggle are updated only
                // once isLoading is false.
                val binding = receiver.pricesBinding
                if (binding != null) {
                    val buttonMode = if (state.isLoading) ButtonMode.PROGRESS else ButtonMode.TEXT
                    val purchaseButton = binding.purchaseButton
                    purchaseButton.setState(buttonMode)
                    val planButtonsController = receiver.planButtonsController
                    // planDataFactory.create can return null for an index. That plan's button is
                    // then gone and keeps its old data. Example: with only two plans configured,
                    // planButton3 is hidden.
                    val firstPlan = receiver.planDataFactory.create(state, PlanIndex.FIRST)
                    val secondPlan = receiver.planDataFactory.create(state, PlanIndex.SECOND)
                    val thirdPlan = receiver.planDataFactory.create(state, PlanIndex.THIRD)
                    val planButtons = planButtonsController.planButtons
                    if (planButtons != null) {
                        planButtons.planButton1.visibility = if (firstPlan != null) 0 else 8
                        if (firstPlan != null) {
                            planButtons.planButton1.setData(firstPlan)
                        }
                        planButtons.planButton2.visibility = if (secondPlan != null) 0 else 8
                        if (secondPlan != null) {
                            planButtons.planButton2.setData(secondPlan)
                        }
                        planButtons.planButton3.visibility = if (thirdPlan != null) 0 else 8
                        if (thirdPlan != null) {
                            planButtons.planButton3.setData(thirdPlan)
                        }
                    }
                    val badgesController = receiver.planButtonsController
                    val firstBadge = state.firstPlan.badge
                    val secondBadge = state.secondPlan.badge
                    val thirdBadge = state.thirdPlan.badge
                    val badgesButtons = badgesController.planButtons
                    if (badgesButtons != null) {
                        badgesButtons.setBadges(firstBadge, secondBadge, thirdBadge)
                    }
                    if (!state.isLoading) {
                        val selectionController = receiver.planButtonsController
                        val planIndex = state.selectedPlanIndex
                        val selectionButtons = selectionController.planButtons
                        if (selectionButtons != null) {
                            selectionButtons.setSelectedPlanIndex(planIndex)
                        }
                        val context = receiver.requireContext()
                        // The short price info uses trial wording whenever the selected plan has a
                        // positive trialDays.
                        val priceInfoText = if (state.selectedPlan().trialDays > 0) {
                            context.getString(2131886932)
                        } else {
                            context.getString(2131886919)
                        }
                        val priceInfo = binding.priceInfo
                        priceInfo.text = priceInfoText
                        val divider = binding.divider
                        val planText = binding.planText
                        // With showPlanDetails, the plan text, divider and description are shown
                        // and the short price info is hidden; without it, the reverse. The
                        // description is picked in this order: lifetime product, then trial with
                        // its day count, then plain subscription.
                        if (state.showPlanDetails) {
                            planText.visibility = 0
                            divider.visibility = 0
                            priceInfo.visibility = 8
                            planText.text = state.formatPlanInfo(receiver.requireContext())
                            val detailsContext = receiver.requireContext()
                            val description = if (state.selectedPlan().productType == LifetimeType) {
                                detailsContext.getString(2131886916)
                            } else if (state.selectedPlan().trialDays > 0) {
                                detailsContext.getString(2131886915, state.selectedPlan().trialDays)
                            } else {
                                detailsContext.getString(2131886927)
                            }
                            binding.planDescription.text = description
                        } else {
                            planText.visibility = 8
                            divider.visibility = 8
                            priceInfo.visibility = 0
                        }
                        // Button text starts from state.buttonText or a default string. For a
                        // subscription product with a non-zero trial, it is replaced by
                        // trialButtonText or its own default; lifetime products keep the first
                        // text. Example: a subscription with 3 trial days and no trialButtonText
                        // gets the trial default string. A product type that is neither lifetime
                        // nor subscription throws.
                        var buttonText: CharSequence? = state.buttonText
                        if (buttonText == null) {
                            buttonText = receiver.requireContext().getString(2131886906)
                        }
                        val productType = state.selectedPlan().productType
                        if (productType !is LifetimeType) {
                            if (productType !is SubscriptionProductType) {
                                throw NoWhenBranchMatchedException()
                            }
                            if (state.selectedPlan().trialDays != 0) {
                                buttonText = state.trialButtonText
                                if (buttonText == null) {
                                    buttonText = receiver.requireContext().getString(2131886879)
                                }
                            }
                        }
                        purchaseButton.setText(buttonText)
                        val trialToggleContainer = binding.trialToggleContainer
                        // The trial toggle container is visible only when the state allows it. The
                        // controller's isTrialEnabled mirrors state.isTrialEnabled on every
                        // non-loading update.
                        trialToggleContainer.visibility = if (state.isTrialToggleVisible) 0 else 8
                        val trialToggleController = receiver.trialToggleController
                        trialToggleController.isTrialEnabled = state.isTrialEnabled
                    }
                }
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<Nothing>
                val receiver = this.receiver as CodeListFragment
                receiver.showItems(items)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<Nothing>
                val receiver = this.receiver as CodeListFragment
                receiver.showItems(items)
            }
            27 -> {
                val result = p1 as NativeAdResult
                val receiver = this.receiver as AdListFragment
                // A loaded ad is wrapped in DispatchingRunnable kind 17 and posted on the
                // RecyclerView looked up by id, which defers its use to a later main thread pass.
                // A failure removes the native ad instead. requireView throws if the fragment has
                // no view at this point.
                if (result is NativeAdLoaded) {
                    receiver.requireView().findViewById<RecyclerView>(2131361971)
                        .post(DispatchingRunnable(17, receiver, result))
                } else {
                    if (result !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    receiver.removeNativeAd()
                }
            }
            28 -> {
                val result = p1 as NativeAdResult
                val receiver = this.receiver as CreateFragment
                // Previous ad views in the creation container are always removed first. A loaded
                // ad adds a view only when a wrapper comes back for the CREATION placement;
                // otherwise, and on failure, the container stays empty.
                if (result is NativeAdLoaded) {
                    val ad = result.ad
                    receiver.adContainer.removeAllViews()
                    val placement = AdPlacement.CREATION
                    val context = receiver.requireContext()
                    val nativeAdViewWrapper = ad.getNativeAdViewWrapper(B_2.v(placement, context))
                    if (nativeAdViewWrapper != null) {
                        val container = receiver.adContainer
                        val adView = nativeAdViewWrapper.adView
                        container.addView(adView as View)
                    }
                } else {
                    if (result !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    receiver.adContainer.removeAllViews()
                }
            }
            else -> {
                // Any kind without its own branch lands here, with p1 read as a ResultAdState and
                // the receiver as a ResultActivity.
                val adState = p1 as ResultAdState
                val receiver = this.receiver as ResultActivity
                if (adState is ResultAdLoaded) {
                    val ad = adState.ad
                    if (receiver.adContainer == null) {
                        // Ad container is created lazily and placed above the result content
                        val layout = FrameLayout(receiver)
                        layout.id = 2131362330
                        layout.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        // checkNotNull turns a missing background drawable into an
                        // IllegalStateException instead of a null background.
                        val drawable = checkNotNull(ContextDrawables.getDrawable(receiver, 2131230889))
                        layout.background = drawable
                        val contentContainer = receiver.binding.contentContainer
                        // The container is full width and wraps its content height. It goes in at
                        // index 0 when contentContainer has zero or one child, and at index 1
                        // otherwise. Example: with three children it becomes the second child. It
                        // is stored on the activity, so later ads reuse it.
                        val index = if (contentContainer.childCount <= 1) 0 else 1
                        receiver.binding.contentContainer.addView(layout, index)
                        receiver.adContainer = layout
                    }
                    // Old ad views are removed before the new one is added, so each loaded state
                    // replaces the previous ad instead of stacking a second one.
                    val container = receiver.adContainer
                    if (container != null) {
                        container.removeAllViews()
                    }
                    val nativeAdViewWrapper = ad.getNativeAdViewWrapper(B_2.v(AdPlacement.RESULT, receiver))
                    if (nativeAdViewWrapper != null) {
                        val adContainer = receiver.adContainer
                        if (adContainer != null) {
                            val adView = nativeAdViewWrapper.adView
                            adContainer.addView(adView as View)
                        }
                    }
                } else if (adState is ResultAdCleared) {
                    // ResultAdCleared empties the container but leaves it in the layout for the
                    // next ad. Any other ResultAdState is ignored.
                    val container = receiver.adContainer
                    if (container != null) {
                        container.removeAllViews()
                    }
                }
            }
        }
        // Function2 requires a return value, and every branch that completes yields Unit.
        return Unit
    }
}
