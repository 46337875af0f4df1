/*
 * Rewrites a stored barcode. The SET list matches the insert's column order, so bind reuses
 * bindBarcode for 1 to 43 and then adds the WHERE id.
 */
package app.barcode.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import barcode.Barcode;

/** Rewrites every column of the barcode row whose id matches the given barcode's id. */
public final class BarcodeUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    public final BarcodeDao dao;

    public BarcodeUpdateAdapter(BarcodeDao dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Unlike the insert, the id is set without nullif. An id of 0 is written as 0, and the
        // WHERE clause then matches only a row whose id is 0.
        return "UPDATE OR ABORT `barcode` SET `barcode_value_type` = ?,`barcode_format` = ?,`barcode_raw_value` = ?,`barcode_display_value` = ?,`barcode_creation_time` = ?,`barcode_is_favorite` = ?,`barcode_is_custom` = ?,`barcode_color` = ?,`barcode_background_color` = ?,`barcode_title` = ?,`barcode_title_is_custom` = ?,`id` = ?,`style_id` = ?,`contact_first_name` = ?,`contact_middle_name` = ?,`contact_last_name` = ?,`contact_phone_number` = ?,`contact_organization` = ?,`contact_address` = ?,`contact_email` = ?,`contact_website` = ?,`email_address` = ?,`email_address_cc` = ?,`email_text_body` = ?,`email_text_subject` = ?,`event_description` = ?,`event_start_time` = ?,`event_end_time` = ?,`event_location` = ?,`event_organization` = ?,`event_status` = ?,`event_summary` = ?,`location_latitude` = ?,`location_longitude` = ?,`phone_number` = ?,`phone_type` = ?,`sms_phone_number` = ?,`sms_message` = ?,`url_title` = ?,`url_address` = ?,`wifi_password` = ?,`wifi_ssid` = ?,`wifi_encryption_type` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        Barcode barcode = (Barcode) entity;
        BarcodeInsertionAdapter.bindBarcode(dao, statement, barcode);
        // Index 44 is one past the last column that bindBarcode binds. Adding a column to the
        // table means adding it to both queries, giving it an index in bindBarcode and moving this
        // index up.
        statement.bindLong(44, barcode.getId());
    }
}
