package app.dragdrop

import android.content.ClipData

/**
 * a payload for a drag drop session
 */
class DragPayload(
    /** ClipData associated with the DragPayload **/
    val clipData: ClipData,
    /** App-specific data to be included with the Drag. */
    val localState: Any? = null,
    /** Flags to identify the type of drag and drop operation. */
    val flags: Int = 0
)
