/*
 * Writes one BarcodeStyle as a barcode_style row. StyleConverters turns each colour style and the
 * logo into text, and each shape is stored as its numeric id. DispatchLambda reads rows back with
 * the matching StyleConverters methods, so the two must change together. The update adapter reuses
 * bindStyle.
 */
package app.barcode.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import barcode.style.BarcodeStyle;

import converters.StyleConverters;

/** Inserts one barcode_style row; an id of 0 gets a new AUTOINCREMENT id. */
public final class BarcodeStyleInsertionAdapter extends EntityInsertAdapter {
    public final BarcodeDao2 dao;

    public BarcodeStyleInsertionAdapter(BarcodeDao2 dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Here the id is the first column, unlike the barcode table, so nullif wraps the first
        // placeholder.
        return "INSERT OR REPLACE INTO `barcode_style` (`id`,`background_color_style`,`dark_pixels_color_style`,`light_pixels_color_style`,`position_marker_border_color_style`,`position_marker_center_color_style`,`body_shape`,`position_marker_shape`,`logo`,`time_created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        bindStyle(statement, (BarcodeStyle) entity);
    }

    /** Binds the 10 columns in table order; the update adapter adds the WHERE id at 11. */
    static void bindStyle(SQLiteStatement statement, BarcodeStyle style) {
        // Style id 0 becomes NULL through nullif, which gives the style a new id. Any other id
        // replaces the row with that id.
        statement.bindLong(1, style.getId());
        statement.bindText(2, StyleConverters.fromColorStyle(style.getBackgroundColorStyle()));
        statement.bindText(3, StyleConverters.fromColorStyle(style.getDarkPixelsColorStyle()));
        statement.bindText(4, StyleConverters.fromColorStyle(style.getLightPixelsColorStyle()));
        statement.bindText(5, StyleConverters.fromColorStyle(style.getPositionMarkerBorderColorStyle()));
        statement.bindText(6, StyleConverters.fromColorStyle(style.getPositionMarkerCenterColorStyle()));
        // Shapes are stored by their id. Reading a row back passes the same number to toBodyShape
        // or toPositionMarkerShape.
        statement.bindLong(7, style.getBodyShape().getId());
        statement.bindLong(8, style.getPositionMarkerShape().getId());
        statement.bindText(9, StyleConverters.fromLogo(style.getLogo()));
        statement.bindLong(10, style.getTimeCreated());
    }
}
