/*
 * Runs one of four unrelated two-argument callbacks through a single function object, with kind
 * choosing the branch and owner cast to whatever that branch needs. Kind 0 writes a picked color
 * style into one part of the barcode style kept in the saved state handle. Kind 1 records a
 * feedback choice on the feedback activity, kind 2 forwards a point list and matrix into a send
 * channel, and every other kind loads a template thumbnail. A wrong owner or argument type for the
 * chosen kind fails with ClassCastException.
 */
package app.barcode.design

import android.graphics.Matrix
import app.barcode.design2.ColorPart
import app.barcode.design.QrCodeDesignFragment as MainFragment
import barcode.style.BarcodeStyle
import barcode.style.ColorStyle
import barcode.style.Solid as SolidStyle
import templates.TemplateItem
import templates.TemplateViewHolder
import templates.TemplatesFragment
import feedback.SelectionStore
import feedback.TitleStage
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import kotlinx.coroutines.channels.SendChannel

// Two-argument callbacks; kind selects which one this instance runs.
class DesignScreenCallbacks(val owner: Any, val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val coord = p1 as ColorPart
                val codeStyle = p2 as ColorStyle
                val d = owner as MainFragment
                val l0 = d.viewModel
                // Non-pro users may only apply solid color styles; any other style is dropped and
                // the saved style stays unchanged.
                if (l0.isPro.value || codeStyle is SolidStyle) {
                    val d1 = l0.savedStateHelper
                    // The part's ordinal picks which color field is replaced: 0 is dark pixels, 1
                    // is marker border, 2 is marker center and 3 is background.
                    when (coord.ordinal) {
                        0 -> {
                            val kVar = d1.savedStateHandle
                            val calStyle = kVar.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            // Nothing is written while no style is saved under the key, so the
                            // first style must come from elsewhere.
                            if (calStyle != null) kVar["KEY_SAVED_BARCODE_STYLE"] =
                                calStyle.copy(darkPixelsColorStyle = codeStyle)
                        }

                        1 -> {
                            val kVar = d1.savedStateHandle
                            val calStyle = kVar.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (calStyle != null) kVar["KEY_SAVED_BARCODE_STYLE"] =
                                calStyle.copy(positionMarkerBorderColorStyle = codeStyle)
                        }

                        2 -> {
                            val kVar = d1.savedStateHandle
                            val calStyle = kVar.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (calStyle != null) kVar["KEY_SAVED_BARCODE_STYLE"] =
                                calStyle.copy(positionMarkerCenterColorStyle = codeStyle)
                        }

                        3 -> {
                            val kVar = d1.savedStateHandle
                            val calStyle = kVar.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")
                            if (calStyle != null) kVar["KEY_SAVED_BARCODE_STYLE"] =
                                calStyle.copy(backgroundColorStyle = codeStyle)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            1 -> {
                val rating = p1 as Int
                val checked = p2 as Boolean
                with(owner as FeedbackActivity) {
                    // Any selection enables the action button, and selectedAction keeps only the
                    // latest rating.
                    binding.actionButton.isEnabled = true
                    selectedAction = rating
                    if (checked) {
                        // Click feedback plays only when the second argument is true.
                        statusBarStyler.playClickFeedback()
                    }
                    // The issue flag is set when the configured stage at this rating is a title
                    // stage or the rating equals the fixed value shown; the flag goes through a
                    // newly created SelectionStore.
                    if (config.stages.get(rating) is TitleStage || rating == 2131886414) {
                        SelectionStore().issueWasSelected = true
                    }
                }
                return Unit
            }

            2 -> {
                val points = p1 as List<*>
                val matrix = p2 as Matrix
                (owner as SendChannel<Pair<List<*>, Matrix>>).trySend(Pair(points, matrix))
                return Unit
            }

            else -> {
                val vh = p1 as TemplateViewHolder
                val item = p2 as TemplateItem
                (owner as TemplatesFragment).loadThumbnail(vh.view, item.uri)
                return Unit
            }
        }
    }
}
