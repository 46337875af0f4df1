/*
 * Runs a style query on the connection Room passes in and turns each barcode_style row into a
 * BarcodeStyle. The StyleConverters read methods undo what bindStyle stored, so the two must
 * change together. Kind 0 is the only query; any other kind fails before a statement is prepared.
 */
package app.barcode.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import barcode.style.BarcodeStyle
import converters.StyleConverters

/**
 * Room query of the barcode_style table for a [BarcodeDao2] flow; kind 0 reads every stored style,
 * the newest first, with the same column mapping as BarcodeQueryFunction2.
 */
class DispatchLambda(private val dao: BarcodeDao2, private val kind: Int) : (SQLiteConnection) -> List<BarcodeStyle> {

    override fun invoke(connection: SQLiteConnection): List<BarcodeStyle> {
        // check throws IllegalStateException here, before the connection is used.
        check(kind == 0) { "Unknown query kind $kind" }
        val c = connection.prepare("SELECT * FROM barcode_style ORDER BY time_created DESC")
        try {
            // A SQL NULL column reaches the converter as null; any other value arrives as its
            // text.
            fun text(column: String) = getColumnIndexOrThrow(c, column).let { if (c.isNull(it)) null else c.getText(it) }
            val styles = ArrayList<BarcodeStyle>()
            // step returns false after the last row, so a table with no rows gives an empty list.
            while (c.step()) {
                styles.add(
                    BarcodeStyle(
                        c.getLong(getColumnIndexOrThrow(c, "id")),
                        StyleConverters.toColorStyle(text("background_color_style")),
                        StyleConverters.toColorStyle(text("dark_pixels_color_style")),
                        StyleConverters.toColorStyle(text("light_pixels_color_style")),
                        StyleConverters.toColorStyle(text("position_marker_border_color_style")),
                        StyleConverters.toColorStyle(text("position_marker_center_color_style")),
                        StyleConverters.toBodyShape(c.getLong(getColumnIndexOrThrow(c, "body_shape")).toInt()),
                        StyleConverters.toPositionMarkerShape(c.getLong(getColumnIndexOrThrow(c, "position_marker_shape")).toInt()),
                        StyleConverters.toLogo(text("logo")),
                        c.getLong(getColumnIndexOrThrow(c, "time_created"))
                    )
                )
            }
            return styles
        } finally {
            // The finally block closes the statement even when a converter or column lookup
            // throws.
            c.close()
        }
    }
}
