/*
 * Opens the SQLite file search_history.db, creating on first use one table records whose id
 * autoincrements beside a name of up to 200 characters.
 */
package cn.taltatix.app.xfsg.xfsgapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The search history: table records(id, name). */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "search_history.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising VERSION drops records and recreates it empty, so every saved search is lost on
        // upgrade.
        db.execSQL("drop table if exists records");
        onCreate(db);
    }
}
