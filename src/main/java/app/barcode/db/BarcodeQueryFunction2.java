/*
 * Runs a lookup by row id on a SQLite connection and maps the one row it finds into a domain
 * object, or returns null when no row matches. The owning DAO creates one instance per query,
 * passing itself as owner along with the id and a kind. Room's runners then call invoke with the
 * connection: once inside a suspending read for kind 1, and each time the observed flow over
 * barcode_style re-runs for kind 0. Each branch prepares a statement, binds the id, finds column
 * positions by name, steps once, converts the columns and closes the statement in a finally block.
 */
package app.barcode.db;

import barcode.BarcodeType;
import barcode.Barcode;
import barcode.ContactBarcode;
import barcode.EmailBarcode;
import barcode.EventBarcode;
import barcode.LocationBarcode;
import barcode.PhoneBarcode;
import barcode.SmsBarcode;
import barcode.UrlBarcode;
import barcode.WifiBarcode;

import androidx.room.util.SQLiteStatementUtil;

import barcode.style.BarcodeStyle;
import barcode.style.BodyShape;
import barcode.style.ColorStyle;
import barcode.style.Logo;
import barcode.style.PositionMarkerShape;

import converters.StyleConverters;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Implements Kotlin's one-argument function type so an instance can be handed to Room as a block;
 * every branch casts its argument to SQLiteConnection.
 */
public final class BarcodeQueryFunction2 implements Function1 {
   /**
    * Used only to pick a branch in invoke. BarcodeDao2 passes 0 for its flow and 1 for its
    * one-shot read, and both values run the same style query.
    */
   public final int kind;
   /**
    * Typed as Object because the branches cast it differently: BarcodeDao2 for kinds 0 and 1,
    * BarcodeDao otherwise. A mismatched owner therefore fails with ClassCastException when invoke
    * runs, not when the object is built.
    */
   public final Object owner;
   /**
    * Bound as the only parameter of whichever SELECT runs; an id with no row is not an error and
    * yields null.
    */
   public final long rowId;

   /**
    * Stores the three values only; no query runs until invoke is called.
    */
   public BarcodeQueryFunction2(Object owner, long rowId, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.rowId = rowId;
   }

   /**
    * Returns a BarcodeStyle, a Barcode or null, depending on kind and on whether a row matched;
    * the prepared statement is closed before any branch returns.
    */
   @Override
   public final Object invoke(Object input) {
      // Any throwable from preparing, binding, reading or converting is caught here and handed to
      // rethrow, which throws it again unchanged.
      try {
            int kind = this.kind;
            long rowId = this.rowId;
            // Kinds 0 and 1 load a barcode style by id, any other kind loads a barcode by id.
            switch (kind) {
                case 0: {
                    SQLiteConnection db = (SQLiteConnection) input;
                    BarcodeDao2 dao = (BarcodeDao2) this.owner;

                    StyleConverters converters = dao.converters;
                    String sql = "SELECT * FROM barcode_style WHERE id=?";

                    // Prepared outside the try, so if prepare itself throws there is no statement
                    // to close; everything after it runs under try/finally.
                    SQLiteStatement c = db.prepare(sql);

                    BarcodeStyle style;
                    try {

                        // Parameter indexes start at 1; the id fills the single placeholder in the
                        // WHERE clause.
                        c.bindLong(1, rowId);
                        // Columns are found by name rather than assumed from the order of SELECT
                        // *, so table column order does not matter. A renamed or dropped column
                        // makes this throw before any row is read.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "id");
                        int backgroundColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "background_color_style");
                        int darkPixelsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "dark_pixels_color_style");
                        int lightPixelsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "light_pixels_color_style");
                        int markerBorderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_border_color_style");
                        int markerCenterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_center_color_style");
                        int bodyShapeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "body_shape");
                        int markerShapeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_shape");
                        int logoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "logo");
                        int timeCreatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "time_created");
                        // input is reused to hold the logo text. Clearing it here means a NULL
                        // logo column hands null to toLogo instead of the connection object.
                        input = null;
                        // step is called once, so only the first matching row is mapped; false
                        // means no row has this id.
                        if (c.step()) {
                            long styleId = c.getLong(idColumn);

                            // Each nullable color column is read as text only when it is not NULL
                            // and is converted by a static StyleConverters method; a NULL reaches
                            // the converter as null.
                            String backgroundColorStr = c.isNull(backgroundColumn) ? null : c.getText(backgroundColumn);
                            // null check on the converters
                            converters.getClass();
                            ColorStyle backgroundColorStyle = StyleConverters.toColorStyle(backgroundColorStr);
                            String darkPixelsColorStr = c.isNull(darkPixelsColumn) ? null : c.getText(darkPixelsColumn);

                            ColorStyle darkPixelsColorStyle = StyleConverters.toColorStyle(darkPixelsColorStr);
                            String lightPixelsColorStr = c.isNull(lightPixelsColumn) ? null : c.getText(lightPixelsColumn);

                            ColorStyle lightPixelsColorStyle = StyleConverters.toColorStyle(lightPixelsColorStr);
                            String positionMarkerBorderColorStyleStr = c.isNull(markerBorderColumn) ? null : c.getText(markerBorderColumn);

                            ColorStyle positionMarkerBorderColorStyle = StyleConverters.toColorStyle(positionMarkerBorderColorStyleStr);

                            String positionMarkerCenterColorStyleStr = c.isNull(markerCenterColumn) ? null : c.getText(markerCenterColumn);

                            ColorStyle positionMarkerCenterColorStyle = StyleConverters.toColorStyle(positionMarkerCenterColorStyleStr);
                            // Shape columns are read with no NULL check as 64-bit integers and
                            // narrowed to int before conversion, so a value outside the int range
                            // would wrap.
                            int bodyShapeDbValue = (int) c.getLong(bodyShapeColumn);
                            BodyShape bodyShape = StyleConverters.toBodyShape(bodyShapeDbValue);

                            PositionMarkerShape positionMarkerShape = StyleConverters.toPositionMarkerShape((int) c.getLong(markerShapeColumn));

                            // Only a non-NULL logo replaces the null set before the step.
                            if (!c.isNull(logoColumn)) {
                                input = c.getText(logoColumn);
                            }

                            // The cast is needed because input is declared Object; at this point
                            // it holds either null or the logo text.
                            Logo logo = StyleConverters.toLogo((String) input);
                            long timeCreated = c.getLong(timeCreatedColumn);
                            // Arguments follow the order the columns were read in: id, five color
                            // styles, two shapes, logo, creation time.
                            style = new BarcodeStyle(styleId, backgroundColorStyle, darkPixelsColorStyle, lightPixelsColorStyle, positionMarkerBorderColorStyle, positionMarkerCenterColorStyle, bodyShape, positionMarkerShape, logo, timeCreated);
                        } else {
                            style = null;
                        }
                    } finally {
                        // Closing in finally releases the statement whether mapping succeeded,
                        // found no row, or threw from a converter.
                        c.close();
                    }

                    return style;
                }
                // Identical query and mapping to kind 0; BarcodeDao2 runs this branch through
                // performSuspending for a single read.
                case 1: {
                    SQLiteConnection db = (SQLiteConnection) input;
                    BarcodeDao2 dao = (BarcodeDao2) this.owner;

                    StyleConverters converters = dao.converters;
                    String sql = "SELECT * FROM barcode_style WHERE id=?";

                    SQLiteStatement c = db.prepare(sql);

                    BarcodeStyle style;
                    try {
                        c.bindLong(1, rowId);
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "id");
                        int backgroundColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "background_color_style");
                        int darkPixelsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "dark_pixels_color_style");
                        int lightPixelsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "light_pixels_color_style");
                        int markerBorderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_border_color_style");
                        int markerCenterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_center_color_style");
                        int bodyShapeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "body_shape");
                        int markerShapeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "position_marker_shape");
                        int logoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "logo");
                        int timeCreatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "time_created");
                        // Same reuse of input as the logo holder as in kind 0, and for the same
                        // reason.
                        input = null;
                        if (c.step()) {
                            long styleId = c.getLong(idColumn);

                            String backgroundColorStr = c.isNull(backgroundColumn) ? null : c.getText(backgroundColumn);
                            // null check on the converters
                            converters.getClass();
                            ColorStyle backgroundColorStyle = StyleConverters.toColorStyle(backgroundColorStr);
                            String darkPixelsColorStr = c.isNull(darkPixelsColumn) ? null : c.getText(darkPixelsColumn);

                            ColorStyle darkPixelsColorStyle = StyleConverters.toColorStyle(darkPixelsColorStr);
                            String lightPixelsColorStr = c.isNull(lightPixelsColumn) ? null : c.getText(lightPixelsColumn);

                            ColorStyle lightPixelsColorStyle = StyleConverters.toColorStyle(lightPixelsColorStr);
                            String positionMarkerBorderColorStyleStr = c.isNull(markerBorderColumn) ? null : c.getText(markerBorderColumn);

                            ColorStyle positionMarkerBorderColorStyle = StyleConverters.toColorStyle(positionMarkerBorderColorStyleStr);

                            String positionMarkerCenterColorStyleStr = c.isNull(markerCenterColumn) ? null : c.getText(markerCenterColumn);

                            ColorStyle positionMarkerCenterColorStyle = StyleConverters.toColorStyle(positionMarkerCenterColorStyleStr);
                            int bodyShapeDbValue = (int) c.getLong(bodyShapeColumn);
                            BodyShape bodyShape = StyleConverters.toBodyShape(bodyShapeDbValue);

                            PositionMarkerShape positionMarkerShape = StyleConverters.toPositionMarkerShape((int) c.getLong(markerShapeColumn));

                            if (!c.isNull(logoColumn)) {
                                input = c.getText(logoColumn);
                            }

                            Logo logo = StyleConverters.toLogo((String) input);
                            long timeCreated = c.getLong(timeCreatedColumn);
                            style = new BarcodeStyle(styleId, backgroundColorStyle, darkPixelsColorStyle, lightPixelsColorStyle, positionMarkerBorderColorStyle, positionMarkerCenterColorStyle, bodyShape, positionMarkerShape, logo, timeCreated);
                        } else {
                            style = null;
                        }
                    } finally {
                        c.close();
                    }

                    return style;
                }
                // Maps a full barcode row, including the columns of every payload type, in one
                // pass.
                default: {
                    SQLiteConnection db = (SQLiteConnection) input;
                    // The owner must be a BarcodeDao here; only its converters field is touched.
                    BarcodeDao dao = (BarcodeDao) this.owner;

                    // text holds the SQL only until prepare; once a row is found it is overwritten
                    // with the raw barcode value.
                    String text = "SELECT * FROM barcode WHERE id=?";

                    SQLiteStatement c = db.prepare(text);

                    Barcode barcode;
                    try {
                        c.bindLong(1, rowId);
                        int valueTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_value_type");
                        int formatColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_format");
                        int rawValueColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_raw_value");
                        int displayValueColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_display_value");
                        int creationTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_creation_time");
                        // The variable collectionId holds the position of barcode_is_favorite,
                        // which is read into isFavorite below.
                        int collectionId = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_is_favorite");
                        int customColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_is_custom");
                        int barcodeColor = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_color");
                        int barcodeBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_background_color");
                        int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_title");
                        int titleIsCustomColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "barcode_title_is_custom");
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "id");
                        int styleIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "style_id");
                        int contactFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_first_name");
                        int contactMiddleName = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_middle_name");
                        int contactLastName = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_last_name");
                        int contactPhone = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_phone_number");
                        int contactOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_organization");
                        int contactAddress = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_address");
                        int contactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_email");
                        int contactWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(c, "contact_website");
                        int emailAddressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "email_address");
                        int emailCcColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "email_address_cc");
                        int emailBodyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "email_text_body");
                        int emailSubjectColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "email_text_subject");
                        int eventDescriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_description");
                        int eventStartColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_start_time");
                        int eventEndColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_end_time");
                        int eventLocationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_location");
                        int eventOrganizationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_organization");
                        int eventStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_status");
                        int eventSummaryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "event_summary");
                        int latitudeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "location_latitude");
                        int longitudeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "location_longitude");
                        int phoneNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "phone_number");
                        int phoneTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "phone_type");
                        int smsNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "sms_phone_number");
                        int smsMessageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "sms_message");
                        int urlTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "url_title");
                        int urlAddressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "url_address");
                        int wifiPasswordColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "wifi_password");
                        int wifiSsidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "wifi_ssid");
                        int wifiEncryptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(c, "wifi_encryption_type");
                        input = null;
                        if (c.step()) {
                            int needAttention = (int) c.getLong(valueTypeColumn);
                            // null check on the converters
                            dao.converters.getClass();
                            // The stored integer is used as an index into BarcodeType.values(): 0
                            // selects the first declared constant. A negative or too-large value
                            // throws ArrayIndexOutOfBoundsException, which leaves through rethrow.
                            BarcodeType valueType = BarcodeType.values()[needAttention];
                            int barcodeFormat = (int) c.getLong(formatColumn);
                            text = c.isNull(rawValueColumn) ? null : c.getText(rawValueColumn);
                            String displayValue = c.isNull(displayValueColumn) ? null : c.getText(displayValueColumn);
                            long creationTime = c.getLong(creationTimeColumn);
                            // Flags are stored as integers: any non-zero value, for example 1 or
                            // -1, reads as true, and only 0 reads as false.
                            boolean isFavorite = (int) c.getLong(collectionId) != 0;
                            // isSampleCollection comes from barcode_is_custom and follows the same
                            // non-zero rule.
                            boolean isSampleCollection = (int) c.getLong(customColumn) != 0;
                            int barcodeColorValue = (int) c.getLong(barcodeColor);
                            int barcodeBackgroundColorValue = (int) c.getLong(barcodeBackgroundColor);
                            String barcodeTitle = c.isNull(titleColumn) ? null : c.getText(titleColumn);
                            boolean isCustomTitle = (int) c.getLong(titleIsCustomColumn) != 0;
                            long barcodeId = c.getLong(idColumn);
                            // style_id is read as a plain long with no NULL check and is passed to
                            // Barcode as is.
                            long styleId = c.getLong(styleIdColumn);

                            String firstName = c.isNull(contactFirstName) ? null : c.getText(contactFirstName);
                            String middleName = c.isNull(contactMiddleName) ? null : c.getText(contactMiddleName);
                            String lastName = c.isNull(contactLastName) ? null : c.getText(contactLastName);
                            String contactPhoneNumber = c.isNull(contactPhone) ? null : c.getText(contactPhone);
                            String contactOrgValue = c.isNull(contactOrganization) ? null : c.getText(contactOrganization);
                            String contactAddressValue = c.isNull(contactAddress) ? null : c.getText(contactAddress);
                            String contactEmailValue = c.isNull(contactEmail) ? null : c.getText(contactEmail);
                            String contactWebsiteValue = c.isNull(contactWebsite) ? null : c.getText(contactWebsite);
                            // Payload objects of every type are built for every row, whatever
                            // valueType says, so the unused ones carry null strings and whatever
                            // numbers their columns hold.
                            ContactBarcode contactBarcode = new ContactBarcode(firstName, middleName, lastName, contactPhoneNumber, contactOrgValue, contactAddressValue, contactEmailValue, contactWebsiteValue);

                            String emailAddress = c.isNull(emailAddressColumn) ? null : c.getText(emailAddressColumn);
                            String emailCc = c.isNull(emailCcColumn) ? null : c.getText(emailCcColumn);
                            String emailBody = c.isNull(emailBodyColumn) ? null : c.getText(emailBodyColumn);
                            String emailSubject = c.isNull(emailSubjectColumn) ? null : c.getText(emailSubjectColumn);
                            EmailBarcode emailBarcode = new EmailBarcode(emailAddress, emailCc, emailBody, emailSubject);

                            String eventDesc = c.isNull(eventDescriptionColumn) ? null : c.getText(eventDescriptionColumn);

                            // Event times are read as longs with no NULL check, unlike the text
                            // fields around them.
                            long eventStart = c.getLong(eventStartColumn);
                            long eventEnd = c.getLong(eventEndColumn);

                            String eventLocation = c.isNull(eventLocationColumn) ? null : c.getText(eventLocationColumn);
                            String eventOrg = c.isNull(eventOrganizationColumn) ? null : c.getText(eventOrganizationColumn);
                            String eventStatus = c.isNull(eventStatusColumn) ? null : c.getText(eventStatusColumn);
                            String eventSummary = c.isNull(eventSummaryColumn) ? null : c.getText(eventSummaryColumn);
                            EventBarcode eventBarcode = new EventBarcode(eventDesc, eventStart, eventEnd, eventLocation, eventOrg, eventStatus, eventSummary);

                            // Coordinates are read as doubles straight from their columns.
                            double latitude = c.getDouble(latitudeColumn);
                            double longitude = c.getDouble(longitudeColumn);
                            LocationBarcode locationBarcode = new LocationBarcode(latitude, longitude);



                            String phoneNumber = c.isNull(phoneNumberColumn) ? null : c.getText(phoneNumberColumn);

                            // The phone type, like the Wi-Fi encryption type below, is passed on
                            // as a raw int and is not converted here.
                            int phoneType = (int) c.getLong(phoneTypeColumn);
                            PhoneBarcode phoneBarcode = new PhoneBarcode(phoneNumber, phoneType);

                            String smsNumber = c.isNull(smsNumberColumn) ? null : c.getText(smsNumberColumn);
                            String smsMessage = c.isNull(smsMessageColumn) ? null : c.getText(smsMessageColumn);
                            SmsBarcode smsBarcode = new SmsBarcode(smsNumber, smsMessage);


                            String urlTitle = c.isNull(urlTitleColumn) ? null : c.getText(urlTitleColumn);
                            String urlAddress = c.isNull(urlAddressColumn) ? null : c.getText(urlAddressColumn);
                            UrlBarcode urlBarcode = new UrlBarcode(urlTitle, urlAddress);

                            String wifiPassword = c.isNull(wifiPasswordColumn) ? null : c.getText(wifiPasswordColumn);
                            String ssid = c.isNull(wifiSsidColumn) ? null : c.getText(wifiSsidColumn);

                            // The int is narrowed from the stored 64-bit value, as with the other
                            // integer columns.
                            int encryptionType = (int) c.getLong(wifiEncryptionColumn);
                            WifiBarcode wifiBarcode = new WifiBarcode(wifiPassword, ssid, encryptionType);

                            // The argument order must match the Barcode constructor exactly.
                            // Swapping adjacent ints, longs or booleans would still compile.
                            barcode = new Barcode(valueType, barcodeFormat, text, displayValue, creationTime, isFavorite, isSampleCollection, barcodeColorValue, barcodeBackgroundColorValue, barcodeTitle, isCustomTitle, barcodeId, styleId, contactBarcode, emailBarcode, eventBarcode, locationBarcode, phoneBarcode, smsBarcode, urlBarcode, wifiBarcode);
                        } else {
                            // No matching row gives null, which callers of this branch must
                            // handle.
                            barcode = null;
                        }
                    } finally {
                        // Closed in finally for the same reason as in the style branches.
                        c.close();
                    }

                    return barcode;
                }
            }
      } catch (Throwable throwable) {
         // The throw here lets the compiler see that this path ends; rethrow itself never returns
         // normally.
         throw rethrow(throwable);
      }
   }

   /**
    * T is inferred as RuntimeException at the call site, so checked exceptions from the SQLite
    * layer leave invoke, which declares none, without being wrapped. The unchecked cast is erased
    * at runtime, so the original object is what gets thrown.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)(thrown);
   }
}
