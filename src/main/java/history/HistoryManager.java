package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Past searches and opened videos, by type, in their own small database. A title recorded again
 * under the same type moves to the top instead of being listed twice.
 */
public final class HistoryManager extends SQLiteOpenHelper {
    private HistoryManager(Context context) {
        super(context, "history.db", null, 1);
    }

    private static HistoryManager get(Context context) {
        return new HistoryManager(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, type TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void addEntry(Context context, String title, String url, String type) {
        SQLiteDatabase db = get(context).getWritableDatabase();
        db.delete("history", "title = ? AND type = ?", new String[]{title, type});
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("type", type);
        values.put("time", System.currentTimeMillis());
        db.insert("history", null, values);
    }

    /** The entries of a type, newest first: columns _id and title. */
    public static Cursor getEntries(Context context, String type) {
        return get(context).getReadableDatabase().query("history", new String[]{"_id", "title"}, "type = ?",
                new String[]{type}, null, null, "time DESC, _id DESC");
    }
}
