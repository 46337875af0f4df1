/*
 * Rewrites a stored style. The SET list follows the insert's column order, so bind reuses
 * bindStyle for 1 to 10 and adds the WHERE id at 11. With OR ABORT, a constraint failure stops
 * this statement.
 */
package app.barcode.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import barcode.style.BarcodeStyle;

/** Rewrites the barcode_style row whose id matches the given style's id. */
public final class BarcodeStyleUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    public final BarcodeDao2 dao;

    public BarcodeStyleUpdateAdapter(BarcodeDao2 dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `barcode_style` SET `id` = ?,`background_color_style` = ?,`dark_pixels_color_style` = ?,`light_pixels_color_style` = ?,`position_marker_border_color_style` = ?,`position_marker_center_color_style` = ?,`body_shape` = ?,`position_marker_shape` = ?,`logo` = ?,`time_created` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        BarcodeStyle style = (BarcodeStyle) entity;
        BarcodeStyleInsertionAdapter.bindStyle(statement, style);
        // The WHERE id and the SET id get the same value, so the row keeps its id. A style with no
        // matching row changes nothing.
        statement.bindLong(11, style.getId());
    }
}
