/*
 * RoomOpenHelper calls into this delegate: createAllTables builds both tables from the two column
 * arrays, dropAllTables removes them, and onValidateSchema checks an opened file against the same
 * arrays through validate. The SQL and the check read one pair of arrays, so a column added there
 * changes both together. Creation, opening and dropping are passed on to the database object, and
 * nothing runs before or after a migration.
 */
package app.database.schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenrolio.barcodeplus.data.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the schema of AppDatabase at its current version: the tables barcode
 * and barcode_style. An older file is first brought to this version by the migrations of
 * app.db.migrations; onValidateSchema then compares each table with the columns below.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Receives onSchemaCreated, onSchemaOpened and onSchemaDropped from this delegate; set once in
     * the constructor.
     */
    public final AppDatabase_Impl database;

    /** Columns of barcode in table order: name, SQL type. All are NOT NULL; id is the key. */
    static final String[][] BARCODE_COLUMNS = {
            {"barcode_value_type", "INTEGER"}, {"barcode_format", "INTEGER"}, {"barcode_raw_value", "TEXT"},
            {"barcode_display_value", "TEXT"}, {"barcode_creation_time", "INTEGER"}, {"barcode_is_favorite", "INTEGER"},
            {"barcode_is_custom", "INTEGER"}, {"barcode_color", "INTEGER"}, {"barcode_background_color", "INTEGER"},
            {"barcode_title", "TEXT"}, {"barcode_title_is_custom", "INTEGER"}, {"id", "INTEGER"}, {"style_id", "INTEGER"},
            {"contact_first_name", "TEXT"}, {"contact_middle_name", "TEXT"}, {"contact_last_name", "TEXT"},
            {"contact_phone_number", "TEXT"}, {"contact_organization", "TEXT"}, {"contact_address", "TEXT"},
            {"contact_email", "TEXT"}, {"contact_website", "TEXT"}, {"email_address", "TEXT"}, {"email_address_cc", "TEXT"},
            {"email_text_body", "TEXT"}, {"email_text_subject", "TEXT"}, {"event_description", "TEXT"},
            {"event_start_time", "INTEGER"}, {"event_end_time", "INTEGER"}, {"event_location", "TEXT"},
            {"event_organization", "TEXT"}, {"event_status", "TEXT"}, {"event_summary", "TEXT"},
            {"location_latitude", "REAL"}, {"location_longitude", "REAL"}, {"phone_number", "TEXT"},
            {"phone_type", "INTEGER"}, {"sms_phone_number", "TEXT"}, {"sms_message", "TEXT"}, {"url_title", "TEXT"},
            {"url_address", "TEXT"}, {"wifi_password", "TEXT"}, {"wifi_ssid", "TEXT"}, {"wifi_encryption_type", "INTEGER"}};

    /**
     * Columns of barcode_style in table order. Here id comes first, while in barcode it is
     * twelfth; createTableSql and validate find it by name, not by position.
     */
    static final String[][] BARCODE_STYLE_COLUMNS = {
            {"id", "INTEGER"}, {"background_color_style", "TEXT"}, {"dark_pixels_color_style", "TEXT"},
            {"light_pixels_color_style", "TEXT"}, {"position_marker_border_color_style", "TEXT"},
            {"position_marker_center_color_style", "TEXT"}, {"body_shape", "INTEGER"}, {"position_marker_shape", "INTEGER"},
            {"logo", "TEXT"}, {"time_created", "INTEGER"}};

    public SchemaDelegate(AppDatabase_Impl database, int version) {
        // The version is kept by RoomOpenHelper.Delegate as the one this schema stands for.
        super(version);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS in the built statement leaves a table that is already there, with its
        // rows, untouched.
        db.execSQL(createTableSql("barcode", BARCODE_COLUMNS));
        db.execSQL(createTableSql("barcode_style", BARCODE_STYLE_COLUMNS));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `barcode`");
        db.execSQL("DROP TABLE IF EXISTS `barcode_style`");
        // The database is told only after both tables are gone.
        database.onSchemaDropped(db);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        database.onSchemaCreated(db);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        database.onSchemaOpened(db);
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        RoomOpenHelper.ValidationResult barcode = validate(db, "barcode", BARCODE_COLUMNS);
        // A barcode mismatch returns at once, so when both tables differ only barcode is reported.
        if (!barcode.isValid) {
            return barcode;
        }
        return validate(db, "barcode_style", BARCODE_STYLE_COLUMNS);
    }

    /** `id` is an AUTOINCREMENT key; every column is NOT NULL. */
    static String createTableSql(String table, String[][] columns) {
        // For barcode_style this yields CREATE TABLE IF NOT EXISTS `barcode_style` (`id` INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, `background_color_style` TEXT NOT NULL, ...
        // `time_created` INTEGER NOT NULL).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('`').append(columns[i][0]).append("` ").append(columns[i][1]);
            // The column named id gets the key clause in place of plain NOT NULL; an array without
            // id would give a table with no primary key.
            sql.append("id".equals(columns[i][0]) ? " PRIMARY KEY AUTOINCREMENT NOT NULL" : " NOT NULL");
        }
        return sql.append(')').toString();
    }

    static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String[][] columns) {
        HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>(columns.length);
        for (String[] column : columns) {
            // id is key column 1 and every other column 0, matching the single PRIMARY KEY that
            // createTableSql writes.
            int primaryKeyPosition = "id".equals(column[0]) ? 1 : 0;
            // Each column is expected NOT NULL with no default value, as createTableSql declares
            // it.
            expectedColumns.put(column[0], new TableInfo.Column(column[0], column[1], true, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected table has no foreign keys and no indices.
        TableInfo expected = new TableInfo(table, expectedColumns, new HashSet<>(0), new HashSet<>(0));
        TableInfo existing = TableInfo.read(db, table);
        if (!expected.equals(existing)) {
            // The message holds both the expected and the found description, so a failed open
            // shows them side by side.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
