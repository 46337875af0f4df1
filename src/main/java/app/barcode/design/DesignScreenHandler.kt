package app.barcode.design

import android.view.View
import app.analytics.Analytics
import app.barcode.ads.AdLayoutType
import app.barcode.ads.AdRegistry
import app.barcode.design2.AddItem
import app.barcode.designitems.BodyShapeItem
import app.barcode.designitems.ColorPart
import app.barcode.design2.IconItem
import app.barcode.design2.ImageItem
import app.barcode.designitems.LogoItem
import app.barcode.designitems.MarkerShapeItem
import app.barcode.designitems.ShapeItemBase
import app.barcode.design.SwitchLambda
import app.barcode.picker.ColorMode
import app.chart.PromoView
import app.scanner3.ScannerSettings
import barcode.style.BarcodeStyle
import barcode.style.ImageLogo
import app.barcode.subscription.SubscriptionPlacements

// Design screen callbacks; kind selects which one this instance runs.
class DesignScreenHandler(val screen: MainFragment, val kind: Int) :
    (Any?) -> Any? {
    /**
     * The type of p1 depends on kind. An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Scales the toolbar save button in both directions. At scale zero it is made
                // invisible, and any nonzero scale makes it visible again.
                val scale = p1 as Float
                val saveButton = screen.binding.toolbarSaveButton
                saveButton.scaleX = scale
                saveButton.scaleY = scale
                screen.binding.toolbarSaveButton.visibility =
                    if (scale == 0.0f) View.INVISIBLE else View.VISIBLE
                return Unit
            }

            1 -> {
                val item = p1 as ShapeItemBase
                val l0 = screen.viewModel
                // A premium item chosen without premium is not applied. It opens the subscription
                // flow with the placement that matches the item type.
                if (item.isPremium() && !(l0.premiumState.value as Boolean)) {
                    val placement = when (item) {
                        is BodyShapeItem -> SubscriptionPlacements.bodyShape
                        is MarkerShapeItem -> SubscriptionPlacements.markerShape
                        is LogoItem -> SubscriptionPlacements.logo
                        else -> throw NoWhenBranchMatchedException()
                    }
                    l0.sendEvent(LaunchSubscriptionFlow(placement, null))
                } else {
                    val d1 = l0.stateStore
                    // Shape items replace one field of the saved style. Nothing is written when no
                    // style has been saved yet.
                    when (item) {
                        is BodyShapeItem -> {
                            val shape = item.shape
                            val handle = d1.handle
                            val style = handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (style != null) {
                                handle["KEY_SAVED_BARCODE_STYLE"] = style.copy(bodyShape = shape)
                            }
                        }

                        is MarkerShapeItem -> {
                            val shape = item.shape
                            val handle = d1.handle
                            val style = handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (style != null) {
                                handle["KEY_SAVED_BARCODE_STYLE"] = style.copy(markerShape = shape)
                            }
                        }

                        is LogoItem -> when (item) {
                            is IconItem -> d1.setLogo(item.logo)
                            is AddItem -> {
                                StringUtils.logEvent("CreateDesignScreenAddLogoClick")
                                // The event sent for the add-logo tile depends on
                                // ScannerSettings.addLogoOptionEnabled.
                                if (ScannerSettings.addLogoOptionEnabled) {
                                    l0.sendEvent(Placeholder)
                                } else {
                                    l0.sendEvent(ResultScreenArgs)
                                }
                            }

                            is ImageItem -> d1.setLogo(ImageLogo(item.uri))
                            else -> throw NoWhenBranchMatchedException()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            2 -> {
                // The event name follows the enum ordinal, with 0 for full code and 1 for code
                // parts; any other ordinal throws. The mode is then saved so the color picker can
                // read it.
                val colorMode = p1 as ColorMode
                val l0 = screen.viewModel
                StringUtils.logEvent(
                    when (colorMode.ordinal) {
                        0 -> "CreateDesignScreenFullCodeClick"
                        1 -> "CreateDesignScreenCodePartsClick"
                        else -> throw NoWhenBranchMatchedException()
                    })
                val d1 = l0.stateStore
                d1.handle["KEY_SAVED_COLOR_MODE"] = colorMode
                return Unit
            }

            3 -> {
                val part = p1 as ColorPart
                val l0 = screen.viewModel
                val d1 = l0.stateStore
                // The picker opens only when both a color mode and a style are saved. Otherwise
                // the tap does nothing.
                val colorMode = d1.handle.get<ColorMode>("KEY_SAVED_COLOR_MODE")
                if (colorMode != null) {
                    val style = d1.handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                    if (style != null) {
                        // Code and background colors are passed as stored. Marker frame and dot
                        // colors go through colorStyleFor together with the whole style.
                        val colorStyle = when (part.ordinal) {
                            0 -> style.codeColor
                            1 -> DesignBarcodeViewModel.colorStyleFor(style, style.markerFrameColor)
                            2 -> DesignBarcodeViewModel.colorStyleFor(style, style.markerDotColor)
                            3 -> style.backgroundColor
                            else -> throw NoWhenBranchMatchedException()
                        }
                        Analytics.logEvent(
                            "CreateDesignColorPickerOpen",
                            SwitchLambda(1, part, colorMode)
                        )
                        l0.sendEvent(OpenColorPickerDialog(part, colorStyle))
                    }
                }
                return Unit
            }

            else -> {
                // A true value pauses the design ad. A false value cancels the pending job,
                // resumes the ad, and shows it unless a promo is already shown.
                val b1 = p1 as Boolean
                val l0 = screen.viewModel
                if (b1) {
                    AdRegistry.pause(AdLayoutType.DESIGN)
                } else {
                    l0.pendingJob.cancel(null)
                    val adLayoutType = AdLayoutType.DESIGN
                    AdRegistry.resume(adLayoutType)
                    if (!PromoView.isPromoShown()) AdRegistry.show(adLayoutType)
                }
                return Unit
            }
        }
    }
}
