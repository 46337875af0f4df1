/*
 * Handles the design screen's single-argument events, with kind choosing the branch and screen
 * giving access to the binding and view model. Kind 0 scales the save button, and kind 1 applies a
 * picked body shape, marker shape or logo. Kind 2 stores the color mode, kind 3 opens the color
 * picker for one code part, and other kinds pause or resume the design ad. Kinds 1 to 3 share
 * state through the saved state handle keys for the barcode style and the color mode. Kind 3 does
 * nothing until both of those keys hold values.
 */
package app.barcode.design

import android.view.View
import app.logging.Logging
import app.scanner3.ScannerSettings
import ads.AdLayoutType
import ads.AdRegistry
import app.barcode.design2.Add as AddItem
import app.barcode.design.QrCodeDesignFragment as MainFragment
import app.barcode.designitems.BodyShapeItem
import app.barcode.design2.ColorPart
import app.barcode.design2.IconItem
import app.barcode.design2.ImageItem
import app.barcode.designitems.LogoItem
import app.barcode.designitems.MarkerShapeItem
import app.barcode.designitems.ShapeItemBase
import barcode.color.ColorMode
import barcode.style.BarcodeStyle
import barcode.style.ImageLogo
import app.barcode.subscription.SubscriptionPlacements

// Design screen callbacks; kind selects which one this instance runs.
class DesignScreenHandler(val screen: MainFragment, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scale = p1 as Float
                val saveButton = screen.binding.saveButton
                saveButton.scaleX = scale
                saveButton.scaleY = scale
                // A scale of exactly 0 makes the button invisible, so it also stops taking
                // touches; 0.5 leaves it visible at half size.
                screen.binding.saveButton.visibility =
                    if (scale == 0.0f) View.INVISIBLE else View.VISIBLE
                return Unit
            }

            1 -> {
                val item = p1 as ShapeItemBase
                val l0 = screen.viewModel
                // For a non-pro user, a pro-only item is not applied; the subscription flow opens
                // with a placement that matches the item's type.
                if (item.isProItem && !l0.isPro.value) {
                    val placement = when (item) {
                        is BodyShapeItem -> SubscriptionPlacements.bodyShape
                        is MarkerShapeItem -> SubscriptionPlacements.markerShape
                        is LogoItem -> SubscriptionPlacements.logo
                        else -> throw NoWhenBranchMatchedException()
                    }
                    l0.sendCommand(LaunchSubscriptionFlow(placement))
                } else {
                    val d1 = l0.savedStateHelper
                    when (item) {
                        is BodyShapeItem -> {
                            val shape = item.shape
                            val handle = d1.savedStateHandle
                            val style = handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            // With no saved style, the picked shape is discarded.
                            if (style != null) {
                                handle["KEY_SAVED_BARCODE_STYLE"] = style.copy(bodyShape = shape)
                            }
                        }

                        is MarkerShapeItem -> {
                            val shape = item.shape
                            val handle = d1.savedStateHandle
                            val style = handle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (style != null) {
                                handle["KEY_SAVED_BARCODE_STYLE"] = style.copy(positionMarkerShape = shape)
                            }
                        }

                        is LogoItem -> when (item) {
                            is IconItem -> d1.updateLogo(item.qrCodeLogo)
                            is AddItem -> {
                                Logging.logInfo("CreateDesignScreenAddLogoClick")
                                // The settings flag decides whether tapping add opens the image
                                // picker or the custom logo survey.
                                if (ScannerSettings.addLogoOptionEnabled) {
                                    l0.sendCommand(PickLogoImage)
                                } else {
                                    l0.sendCommand(ShowCustomLogoSurvey)
                                }
                            }

                            is ImageItem -> d1.updateLogo(ImageLogo(item.uri))
                            else -> throw NoWhenBranchMatchedException()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            2 -> {
                val colorMode = p1 as ColorMode
                val l0 = screen.viewModel
                Logging.logInfo(
                    when (colorMode.ordinal) {
                        0 -> "CreateDesignScreenFullCodeClick"
                        1 -> "CreateDesignScreenCodePartsClick"
                        else -> throw NoWhenBranchMatchedException()
                    })
                val d1 = l0.savedStateHelper
                d1.savedStateHandle["KEY_SAVED_COLOR_MODE"] = colorMode
                return Unit
            }

            3 -> {
                val part = p1 as ColorPart
                val l0 = screen.viewModel
                val d1 = l0.savedStateHelper
                // The picker opens only when both the color mode and the barcode style are saved;
                // otherwise the tap does nothing.
                val colorMode = d1.savedStateHandle.get<ColorMode>("KEY_SAVED_COLOR_MODE")
                if (colorMode != null) {
                    val style = d1.savedStateHandle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                    if (style != null) {
                        // Marker parts pass through resolveColorStyle with the whole style, while
                        // dark pixels and background use their stored color style directly.
                        val colorStyle = when (part.ordinal) {
                            0 -> style.darkPixelsColorStyle
                            1 -> DesignViewModel.resolveColorStyle(style, style.positionMarkerBorderColorStyle)
                            2 -> DesignViewModel.resolveColorStyle(style, style.positionMarkerCenterColorStyle)
                            3 -> style.backgroundColorStyle
                            else -> throw NoWhenBranchMatchedException()
                        }
                        Logging.logNamedEvent("CreateDesignColorPickerOpen") {}
                        l0.sendCommand(OpenColorPickerDialog(part, colorStyle))
                    }
                }
                return Unit
            }

            else -> {
                val b1 = p1 as Boolean
                val l0 = screen.viewModel
                // true pauses the design ad; false first cancels the view model's pending job,
                // then resumes and shows the ad.
                if (b1) {
                    AdRegistry.pause(AdLayoutType.DESIGN)
                } else {
                    l0.pendingJob.cancel(null)
                    val adLayoutType = AdLayoutType.DESIGN
                    AdRegistry.resume(adLayoutType)
                    AdRegistry.show(adLayoutType)
                }
                return Unit
            }
        }
    }
}
