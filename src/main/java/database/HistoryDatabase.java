package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: scanned codes (ScanHistory) and created codes (CreateQR).
 * The lists read the columns by position, in the order created here.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    public static final String SCAN_TABLE = "ScanHistory";
    public static final String CREATE_TABLE = "CreateQR";

    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SCAN_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, format TEXT, text TEXT,"
                + " field1 TEXT, field2 TEXT, field3 TEXT, field4 TEXT, extra BLOB, date TEXT, icon INTEGER)");
        db.execSQL("CREATE TABLE " + CREATE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, type TEXT,"
                + " data TEXT, image BLOB, date TEXT, sort INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a created code. */
    public long insert(String text, String type, String data, byte[] image, String date, int order) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("type", type);
        values.put("data", data);
        values.put("image", image);
        values.put("date", date);
        values.put("sort", order);
        return getWritableDatabase().insert(CREATE_TABLE, null, values);
    }

    /** Stores a scanned code. */
    public long addHistory(String format, String text, String field1, String field2, String field3, String field4,
                           byte[] extra, String date, int icon) {
        ContentValues values = new ContentValues();
        values.put("format", format);
        values.put("text", text);
        values.put("field1", field1);
        values.put("field2", field2);
        values.put("field3", field3);
        values.put("field4", field4);
        values.put("extra", extra);
        values.put("date", date);
        values.put("icon", icon);
        return getWritableDatabase().insert(SCAN_TABLE, null, values);
    }

    /** Removes created codes made at the given date. */
    public void deleteByDate(String date) {
        delete(CREATE_TABLE, "date", date);
    }

    /** Removes created codes with the given text. */
    public void deleteEntry(String text) {
        delete(CREATE_TABLE, "text", text);
    }

    /** Removes scanned codes made at the given date. */
    public void deleteScanEntry(String date) {
        delete(SCAN_TABLE, "date", date);
    }

    private void delete(String table, String column, String value) {
        getWritableDatabase().delete(table, column + " = ?", new String[]{value});
    }
}
