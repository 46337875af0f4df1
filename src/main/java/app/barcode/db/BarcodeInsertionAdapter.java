/*
 * Writes a Barcode as one row of the barcode table. createQuery gives the SQL, and bind fills its
 * 43 placeholders through bindBarcode. BarcodeUpdateAdapter calls bindBarcode as well, so inserts
 * and updates put the same values in the same order. Each nested part of a barcode (contact,
 * email, event, location, phone, SMS, URL, Wi-Fi) is stored flat, as columns of the same row.
 * Every row carries all these columns, whatever its value type.
 */
package app.barcode.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import barcode.Barcode;

/**
 * Inserts one barcode row. An id of 0 is bound through nullif, so SQLite gives the row a new
 * AUTOINCREMENT id; any other id replaces the row with that id.
 */
public final class BarcodeInsertionAdapter extends EntityInsertAdapter {
    /**
     * Holds the DAO whose converters turn the value type into the number that is stored. Only the
     * first bound column uses it.
     */
    public final BarcodeDao dao;

    public BarcodeInsertionAdapter(BarcodeDao dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The column order here must match the bind indexes in bindBarcode, and also the SET list
        // of the update query. The twelfth placeholder is the id. On a conflicting id, OR REPLACE
        // deletes the old row and inserts a new one; it does not change the old row in place.
        return "INSERT OR REPLACE INTO `barcode` (`barcode_value_type`,`barcode_format`,`barcode_raw_value`,`barcode_display_value`,`barcode_creation_time`,`barcode_is_favorite`,`barcode_is_custom`,`barcode_color`,`barcode_background_color`,`barcode_title`,`barcode_title_is_custom`,`id`,`style_id`,`contact_first_name`,`contact_middle_name`,`contact_last_name`,`contact_phone_number`,`contact_organization`,`contact_address`,`contact_email`,`contact_website`,`email_address`,`email_address_cc`,`email_text_body`,`email_text_subject`,`event_description`,`event_start_time`,`event_end_time`,`event_location`,`event_organization`,`event_status`,`event_summary`,`location_latitude`,`location_longitude`,`phone_number`,`phone_type`,`sms_phone_number`,`sms_message`,`url_title`,`url_address`,`wifi_password`,`wifi_ssid`,`wifi_encryption_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // An entity that is not a Barcode fails this cast with a ClassCastException before
        // anything is bound.
        bindBarcode(dao, statement, (Barcode) entity);
    }

    /**
     * Binds the 43 columns in table order, 1 to 43. The update adapter binds the same values and
     * then the id of its WHERE clause at 44.
     */
    static void bindBarcode(BarcodeDao dao, SQLiteStatement statement, Barcode barcode) {
        // The value type is stored as the number the DAO's converters give for it, not as its
        // name.
        statement.bindLong(1, dao.converters.fromBarcodeType(barcode.getValueType()));
        statement.bindLong(2, barcode.getBarcodeFormat());
        statement.bindText(3, barcode.getRawValue());
        statement.bindText(4, barcode.getDisplayValue());
        statement.bindLong(5, barcode.getTime());
        // SQLite has no boolean type, so each flag is stored as 1 or 0.
        statement.bindLong(6, barcode.isFavorite() ? 1L : 0L);
        statement.bindLong(7, barcode.isCustom() ? 1L : 0L);
        statement.bindLong(8, barcode.getBarcodeColor());
        statement.bindLong(9, barcode.getBarcodeBackgroundColor());
        statement.bindText(10, barcode.getTitle());
        statement.bindLong(11, barcode.getTitleIsCustom() ? 1L : 0L);
        // This value goes to the nullif placeholder. For example, id 0 becomes NULL and SQLite
        // assigns the next id, while id 7 replaces the row with id 7.
        statement.bindLong(12, barcode.getId());
        statement.bindLong(13, barcode.getStyleId());
        statement.bindText(14, barcode.getContactBarcode().getFirstName());
        statement.bindText(15, barcode.getContactBarcode().getMiddleName());
        statement.bindText(16, barcode.getContactBarcode().getLastName());
        statement.bindText(17, barcode.getContactBarcode().getPhoneNumber());
        statement.bindText(18, barcode.getContactBarcode().getOrganization());
        statement.bindText(19, barcode.getContactBarcode().getAddress());
        statement.bindText(20, barcode.getContactBarcode().getEmail());
        statement.bindText(21, barcode.getContactBarcode().getWebsite());
        statement.bindText(22, barcode.getEmailBarcode().getEmail());
        statement.bindText(23, barcode.getEmailBarcode().getCc());
        statement.bindText(24, barcode.getEmailBarcode().getBody());
        statement.bindText(25, barcode.getEmailBarcode().getSubject());
        statement.bindText(26, barcode.getEventBarcode().getDescription());
        statement.bindLong(27, barcode.getEventBarcode().getStartTime());
        statement.bindLong(28, barcode.getEventBarcode().getEndTime());
        statement.bindText(29, barcode.getEventBarcode().getLocation());
        statement.bindText(30, barcode.getEventBarcode().getOrganization());
        statement.bindText(31, barcode.getEventBarcode().getStatus());
        statement.bindText(32, barcode.getEventBarcode().getSummary());
        // The coordinates are bound with bindDouble, so they are stored as REAL values.
        statement.bindDouble(33, barcode.getLocationBarcode().getLatitude());
        statement.bindDouble(34, barcode.getLocationBarcode().getLongitude());
        statement.bindText(35, barcode.getPhoneBarcode().getNumber());
        statement.bindLong(36, barcode.getPhoneBarcode().getType());
        statement.bindText(37, barcode.getSmsBarcode().getPhoneNumber());
        statement.bindText(38, barcode.getSmsBarcode().getMessage());
        statement.bindText(39, barcode.getUrlBarcode().getTitle());
        statement.bindText(40, barcode.getUrlBarcode().getUrl());
        statement.bindText(41, barcode.getWifiBarcode().getPassword());
        statement.bindText(42, barcode.getWifiBarcode().getSsid());
        // This is the last column. The update adapter binds its WHERE id right after it, at 44.
        statement.bindLong(43, barcode.getWifiBarcode().getEncryptionType());
    }
}
