/*
 * Builds the result screen for a decoded barcode on a ResultActivity. A header layout is chosen by
 * barcode format and stored in activity.barcodeLayout, which ResultPhotoLoader also reads. Next
 * the binding's buttons and icons are wired, and the action button is styled from the
 * BarcodeDisplays entry for the value type. Then one of two paths runs. Either a detail view
 * matching the value type is built, with a ResultCopyAction mode tying it to one copy branch, and
 * placed after the header in the content container. Or a ProductInfoView is created and the view
 * model's barcode flow is collected to bind results as they arrive.
 */
package ui.result

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.history.ResultActionListener
import app.result.ContactResultView
import app.result.EmailResultView
import app.result.EventResultView
import app.result.LocationResultView
import app.result.PhoneResultView
import app.result.ProductResultView
import app.result.SmsResultView
import app.result.TextResultView
import app.result.UrlResultView
import app.result.WifiResultView
import app.text2.ViewUtils2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.search.StoresSearchResult
import app.ui.barcode.ProductBarcodeView
import app.ui.barcode.QrBarcodeView
import barcode.Barcode as Barcode2
import redistbutton.State as ButtonState
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import contacts.ContactNameFormatter
import app.display.BarcodeDisplays
import product.ui.ProductInfoView

/**
 * Because invoke builds views and sets them on the activity's binding, it belongs on the main
 * thread.
 */
class ResultScreenLoader(val activity: ResultActivity) : suspend (Barcode2) -> Unit {

    override suspend fun invoke(barcode: Barcode2) {
        // Formats 16, 256 and 4096 get the QR layout, all others the product layout with the code text
        activity.barcodeLayout = when (barcode.barcodeFormat) {
            // Both header types get the same three listeners: ResultItemAction with modes 0 and 1
            // on either side of ResultFunction 1.
            16, 256, 4096 ->
                QrBarcodeView(activity).apply {
                    setClickListeners(
                        ResultItemAction(
                            activity,
                            barcode,
                            0
                        ), ResultFunction(activity, 1), ResultItemAction(
                            activity,
                            barcode,
                            1
                        )
                    )
                }

            else -> ProductBarcodeView(activity).apply {
                // Only the product header receives code text, and it gets displayValue, while the
                // detail views below show rawValue.
                setCode(barcode.displayValue)
                setClickListeners(
                    ResultItemAction(
                        activity,
                        barcode,
                        0
                    ), ResultFunction(activity, 1), ResultItemAction(
                        activity,
                        barcode,
                        1
                    )
                )
            }
        }

        activity.binding.apply {
            // The edit and back buttons share ResultClickListener and are told apart by 0 and 1.
            bEditContent.setOnClickListener(ResultClickListener(activity, 0))
            bcBackImageView.setOnClickListener(ResultClickListener(activity, 1))
        }

        activity.bindFavoriteButton(barcode)

        val isCustom = barcode.isCustom
        // GONE rather than INVISIBLE, so a non-custom barcode leaves no gap where the icon would
        // be.
        activity.binding.barcodeCustomIcon.visibility = if (isCustom) View.VISIBLE else View.GONE

        val valueTypeEx = barcode.valueType
        // A single display entry per value type supplies the label and every style resource used
        // on the action button below.
        val valueTypeDisplay = BarcodeDisplays.getDisplayInfo(valueTypeEx)
        activity.binding.tvResultType.setText(valueTypeDisplay.label)

        activity.binding.bResultAction.apply {
            text = activity.getString(valueTypeDisplay.actionTextRes)
            textColor = (
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        valueTypeDisplay.actionTextColorRes
                    )
                )
            )
            // checkNotNull turns a missing drawable into an IllegalStateException that ends the
            // load here, before the click listener and the detail view are set.
            icon = (
                checkNotNull(
                    ContextCompat.getDrawable(
                        activity,
                        valueTypeDisplay.actionIconRes
                    )
                )
            )
            iconColor = (
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        valueTypeDisplay.actionIconColorRes
                    )
                )
            )
            state = ButtonState.TEXT_WITH_ICON
            // Two or more color ids make a left-to-right gradient; ids [a, b], for example,
            // resolve to two color ints passed as varargs. Exactly one id sets a plain tint
            // instead, and an empty list makes first() throw NoSuchElementException.
            if (valueTypeDisplay.actionBackgroundColorsRes.size > 1) {
                setGradientBackground(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    *valueTypeDisplay.actionBackgroundColorsRes.map { colorId: Int ->
                        ContextCompat.getColor(
                            activity,
                            colorId
                        )
                    }.toIntArray()
                )
            } else {
                backgroundTint = (
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity,
                            valueTypeDisplay.actionBackgroundColorsRes.first()
                        )
                    )
                )
            }
            // The ripple color is optional; when it is null, the button keeps its current ripple.
            valueTypeDisplay.actionRippleColorRes?.let {
                rippleColor = (
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity,
                            it
                        )
                    )
                )
            }
            // Alpha is reset to fully opaque once styling is done.
            alpha = 1f
        }

        // The callback chosen from the barcode is wrapped with the activity and 3 in
        // ResultActionListener, which replaces any earlier listener on the button.
        val onClickCallback = BarcodeDisplays.getActionClickListener(barcode)
        activity.binding.bResultAction.setOnClickListener(
            ResultActionListener(
                barcode,
                activity,
                onClickCallback,
                3
            )
        )

        // When ViewUtils2.isMoveFocusEvent is true for the barcode, the detail view is built at
        // once and the open is logged with false. Otherwise the flow path below handles the
        // result.
        if (ViewUtils2.isMoveFocusEvent(barcode)) {
            activity.logResultOpen(barcode, false)
            // Branches follow the ordinal of the barcode's value type
            val barcodeLayout = when (valueTypeEx.resultOrdinal) {
                // Twelve ordinals share the URL view, which copies through mode 6.
                8, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> UrlResultView(activity).apply {
                    setUrl(barcode.urlBarcode.url)
                    setOnItemCopyClickListener(ResultCopyAction(activity, 6))
                }

                9 -> WifiResultView(activity).apply {
                    barcode.wifiBarcode.let { wifi ->
                        setName(wifi.ssid)
                        setPassword(wifi.password)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 2))
                }

                // Contact copies use mode 8, the only copy mode that also logs a named event.
                1 -> ContactResultView(activity).apply {
                    barcode.contactBarcode.let { c ->
                        setName(ContactNameFormatter.fullName(c))
                        setPhone(c.phoneNumber)
                        setOrganization(c.organization)
                        setAddress(c.address)
                        setEmail(c.email)
                        setWebsite(c.website)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 8))
                }

                2 -> EmailResultView(activity).apply {
                    barcode.emailBarcode.let { e ->
                        setToEmail(e.email)
                        setCcEmail(e.cc)
                        setSubject(e.subject)
                        setText(e.body)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 5))
                }

                4 -> PhoneResultView(activity).apply {
                    barcode.phoneBarcode.let { p ->
                        setPhone(p.number)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 7))
                }

                6 -> SmsResultView(activity).apply {
                    barcode.smsBarcode.let { sms ->
                        setMessage(sms.message)
                        setPhoneNumber(sms.phoneNumber)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 1))
                }

                // Coordinates are passed as their toString text, longitude before latitude.
                10 -> LocationResultView(activity).apply {
                    barcode.locationBarcode.let { l ->
                        setLon(l.longitude.toString())
                        setLat(l.latitude.toString())
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 3))
                }

                11 -> EventResultView(activity).apply {
                    barcode.eventBarcode.let { event ->
                        setEvent(event.summary)
                        setLocation(event.location)
                        setStartDate(event.startTime)
                        setEndDate(event.endTime)
                    }
                    setOnItemCopyClickListener(ResultCopyAction(activity, 4))
                }

                // Ordinals 3 and 5 build the same ProductResultView with the raw value and copy
                // mode 9.
                3 -> ProductResultView(activity).apply {
                    setCode(barcode.rawValue)
                    setOnItemCopyClickListener(ResultCopyAction(activity, 9))
                }

                5 -> ProductResultView(activity).apply {
                    setCode(barcode.rawValue)
                    setOnItemCopyClickListener(ResultCopyAction(activity, 9))
                }

                else -> TextResultView(activity).apply {
                    // Any ordinal not listed above falls back to the plain-text view with the raw
                    // value and copy mode 0.
                    setText(barcode.rawValue)
                    setOnItemCopyClickListener(ResultCopyAction(activity, 0))
                }
            }

            // The progress bar is hidden and the container made opaque only after the detail view
            // exists.
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.contentContainer.apply {
                alpha = 1f
                // clearResultViews runs before the adds, so the header goes in at index 0 and the
                // detail view is appended after it.
                activity.clearResultViews()
                addView(activity.barcodeLayout, 0)
                addView(barcodeLayout)
            }
        } else {
            // productInfoView is assigned before collection starts, so it is already set when the
            // first emission is handled.
            activity.productInfoView = ProductInfoView(activity)
            // Collect the view model's state for this barcode while the activity's lifecycle scope is active
            activity.viewModel.barcodeFlow.onEach {
                // Each emission is cast to StoresSearchResult?: null passes through, but a
                // non-null value of another type throws ClassCastException inside the collector.
                // launchIn starts a new collector in lifecycleScope on every call, and that
                // collector is cancelled with the scope.
                ResultBindLambda(activity, barcode)(it as StoresSearchResult?)
            }.launchIn(
                activity.lifecycleScope
            )
        }
    }
}
