/*
 * Defines the SQLite schema for the game's profile, question and info tables and creates them on
 * first open. Creation then fills the question table by running a bundled raw SQL script inside
 * one transaction. An upgrade drops only the question and info tables and reruns creation, so
 * profile rows survive while questions are reloaded.
 */
package com.norradex.thaimillionaire;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBSQLiteHelper extends SQLiteOpenHelper {

	// database version
	private static final int DATABASE_VERSION = 16;

	// database name
	private static final String DATABASE_NAME = "tm.db";

	public static final String TABLE_PROFILE = "tm_profile";
	public static final String P_ID = "p_id";
	public static final String P_NAME = "p_name";
	public static final String P_PROVINCE = "p_province";
	/**
	 * p_id is a TEXT primary key, so a second profile with the same id is rejected; province falls
	 * back to 0 when an insert omits it.
	 */
	private static final String CREATE_TABLE_PROFILE = "CREATE TABLE IF NOT EXISTS " + TABLE_PROFILE + " ("
			+ P_ID + " TEXT PRIMARY KEY,"
			+ P_NAME + " TEXT,"
			+ P_PROVINCE + " INTEGER DEFAULT 0);";

	public static final String TABLE_QUESTION = "tm_question";
	public static final String Q_ID = "q_id";
	public static final String Q_QUESTION = "q_question";
	public static final String Q_CH1 = "q_ch1";
	public static final String Q_CH2 = "q_ch2";
	public static final String Q_CH3 = "q_ch3";
	public static final String Q_CH4 = "q_ch4";
	public static final String Q_LEVEL = "q_level";
	public static final String Q_SHOW = "q_show";
	public static final String Q_FLAG = "q_flag";
	/**
	 * q_show defaults to Y and q_flag to N, the exact values the random-question query filters on,
	 * so seeded rows that omit them can be picked at once.
	 */
	private static final String CREATE_TABLE_QUESTION = "CREATE TABLE IF NOT EXISTS " + TABLE_QUESTION + " ("
			+ Q_ID + " INTEGER PRIMARY KEY,"
			+ Q_QUESTION + " TEXT,"
			+ Q_CH1 + " TEXT,"
			+ Q_CH2 + " TEXT,"
			+ Q_CH3 + " TEXT,"
			+ Q_CH4 + " TEXT,"
			+ Q_LEVEL + " INTEGER,"
			+ Q_SHOW + " TEXT DEFAULT \"Y\","
			+ Q_FLAG + " TEXT  DEFAULT \"N\")";

	public static final String TABLE_IN = "tb_info";
	public static final String IN_ID = "in_id";
	public static final String IN_VERSION = "in_version";
	private static final String CREATE_TABLE_IN = "CREATE TABLE IF NOT EXISTS " + TABLE_IN + " ("
			+ IN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ IN_VERSION + " TEXT);";

	Context context;
	private int file_resource_id = 0;

	public DBSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_PROFILE);
		db.execSQL(CREATE_TABLE_QUESTION);
		db.execSQL(CREATE_TABLE_IN);
		// seed the question table from the raw SQL script, one statement per line
		file_resource_id = R.raw.mallionaire_ver8;
		InputStream inputStream = context.getResources().openRawResource(file_resource_id);
		InputStreamReader isr = new InputStreamReader(inputStream);
		BufferedReader reader = new BufferedReader(isr);

		String line;
		try {
			// The script runs in its own transaction: if readLine throws, setTransactionSuccessful
			// is skipped and endTransaction rolls the executed lines back.
			db.beginTransaction();
			while ((line = reader.readLine()) != null) {
				// Each line goes to execSQL whole, so every line must be one complete statement;
				// an SQLException here is not caught and propagates after the rollback in finally.
				db.execSQL(line);
			}
			db.setTransactionSuccessful();
		} catch (IOException e) {
			e.toString();
		} finally {
			db.endTransaction();
			try {
				reader.close(); // also closes the raw resource stream
			} catch (IOException e) {
				e.toString();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASE_VERSION is what brings existing installs here; tm_profile is not
		// dropped, so its IF NOT EXISTS create in onCreate does nothing.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IN);
		onCreate(db);
	}
}
