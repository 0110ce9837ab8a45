/*
 * Keeps each prayer's silent window in one SQLite table, with one row for each id from 1 to 6.
 * Each row holds a prayer label, start and end times as "HH:mm" text, and vibrate and status flags
 * stored as the strings "true" or "false". AddDefaultValues seeds the rows, each Update method
 * changes one column of the row matched by id, and the two list readers turn rows into
 * Modal_Object values, reading the flag strings with Boolean.parseBoolean. Silent_Function reads
 * the list by position, so it depends on the rows keeping the seeded order.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Auto_Silent  extends SQLiteOpenHelper {

    /**
     * Column names. They must match the literal column list in onCreate and the SQL strings below,
     * which spell out the same names.
     */
    public static final String DATABASE_NAME = "auto_silent_db.db";
    public static final String TABLE_NAME = "auto_silent";
    public static final String Id        = "id";
    public static final String Prayer    = "prayer";
    public static final String Start_time = "start_time";
    public static final String End_time  = "end_time";
    public static final String Vibrate   = "vibrate";
    public static final String Status    = "status";


    public Auto_Silent(Context context)
    {
        // Schema version 1. Raising it runs onUpgrade, which drops the table and with it every
        // stored time.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vibrate and status are declared BOOL, but the inserts store the text "true" or "false",
        // and SQLite keeps these as text. That is why SearchRecordByStatus compares against 'true'
        // and the readers use parseBoolean.
        db.execSQL("create table auto_silent " +
                "(id INTEGER PRIMARY KEY, prayer TEXT, start_time TEXT, end_time TEXT, vibrate BOOL, status BOOL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreates the table empty. DashboardScreen reseeds it on its next launch, because it
        // seeds whenever the row count is 0.
        db.execSQL("DROP TABLE IF EXISTS auto_silent");
        onCreate(db);
    }

    public Cursor getAllValues()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open, so the caller must close it.
        return db.rawQuery( "Select * from auto_silent", null );
    }

//=========TIMING VALUE ===========================================================================
    public boolean AddDefaultValues()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The ids are fixed at 1 to 6. On a second call, each insert of an existing primary key
        // fails and returns -1 without throwing, and the result is not checked, so true is still
        // returned.
        for(int i=1; i<=6; i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Id, i);

            if(i==1)
            contentValues.put(Prayer, "Fajjar");
            else if(i==2)
            contentValues.put(Prayer, "Duhar");
            else if(i==3)
            contentValues.put(Prayer, "Assar");
            else if(i==4)
            contentValues.put(Prayer, "Maghreb");
            else if(i==5)
            contentValues.put(Prayer, "Isha");
            else if(i==6)
            contentValues.put(Prayer, "Jumma");

            // Start and end are both "00:00", which makes the window empty: no time can be at or
            // after 00:00 and also before 00:00. No seeded row silences the phone until its times
            // are edited.
            contentValues.put(Start_time, "00:00");
            contentValues.put(End_time, "00:00");
            contentValues.put(Vibrate, "false");
            contentValues.put(Status, "true");
            db.insert("auto_silent", null, contentValues);
        }

        return true;
    }

    public boolean UpdateStart_time (String id,  String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Putting id into the values rewrites the key with its own value. If no row matches the
        // bound id, nothing changes and true is still returned.
        contentValues.put(Id, id);
        contentValues.put(Start_time, date);
        db.update("auto_silent", contentValues, Id+" = ?", new String[]{id});
        return true;
    }

    public boolean UpdateEnd_time (String id,  String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Id, id);
        contentValues.put(End_time, date);
        db.update("auto_silent", contentValues, Id+" = ?", new String[]{id});
        return true;
    }

    /**
     * The value is stored as given, and the readers expect "true" or "false". SearchRecordByStatus
     * matches only the exact lowercase "true".
     */
    public boolean UpdateStatus (String id,  String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Id, id);
        contentValues.put(Status, date);
        db.update("auto_silent", contentValues, Id+" = ?", new String[]{id});
        return true;
    }

    public int DeleteAllRecords()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The where clause "1" matches every row. The return value is the number of rows deleted.
        return db.delete(TABLE_NAME , "1",null);
    }


    public int countTotalRecords(){
        SQLiteDatabase db = this.getWritableDatabase();
        String count = "SELECT count(*) from auto_silent";
        // count(*) returns exactly one row even for an empty table, so moveToFirst succeeds and
        // column 0 holds the count. A result of 0 means the table has not been seeded yet.
        Cursor mcursor = db.rawQuery(count, null);
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        db.close();
        return icount;
    }

    public ArrayList<Modal_Object> SearchRecordByStatus()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Compares the stored text, so only rows whose status string is exactly "true" are
        // returned.
        Cursor cursor = db.rawQuery("SELECT * FROM auto_silent where status = 'true'" , null);

        ArrayList<Modal_Object> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Modal_Object current = new Modal_Object();
            current.id = cursor.getString(cursor.getColumnIndex(Id));
            current.prayer = cursor.getString(cursor.getColumnIndex(Prayer));
            current.start_time = cursor.getString(cursor.getColumnIndex(Start_time));
            current.end_time = cursor.getString(cursor.getColumnIndex(End_time));
            current.vibrate = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(Vibrate)));
            current.status = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(Status)));
            arrayList.add(current);
        }
        cursor.close();
        Log.d("hisifatu", " Total true record DB: "+arrayList.size());
        return arrayList;
    }

    public ArrayList<Modal_Object> getAllRecords() {

        SQLiteDatabase db = this.getWritableDatabase();
        // No ORDER BY is given. Silent_Function treats positions 0 to 5 of this list as the rows
        // with ids 1 to 6.
        Cursor cursor = db.query("auto_silent", new String[]{Id, Prayer, Start_time, End_time, Vibrate, Status}, null,
                null, null, null, null);

        ArrayList<Modal_Object> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Modal_Object current = new Modal_Object();
            current.id = cursor.getString(cursor.getColumnIndex(Id));
            current.prayer = cursor.getString(cursor.getColumnIndex(Prayer));
            current.start_time = cursor.getString(cursor.getColumnIndex(Start_time));
            current.end_time = cursor.getString(cursor.getColumnIndex(End_time));
            current.vibrate = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(Vibrate)));
            current.status = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(Status)));
            arrayList.add(current);
        }
        cursor.close();
        return arrayList;
    }

}
