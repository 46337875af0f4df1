package hubs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.menu2.MenuBottomSheetDialogFragment
import com.zenrolio.barcodeplus.R
import org.robolectric.Shadows.shadowOf

/** The menu sheet that [manager] shows: its rows and a tap on one of them. */
object MenuSheets {
    fun rows(manager: FragmentManager): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = manager.findFragmentByTag("MenuBottomSheetDialog") as MenuBottomSheetDialogFragment
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.menuList)!!
        // Robolectric does not lay out the dialog's window, so the list is laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return list
    }

    fun titles(manager: FragmentManager): List<String> = rows(manager).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
    }

    fun choose(manager: FragmentManager, title: String) {
        val list = rows(manager)
        val index = titles(manager).indexOf(title)
        check(index >= 0) { "No menu row $title in ${titles(manager)}" }
        list.getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
