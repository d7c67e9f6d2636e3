// Stand-in for the phone's call-log provider (CallLog.Calls), which a device has and this host
// does not: an in-memory table that keeps inserted rows, answers queries with their selection and
// sort order (a "limit" in it included), deletes rows, and tells observers of each change. Tests
// and the start register it for CallLog.AUTHORITY.
package com.android.providers.calllog;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog.Calls;

public class CallLogProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table calls (_id integer primary key, number text, type integer, date integer, duration integer)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The URI is ignored, so a single-call URI returns every matching row.
		return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("calls", null, values);
		getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
		return ContentUris.withAppendedId(Calls.CONTENT_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = db.delete("calls", selection, selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes no row; the device's provider updates rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return Calls.CONTENT_TYPE;
	}
}
