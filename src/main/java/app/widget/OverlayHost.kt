package app.widget

import android.view.View

/** A host drawn as an overlay over [anchorView]: each frame of its animation redraws the anchor's parent. */
interface OverlayHost {
    val anchorView: View
}
