// Stand-in for the phone's contacts provider (ContactsContract), which a device has and this host
// does not: one in-memory table of data rows (contact_id, mimetype, data1..data5, display_name).
// It answers the data URI with the caller's selection, the phones URI with phone rows only, and a
// single row's URI (data/ID or data/phones/ID), as a phone-book pick returns. Tests and the start
// register it for ContactsContract.AUTHORITY.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsProvider extends ContentProvider {
	private static final int DATA = 1, DATA_ROW = 2, PHONES = 3, PHONE_ROW = 4;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ROW);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE_ROW);
	}
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table data (_id integer primary key, contact_id integer, mimetype text, data1 text,"
				+ " data2 text, data3 text, data4 text, data5 text, display_name text, in_visible_group integer default 1)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = MATCHER.match(uri);
		List<String> args = new ArrayList<String>();
		if (selectionArgs != null) {
			args.addAll(Arrays.asList(selectionArgs));
		}
		String where = selection == null ? "1" : "(" + selection + ")";
		if (match == PHONES || match == PHONE_ROW) {
			where += " AND mimetype=?";
			args.add(Phone.CONTENT_ITEM_TYPE);
		}
		if (match == DATA_ROW || match == PHONE_ROW) {
			where += " AND _id=?";
			args.add(uri.getLastPathSegment());
		}
		if (match == UriMatcher.NO_MATCH) {
			return null;
		}
		return db.query("data", projection, where, args.toArray(new String[0]), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Inserts without notifying observers, unlike the device's provider.
		return ContentUris.withAppendedId(Data.CONTENT_URI, db.insert("data", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("data", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes no row and returns 0; the device's provider updates matching rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Null for every URI; the device's provider returns MIME types.
		return null;
	}
}
