/*
 * Supplies exactly one button row with an icon and a label. LastItemVisibilityListener recognises
 * this adapter's rows by type to report when the button scrolls into view.
 */
package app.title.ui

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import dimensions.dimensionPixelSize
import com.zenrolio.foundation.android.components.RedistButton
import androidx.appcompat.content.res.AppCompatResources as b_2

internal class ButtonAdapter(
    @field:DrawableRes @param:DrawableRes private val iconRes: Int,
    @field:StringRes @param:StringRes private val textRes: Int,
    internal val clickListener: () -> Unit
) : RecyclerView.Adapter<ButtonViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: ButtonViewHolder,
        position: Int
    ) {
        holder.view.setOnClickListener { clickListener.invoke() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        // The button is built in a themed context so the given style resource applies to it.
        val button = RedistButton(
            ContextThemeWrapper(
                parent.context,
                2131951632
            )
        )
        button.layoutParams =
            LinearLayout.LayoutParams(-1, -2).apply {
                // The left, right and bottom margins share the 16 value and only the top uses 32,
                // which spaces the button further from the rows above it.
                val sideMargin = dimensionPixelSize(16f, 1)
                val topMargin = dimensionPixelSize(32f, 1)
                setMargins(sideMargin, topMargin, sideMargin, sideMargin)
            }
        // checkNotNull throws IllegalStateException if iconRes cannot be resolved to a drawable,
        // so a bad resource id fails when the view is created.
        button.icon = (
            checkNotNull(
                b_2.getDrawable(
                    parent.context,
                    iconRes
                )
            )
        )
        button.text = parent.context.getString(textRes)
        return ButtonViewHolder(button)
    }
}
