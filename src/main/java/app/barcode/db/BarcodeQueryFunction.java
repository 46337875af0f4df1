/*
 * Turns rows of the barcode table into Barcode objects for BarcodeDao. invoke prepares the SQL
 * held in the instance and binds each Long of args to the next placeholder. It then looks up every
 * column index by name once and steps through the rows. For each row it builds one Barcode with
 * its nested contact, email, event, location, phone, sms, url and wifi parts. BarcodeDao passes
 * kind 0 for getAll and kind 1 for getBarcodesByIds, and the two switch branches run the same
 * steps. The statement is closed in a finally block, and any throwable is rethrown unchanged
 * through sneakyThrow.
 */
package app.barcode.db;

import androidx.room.util.SQLiteStatementUtil;

import barcode.Barcode;
import barcode.BarcodeType;
import barcode.ContactBarcode;
import barcode.EmailBarcode;
import barcode.EventBarcode;
import barcode.LocationBarcode;
import barcode.PhoneBarcode;
import barcode.SmsBarcode;
import barcode.UrlBarcode;
import barcode.WifiBarcode;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs the query in sql on the connection passed to invoke, binds args to its placeholders and
 * turns every result row into a Barcode, returned together as one list.
 */
public final class BarcodeQueryFunction implements Function1 {
    /**
     * The DAO that created this function; invoke reads its converters field once per row.
     */
    public final BarcodeDao dao;
    /**
     * SQL text with one ? per value in args; it must select every column looked up in invoke,
     * since a missing one throws before any row is read.
     */
    public final String sql;
    /**
     * Raw list of Long values bound in order to placeholders 1, 2, 3 and so on; a null element
     * binds SQL NULL, and a non-Long element fails with ClassCastException when taken from the
     * iterator.
     */
    public final List args;
    /**
     * Branch selector: 0 runs the first case and any other value the default case.
     */
    public final int kind;

    /**
     * Only stores the arguments; nothing is prepared or run until invoke.
     */
    public BarcodeQueryFunction(BarcodeDao dao, String sql, List args, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.sql = sql;
        this.args = args;
    }

    /**
     * The connection must be an SQLiteConnection, or the cast throws ClassCastException. The result is always
     * an ArrayList of Barcode, one per row, in the order the rows are read.
     */
    @Override
    public final Object invoke(Object connection) {
        try {
            // Both branches prepare, bind, map and close the same way; they differ only in which
            // kind reaches them.
            switch (this.kind) {
                case 0:
                    BarcodeDao barcodeDao = this.dao;
                    String query = this.sql;
                    List ids = this.args;
                    // Room passes the connection as a plain Object, and the cast gives access to
                    // prepare.
                    SQLiteConnection _connection = (SQLiteConnection) connection;
                    // The statement belongs to this call alone and is closed in the finally block
                    // below, whether the mapping finishes or throws.
                    SQLiteStatement _stmt = _connection.prepare(query);
                    try {
                        // For getAll the list is empty, so this loop binds nothing and the query
                        // runs as written.
                        Iterator<Long> iterator = ids.iterator();
                        // SQLite numbers placeholders from 1, so the counter starts at 1 and rises
                        // once per element. For ids [5, 7] this binds 5 at 1 and 7 at 2, and the
                        // count of args must match the placeholders in sql.
                        int index = 1;
                        while (iterator.hasNext()) {
                            Long id = iterator.next();
                            // A null element binds SQL NULL; inside an IN list that placeholder
                            // matches no row, since NULL compares equal to nothing.
                            if (id == null) {
                                _stmt.bindNull(index);
                            } else {
                                _stmt.bindLong(index, id);
                            }
                            index++;
                        }
                        // Each index is resolved by name once, before the row loop, so the loop
                        // reads by position. getColumnIndexOrThrow fails here if the result lacks
                        // a column, and any result column not named below is ignored.
                        int _columnIndexOfBarcodeValueType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_value_type");
                        int _columnIndexOfBarcodeFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_format");
                        int _columnIndexOfBarcodeRawValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_raw_value");
                        int _columnIndexOfBarcodeDisplayValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_display_value");
                        int _columnIndexOfBarcodeCreationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_creation_time");
                        int _columnIndexOfBarcodeIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_is_favorite");
                        int _columnIndexOfBarcodeIsCustom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_is_custom");
                        int _columnIndexOfBarcodeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_color");
                        int _columnIndexOfBarcodeBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_background_color");
                        int _columnIndexOfBarcodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_title");
                        int _columnIndexOfBarcodeTitleIsCustom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode_title_is_custom");
                        // The key column is plain id, not barcode_id, and it becomes the barcode
                        // id of the Barcode.
                        int _columnIndexOfBarcodeBarcodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfBarcodeStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style_id");
                        int _columnIndexOfBarcodeContactFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_first_name");
                        int _columnIndexOfBarcodeContactMiddleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_middle_name");
                        int _columnIndexOfBarcodeContactLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_last_name");
                        int _columnIndexOfBarcodeContactPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_phone_number");
                        int _columnIndexOfBarcodeContactOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_organization");
                        int _columnIndexOfBarcodeContactAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_address");
                        int _columnIndexOfBarcodeContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_email");
                        int _columnIndexOfBarcodeContactWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_website");
                        int _columnIndexOfBarcodeEmailAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_address");
                        int _columnIndexOfBarcodeEmailAddressCc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_address_cc");
                        int _columnIndexOfBarcodeEmailTextBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_text_body");
                        int _columnIndexOfBarcodeEmailTextSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_text_subject");
                        int _columnIndexOfBarcodeEventDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_description");
                        int _columnIndexOfBarcodeEventStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_start_time");
                        int _columnIndexOfBarcodeEventEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_end_time");
                        int _columnIndexOfBarcodeEventLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_location");
                        int _columnIndexOfBarcodeEventOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_organization");
                        int _columnIndexOfBarcodeEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
                        int _columnIndexOfBarcodeEventSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_summary");
                        int _columnIndexOfBarcodeLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_latitude");
                        int _columnIndexOfBarcodeLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_longitude");
                        int _columnIndexOfBarcodePhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
                        int _columnIndexOfBarcodePhoneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_type");
                        int _columnIndexOfBarcodeSmsPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms_phone_number");
                        int _columnIndexOfBarcodeSmsMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms_message");
                        int _columnIndexOfBarcodeUrlTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url_title");
                        int _columnIndexOfBarcodeUrlUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url_address");
                        int _columnIndexOfBarcodeWifiPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wifi_password");
                        int _columnIndexOfBarcodeWifiSsid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wifi_ssid");
                        int _columnIndexOfBarcodeWifiEncryptionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wifi_encryption_type");
                        // Stays empty when the query matches no rows, so the caller gets an empty
                        // list, not null.
                        ArrayList barcodes = new ArrayList();
                        // step moves to the next result row and returns false after the last one,
                        // which ends the loop.
                        while (_stmt.step()) {
                            // The stored value is the position of a BarcodeType constant, narrowed
                            // to int.
                            int typeOrdinal = (int) _stmt.getLong(_columnIndexOfBarcodeValueType);
                            barcodeDao.converters.getClass();
                            // values() lists constants in declaration order, so a stored 2 becomes
                            // the third constant. Reordering or inserting constants changes the
                            // meaning of rows already stored, and a number at or beyond the
                            // constant count throws ArrayIndexOutOfBoundsException.
                            BarcodeType type = BarcodeType.values()[typeOrdinal];
                            // The format stays a raw int; only the value type becomes an enum in
                            // this function.
                            int format = (int) _stmt.getLong(_columnIndexOfBarcodeFormat);

                            // Text columns are checked with isNull first, so SQL NULL becomes a
                            // Java null; every nullable string below follows the same pattern.
                            String rawValue = _stmt.isNull(_columnIndexOfBarcodeRawValue) ? null : _stmt.getText(_columnIndexOfBarcodeRawValue);
                            String displayValue = _stmt.isNull(_columnIndexOfBarcodeDisplayValue) ? null : _stmt.getText(_columnIndexOfBarcodeDisplayValue);

                            // Numeric columns are read with no null check, and SQLite turns NULL
                            // into 0 for getLong and 0.0 for getDouble. A NULL time, flag, color
                            // or coordinate therefore reads as zero.
                            long _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfBarcodeCreationTime);
                            // The long is narrowed to int and then tested, so 0 reads as false and
                            // any other int as true.
                            boolean isFavorite = ((int) _stmt.getLong(_columnIndexOfBarcodeIsFavorite)) != 0;
                            boolean isCustom = ((int) _stmt.getLong(_columnIndexOfBarcodeIsCustom)) != 0;
                            // Narrowing keeps the low 32 bits, so a color stored as 4278190080 and
                            // one stored as -16777216 both become -16777216.
                            int color = (int) _stmt.getLong(_columnIndexOfBarcodeColor);
                            int backgroundColor = (int) _stmt.getLong(_columnIndexOfBarcodeBackgroundColor);
                            // A NULL title gives null; titleIsCustom below is read from its own
                            // column and does not depend on it.
                            String title = _stmt.isNull(_columnIndexOfBarcodeTitle) ? null : _stmt.getText(_columnIndexOfBarcodeTitle);

                            boolean titleIsCustom = ((int) _stmt.getLong(_columnIndexOfBarcodeTitleIsCustom)) != 0;
                            long _tmpBarcodeId = _stmt.getLong(_columnIndexOfBarcodeBarcodeId);
                            long _tmpStyleId = _stmt.getLong(_columnIndexOfBarcodeStyleId);

                            String contactFirstName = _stmt.isNull(_columnIndexOfBarcodeContactFirstName) ? null : _stmt.getText(_columnIndexOfBarcodeContactFirstName);
                            String contactMiddleName = _stmt.isNull(_columnIndexOfBarcodeContactMiddleName) ? null : _stmt.getText(_columnIndexOfBarcodeContactMiddleName);
                            String contactLastName = _stmt.isNull(_columnIndexOfBarcodeContactLastName) ? null : _stmt.getText(_columnIndexOfBarcodeContactLastName);
                            String contactPhoneNumber = _stmt.isNull(_columnIndexOfBarcodeContactPhoneNumber) ? null : _stmt.getText(_columnIndexOfBarcodeContactPhoneNumber);
                            String contactOrganization = _stmt.isNull(_columnIndexOfBarcodeContactOrganization) ? null : _stmt.getText(_columnIndexOfBarcodeContactOrganization);
                            String contactAddress = _stmt.isNull(_columnIndexOfBarcodeContactAddress) ? null : _stmt.getText(_columnIndexOfBarcodeContactAddress);
                            String contactEmail = _stmt.isNull(_columnIndexOfBarcodeContactEmail) ? null : _stmt.getText(_columnIndexOfBarcodeContactEmail);
                            String contactWebsite = _stmt.isNull(_columnIndexOfBarcodeContactWebsite) ? null : _stmt.getText(_columnIndexOfBarcodeContactWebsite);
                            // Each row builds every nested part, whatever its BarcodeType, from
                            // the columns that carry that part's prefix.
                            ContactBarcode contact = new ContactBarcode(contactFirstName, contactMiddleName, contactLastName, contactPhoneNumber, contactOrganization, contactAddress, contactEmail, contactWebsite);
                            String emailAddress = _stmt.isNull(_columnIndexOfBarcodeEmailAddress) ? null : _stmt.getText(_columnIndexOfBarcodeEmailAddress);
                            String emailAddressCc = _stmt.isNull(_columnIndexOfBarcodeEmailAddressCc) ? null : _stmt.getText(_columnIndexOfBarcodeEmailAddressCc);
                            String emailTextBody = _stmt.isNull(_columnIndexOfBarcodeEmailTextBody) ? null : _stmt.getText(_columnIndexOfBarcodeEmailTextBody);
                            String emailTextSubject = _stmt.isNull(_columnIndexOfBarcodeEmailTextSubject) ? null : _stmt.getText(_columnIndexOfBarcodeEmailTextSubject);
                            // The cc address is one text column read as a single string, with no
                            // splitting here.
                            EmailBarcode email = new EmailBarcode(emailAddress, emailAddressCc, emailTextBody, emailTextSubject);

                            String eventDescription = _stmt.isNull(_columnIndexOfBarcodeEventDescription) ? null : _stmt.getText(_columnIndexOfBarcodeEventDescription);
                            // Start and end are plain longs with no null check, so a NULL in
                            // either column reads as 0.
                            long start = _stmt.getLong(_columnIndexOfBarcodeEventStartTime);
                            long end = _stmt.getLong(_columnIndexOfBarcodeEventEndTime);
                            String eventLocation = _stmt.isNull(_columnIndexOfBarcodeEventLocation) ? null : _stmt.getText(_columnIndexOfBarcodeEventLocation);
                            String eventOrganization = _stmt.isNull(_columnIndexOfBarcodeEventOrganization) ? null : _stmt.getText(_columnIndexOfBarcodeEventOrganization);
                            String eventStatus = _stmt.isNull(_columnIndexOfBarcodeEventStatus) ? null : _stmt.getText(_columnIndexOfBarcodeEventStatus);
                            String eventSummary = _stmt.isNull(_columnIndexOfBarcodeEventSummary) ? null : _stmt.getText(_columnIndexOfBarcodeEventSummary);
                            EventBarcode event = new EventBarcode(eventDescription, start, end, eventLocation, eventOrganization, eventStatus, eventSummary);
                            // SQL NULL gives 0.0, which cannot be told apart here from a real 0.0
                            // coordinate.
                            double latitude = _stmt.getDouble(_columnIndexOfBarcodeLocationLatitude);
                            double longitude = _stmt.getDouble(_columnIndexOfBarcodeLocationLongitude);
                            LocationBarcode loc = new LocationBarcode(latitude, longitude);
                            String phoneNumber = _stmt.isNull(_columnIndexOfBarcodePhoneNumber) ? null : _stmt.getText(_columnIndexOfBarcodePhoneNumber);
                            // phone_type, like wifi_encryption_type below, is narrowed to int and
                            // passed on unchanged, with no mapping to named values in this
                            // function.
                            int phoneType = (int) _stmt.getLong(_columnIndexOfBarcodePhoneType);
                            PhoneBarcode phone = new PhoneBarcode(phoneNumber, phoneType);
                            String smsPhoneNumber = _stmt.isNull(_columnIndexOfBarcodeSmsPhoneNumber) ? null : _stmt.getText(_columnIndexOfBarcodeSmsPhoneNumber);
                            String smsMessage = _stmt.isNull(_columnIndexOfBarcodeSmsMessage) ? null : _stmt.getText(_columnIndexOfBarcodeSmsMessage);
                            SmsBarcode sms = new SmsBarcode(smsPhoneNumber, smsMessage);
                            String urlTitle = _stmt.isNull(_columnIndexOfBarcodeUrlTitle) ? null : _stmt.getText(_columnIndexOfBarcodeUrlTitle);
                            String urlAddress = _stmt.isNull(_columnIndexOfBarcodeUrlUrl) ? null : _stmt.getText(_columnIndexOfBarcodeUrlUrl);
                            UrlBarcode url = new UrlBarcode(urlTitle, urlAddress);
                            String wifiPassword = _stmt.isNull(_columnIndexOfBarcodeWifiPassword) ? null : _stmt.getText(_columnIndexOfBarcodeWifiPassword);
                            String wifiSsid = _stmt.isNull(_columnIndexOfBarcodeWifiSsid) ? null : _stmt.getText(_columnIndexOfBarcodeWifiSsid);
                            int wifiEncryptionType = (int) _stmt.getLong(_columnIndexOfBarcodeWifiEncryptionType);
                            // The password and the SSID may each be null, while the encryption
                            // type reads NULL as 0 like the other numeric columns.
                            WifiBarcode wifi = new WifiBarcode(wifiPassword, wifiSsid, wifiEncryptionType);
                            // Arguments are positional and must follow the Barcode constructor's
                            // parameter order. Swapping two of the same type, such as color and
                            // backgroundColor or barcode id and style id, would still compile.
                            Barcode barcode = new Barcode(type, format, rawValue, displayValue, _tmpCreationTimestamp, isFavorite, isCustom, color, backgroundColor, title, titleIsCustom, _tmpBarcodeId, _tmpStyleId, contact, email, event, loc, phone, sms, url, wifi);
                            // Rows are added in step order, so the ORDER BY of getAll's query
                            // carries through to the list.
                            barcodes.add(barcode);
                        }
                        // The list is fixed as the return value before the finally block runs, so
                        // closing the statement does not touch it.
                        return barcodes;
                    } finally {
                        // Frees the statement on every exit, including when a bind, a column
                        // lookup or a row mapping throws.
                        _stmt.close();
                    }
                // Kind 1 and every other value but 0 land here. Any change to the column mapping
                // must be made in both branches, or getAll and getBarcodesByIds return Barcodes
                // built differently.
                default:
                    BarcodeDao barcodeDao2 = this.dao;
                    String query2 = this.sql;
                    List ids2 = this.args;
                    SQLiteConnection _connection2 = (SQLiteConnection) connection;
                    // Prepared on the connection Room hands in and closed in this branch's finally
                    // block.
                    SQLiteStatement _stmt2 = _connection2.prepare(query2);
                    try {
                        // Binds the ids from getBarcodesByIds, in list order, to the ?,? sequence
                        // built there, starting at index 1.
                        Iterator<Long> iterator2 = ids2.iterator();
                        int index2 = 1;
                        while (iterator2.hasNext()) {
                            Long id2 = iterator2.next();
                            if (id2 == null) {
                                _stmt2.bindNull(index2);
                            } else {
                                _stmt2.bindLong(index2, id2);
                            }
                            index2++;
                        }
                        // The column names must match the first branch's list, so both paths read
                        // the same columns.
                        int _columnIndexOfBarcodeValueType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_value_type");
                        int _columnIndexOfBarcodeFormat2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_format");
                        int _columnIndexOfBarcodeRawValue2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_raw_value");
                        int _columnIndexOfBarcodeDisplayValue2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_display_value");
                        int _columnIndexOfBarcodeCreationTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_creation_time");
                        int _columnIndexOfBarcodeIsFavorite2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_is_favorite");
                        int _columnIndexOfBarcodeIsCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_is_custom");
                        int _columnIndexOfBarcodeColorPrimary2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_color");
                        int _columnIndexOfBarcodeColorBackground2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_background_color");
                        int _columnIndexOfBarcodeTitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_title");
                        int _columnIndexOfBarcodeTitleIsCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "barcode_title_is_custom");
                        int _columnIndexOfBarcodeBarcodeId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                        int _columnIndexOfBarcodeStyleId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "style_id");
                        int _columnIndexOfBarcodeContactFirstName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_first_name");
                        int _columnIndexOfBarcodeContactMiddleName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_middle_name");
                        int _columnIndexOfBarcodeContactLastName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_last_name");
                        int _columnIndexOfBarcodeContactPhoneNumber2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_phone_number");
                        int _columnIndexOfBarcodeContactOrganization2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_organization");
                        int _columnIndexOfBarcodeContactAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_address");
                        int _columnIndexOfBarcodeContactEmail2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_email");
                        int _columnIndexOfBarcodeContactWebsite2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "contact_website");
                        int _columnIndexOfBarcodeEmailAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "email_address");
                        int _columnIndexOfBarcodeEmailAddressCc2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "email_address_cc");
                        int _columnIndexOfBarcodeEmailTextBody2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "email_text_body");
                        int _columnIndexOfBarcodeEmailTextSubject2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "email_text_subject");
                        int _columnIndexOfBarcodeEventDescription2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_description");
                        int _columnIndexOfBarcodeEventStartTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_start_time");
                        int _columnIndexOfBarcodeEventEndTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_end_time");
                        int _columnIndexOfBarcodeEventLocation2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_location");
                        int _columnIndexOfBarcodeEventOrganization2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_organization");
                        int _columnIndexOfBarcodeEventStatus2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_status");
                        int _columnIndexOfBarcodeEventSummary2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "event_summary");
                        int _columnIndexOfBarcodeLocationLatitude2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "location_latitude");
                        int _columnIndexOfBarcodeLocationLongitude2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "location_longitude");
                        int _columnIndexOfBarcodePhoneNumber2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "phone_number");
                        int _columnIndexOfBarcodePhoneType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "phone_type");
                        int _columnIndexOfBarcodeSmsPhoneNumber2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "sms_phone_number");
                        int _columnIndexOfBarcodeSmsMessage2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "sms_message");
                        int _columnIndexOfBarcodeUrlTitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "url_title");
                        int _columnIndexOfBarcodeUrlUrl2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "url_address");
                        int _columnIndexOfBarcodeWifiPassword2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "wifi_password");
                        int _columnIndexOfBarcodeWifiSsid2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "wifi_ssid");
                        int _columnIndexOfBarcodeWifiEncryptionType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "wifi_encryption_type");
                        // Empty when none of the requested ids exist; ids [9] with no row 9 gives
                        // an empty list.
                        ArrayList barcodes2 = new ArrayList();
                        while (_stmt2.step()) {
                            int typeOrdinal2 = (int) _stmt2.getLong(_columnIndexOfBarcodeValueType2);
                            barcodeDao2.converters.getClass();
                            // Same ordinal lookup as the first branch, with the same range and
                            // ordering rules.
                            BarcodeType type2 = BarcodeType.values()[typeOrdinal2];
                            int format2 = (int) _stmt2.getLong(_columnIndexOfBarcodeFormat2);

                            String rawValue2 = _stmt2.isNull(_columnIndexOfBarcodeRawValue2) ? null : _stmt2.getText(_columnIndexOfBarcodeRawValue2);
                            String displayValue2 = _stmt2.isNull(_columnIndexOfBarcodeDisplayValue2) ? null : _stmt2.getText(_columnIndexOfBarcodeDisplayValue2);

                            long _tmpCreationTimestamp2 = _stmt2.getLong(_columnIndexOfBarcodeCreationTime2);
                            // Non-zero means true, as in the first branch.
                            boolean isFavorite2 = ((int) _stmt2.getLong(_columnIndexOfBarcodeIsFavorite2)) != 0;
                            boolean isCustom2 = ((int) _stmt2.getLong(_columnIndexOfBarcodeIsCustom2)) != 0;
                            // Colors keep the low 32 bits of the stored long, as in the first
                            // branch.
                            int color2 = (int) _stmt2.getLong(_columnIndexOfBarcodeColorPrimary2);
                            int backgroundColor2 = (int) _stmt2.getLong(_columnIndexOfBarcodeColorBackground2);
                            String title2 = _stmt2.isNull(_columnIndexOfBarcodeTitle2) ? null : _stmt2.getText(_columnIndexOfBarcodeTitle2);

                            boolean titleIsCustom2 = ((int) _stmt2.getLong(_columnIndexOfBarcodeTitleIsCustom2)) != 0;
                            long _tmpBarcodeId2 = _stmt2.getLong(_columnIndexOfBarcodeBarcodeId2);
                            long _tmpStyleId2 = _stmt2.getLong(_columnIndexOfBarcodeStyleId2);

                            String contactFirstName2 = _stmt2.isNull(_columnIndexOfBarcodeContactFirstName2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactFirstName2);
                            String contactMiddleName2 = _stmt2.isNull(_columnIndexOfBarcodeContactMiddleName2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactMiddleName2);
                            String contactLastName2 = _stmt2.isNull(_columnIndexOfBarcodeContactLastName2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactLastName2);
                            String contactPhoneNumber2 = _stmt2.isNull(_columnIndexOfBarcodeContactPhoneNumber2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactPhoneNumber2);
                            String contactOrganization2 = _stmt2.isNull(_columnIndexOfBarcodeContactOrganization2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactOrganization2);
                            String contactAddress2 = _stmt2.isNull(_columnIndexOfBarcodeContactAddress2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactAddress2);
                            String contactEmail2 = _stmt2.isNull(_columnIndexOfBarcodeContactEmail2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactEmail2);
                            String contactWebsite2 = _stmt2.isNull(_columnIndexOfBarcodeContactWebsite2) ? null : _stmt2.getText(_columnIndexOfBarcodeContactWebsite2);
                            ContactBarcode contact2 = new ContactBarcode(contactFirstName2, contactMiddleName2, contactLastName2, contactPhoneNumber2, contactOrganization2, contactAddress2, contactEmail2, contactWebsite2);
                            String emailAddress2 = _stmt2.isNull(_columnIndexOfBarcodeEmailAddress2) ? null : _stmt2.getText(_columnIndexOfBarcodeEmailAddress2);
                            String emailAddressCc2 = _stmt2.isNull(_columnIndexOfBarcodeEmailAddressCc2) ? null : _stmt2.getText(_columnIndexOfBarcodeEmailAddressCc2);
                            String emailTextBody2 = _stmt2.isNull(_columnIndexOfBarcodeEmailTextBody2) ? null : _stmt2.getText(_columnIndexOfBarcodeEmailTextBody2);
                            String emailTextSubject2 = _stmt2.isNull(_columnIndexOfBarcodeEmailTextSubject2) ? null : _stmt2.getText(_columnIndexOfBarcodeEmailTextSubject2);
                            EmailBarcode email2 = new EmailBarcode(emailAddress2, emailAddressCc2, emailTextBody2, emailTextSubject2);

                            String eventDescription2 = _stmt2.isNull(_columnIndexOfBarcodeEventDescription2) ? null : _stmt2.getText(_columnIndexOfBarcodeEventDescription2);
                            // A NULL start or end time reads as 0 here too.
                            long start2 = _stmt2.getLong(_columnIndexOfBarcodeEventStartTime2);
                            long end2 = _stmt2.getLong(_columnIndexOfBarcodeEventEndTime2);
                            String eventLocation2 = _stmt2.isNull(_columnIndexOfBarcodeEventLocation2) ? null : _stmt2.getText(_columnIndexOfBarcodeEventLocation2);
                            String eventOrganization2 = _stmt2.isNull(_columnIndexOfBarcodeEventOrganization2) ? null : _stmt2.getText(_columnIndexOfBarcodeEventOrganization2);
                            String eventStatus2 = _stmt2.isNull(_columnIndexOfBarcodeEventStatus2) ? null : _stmt2.getText(_columnIndexOfBarcodeEventStatus2);
                            String eventSummary2 = _stmt2.isNull(_columnIndexOfBarcodeEventSummary2) ? null : _stmt2.getText(_columnIndexOfBarcodeEventSummary2);
                            EventBarcode event2 = new EventBarcode(eventDescription2, start2, end2, eventLocation2, eventOrganization2, eventStatus2, eventSummary2);
                            // NULL coordinates read as 0.0.
                            double latitude2 = _stmt2.getDouble(_columnIndexOfBarcodeLocationLatitude2);
                            double longitude2 = _stmt2.getDouble(_columnIndexOfBarcodeLocationLongitude2);
                            LocationBarcode loc2 = new LocationBarcode(latitude2, longitude2);
                            String phoneNumber2 = _stmt2.isNull(_columnIndexOfBarcodePhoneNumber2) ? null : _stmt2.getText(_columnIndexOfBarcodePhoneNumber2);
                            int phoneType2 = (int) _stmt2.getLong(_columnIndexOfBarcodePhoneType2);
                            PhoneBarcode phone2 = new PhoneBarcode(phoneNumber2, phoneType2);
                            String smsPhoneNumber2 = _stmt2.isNull(_columnIndexOfBarcodeSmsPhoneNumber2) ? null : _stmt2.getText(_columnIndexOfBarcodeSmsPhoneNumber2);
                            String smsMessage2 = _stmt2.isNull(_columnIndexOfBarcodeSmsMessage2) ? null : _stmt2.getText(_columnIndexOfBarcodeSmsMessage2);
                            SmsBarcode sms2 = new SmsBarcode(smsPhoneNumber2, smsMessage2);
                            String urlTitle2 = _stmt2.isNull(_columnIndexOfBarcodeUrlTitle2) ? null : _stmt2.getText(_columnIndexOfBarcodeUrlTitle2);
                            String urlAddress2 = _stmt2.isNull(_columnIndexOfBarcodeUrlUrl2) ? null : _stmt2.getText(_columnIndexOfBarcodeUrlUrl2);
                            UrlBarcode url2 = new UrlBarcode(urlTitle2, urlAddress2);
                            String wifiPassword2 = _stmt2.isNull(_columnIndexOfBarcodeWifiPassword2) ? null : _stmt2.getText(_columnIndexOfBarcodeWifiPassword2);
                            String wifiSsid2 = _stmt2.isNull(_columnIndexOfBarcodeWifiSsid2) ? null : _stmt2.getText(_columnIndexOfBarcodeWifiSsid2);
                            int wifiEncryptionType2 = (int) _stmt2.getLong(_columnIndexOfBarcodeWifiEncryptionType2);
                            WifiBarcode wifi2 = new WifiBarcode(wifiPassword2, wifiSsid2, wifiEncryptionType2);
                            // Must match the first branch's constructor call argument for
                            // argument.
                            Barcode barcode2 = new Barcode(type2, format2, rawValue2, displayValue2, _tmpCreationTimestamp2, isFavorite2, isCustom2, color2, backgroundColor2, title2, titleIsCustom2, _tmpBarcodeId2, _tmpStyleId2, contact2, email2, event2, loc2, phone2, sms2, url2, wifi2);
                            barcodes2.add(barcode2);
                        }
                        // Returned before the finally block closes _stmt2.
                        return barcodes2;
                    } finally {
                        // Runs on every exit from this branch, normal or thrown.
                        _stmt2.close();
                    }
            }
        } catch (Throwable thrown) {
            // Catches anything thrown in either branch and rethrows the same object. The throw in
            // front of the call marks the end of invoke, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and the cast is erased at run time, so no cast check
        // happens and the original object keeps its class and stack trace.
        throw (T) thrown;
    }
}
