/*
 * A small SQLite store of finished workouts. The nested helper creates the table the first time
 * the database is opened. The adapter must be opened before insertDate or getAllDate, because db
 * stays null until then, and closed afterwards.
 */
package com.mellavo.squatsdaily.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The finished workouts: one row per workout, holding its "yyyy-MM-dd" date.
 */
public class DBAdapter {
	private static final String DATABASE_NAME = "squatsdaily.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; raising it makes
	 * onUpgrade run instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_WORKOUTS = "workouts";
	private static final String KEY_ROWID = "_id";
	private static final String KEY_DATE = "date";
	/**
	 * AUTOINCREMENT keeps row ids from being reused after deletes. The date is stored as TEXT, so
	 * rows sort and compare as strings.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_WORKOUTS + " (" + KEY_ROWID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_DATE + " TEXT NOT NULL)";

	private final DatabaseHelper dbHelper;
	/**
	 * Null until open; set again on every open call.
	 */
	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	/**
	 * Returns this, so a call can be chained as new DBAdapter(context).open().
	 */
	public DBAdapter open() {
		db = dbHelper.getWritableDatabase();
		return this;
	}
	public void close() {
		// Closes the database that the helper opened.
		dbHelper.close();
	}
	public long insertDate(String date) {
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, date);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return db.insert(TABLE_WORKOUTS, null, values);
	}
	public Cursor getAllDate() {
		// Every row, in no stated order. The caller owns the Cursor and must close it.
		return db.query(TABLE_WORKOUTS, new String[] {KEY_ROWID, KEY_DATE}, null, null, null, null, null);
	}
}
