/*
 * Walks the app's screens under Robolectric against call-log and contacts providers registered for
 * each test. It covers the call log list and its icons, and the contacts screen that copies the
 * phone book into DBHelper and colours numbers by call count. It also covers the block screen's
 * add, unblock and remove-all flows, and the share and rate buttons. Screens are opened by
 * clicking their controls and then building the activity from the intent that was queued, so each
 * test follows the path a user's taps take.
 */
package iplay.caller.location.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.providers.calllog.CallLogProvider;
import com.android.providers.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(HostRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();
	private DBHelper db;

	@Before
	public void setUp() {
		db = new DBHelper(app);
		// Both providers are registered before each test so that the screens' queries and the
		// helpers' inserts have a provider to reach.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a fresh row view with no recycled view, as the ListView would for a new position.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The resource id that the view's background drawable was created from.
	 */
	private static int icon(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Each call is stamped with the current time.
	 */
	private void call(String number, int type) {
		ContentValues call = new ContentValues();
		call.put(Calls.NUMBER, number);
		call.put(Calls.TYPE, type);
		call.put(Calls.DATE, System.currentTimeMillis());
		resolver.insert(Calls.CONTENT_URI, call);
	}

	@Test
	public void callLogListsEachCallWithItsTypesIconAndOpensTheTappedNumber() {
		// This number carries +91 and spaces; the intent checked below shows the screen passes on
		// only its last ten digits.
		call("+91 98765 43210", Calls.OUTGOING_TYPE);
		call("9830012345", Calls.INCOMING_TYPE);
		call("9810012345", Calls.MISSED_TYPE);
		// Voicemail has no icon of its own, so it gets the generic phone icon.
		call("9891012345", Calls.VOICEMAIL_TYPE);
		First first = Robolectric.setupActivity(First.class);
		first.findViewById(R.id.iv_go_for_logs).performClick();
		LogsClass logs = Robolectric.buildActivity(LogsClass.class, shadowOf(first).getNextStartedActivity()).setup().get();

		ListView list = logs.findViewById(R.id.listviewfev);
		int[] icons = { R.drawable.outgoing, R.drawable.incoming, R.drawable.missed, R.drawable.phone };
		// One row per call, in the order inserted, each with the icon for its type.
		assertEquals(icons.length, list.getAdapter().getCount());
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icon(row(list, i).findViewById(R.id.iv)), icons[i]);
		}
		list.performItemClick(row(list, 0), 0, 0);
		Intent opened = shadowOf(logs).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("9876543210", opened.getStringExtra("number"));
	}

	/** A contact in the phone book; returns the URI of its last phone row. */
	private Uri contact(int id, String given, String family, String... numbers) {
		ContentValues name = new ContentValues();
		name.put(Data.CONTACT_ID, id);
		name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		name.put(StructuredName.GIVEN_NAME, given);
		name.put(StructuredName.FAMILY_NAME, family);
		// The display name is the given and family names joined and trimmed, so a contact with no
		// family name gets no trailing space.
		name.put(Data.DISPLAY_NAME, (given + " " + family).trim());
		resolver.insert(Data.CONTENT_URI, name);
		Uri row = null;
		for (String number : numbers) {
			ContentValues phone = new ContentValues();
			phone.put(Data.CONTACT_ID, id);
			phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			phone.put(Phone.NUMBER, number);
			// Every number is stored as a mobile number; the returned URI is that of the last
			// phone row, or null when no numbers are given.
			phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
			row = resolver.insert(Data.CONTENT_URI, phone);
		}
		return row;
	}

	/** Starts the contacts screen and waits for its first-run load to close its progress dialog. */
	private static CallActivity openContacts(Intent intent) throws InterruptedException {
		CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
		// Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
		// round so that the load's posted result can close the dialog.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return screen;
	}

	/** The position of the row with this name and number, or -1. */
	private static int find(ListView list, String name, String number) {
		// Linear search over the adapter items, comparing the shown name and number.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FetchDataforcallActivity item = (FetchDataforcallActivity) list.getAdapter().getItem(i);
			if (item.getname().equals(name) && item.getnumber().equals(number)) {
				return i;
			}
		}
		return -1;
	}

	private static int colour(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.number)).getCurrentTextColor();
	}

	@Test
	public void firstStartCopiesThePhoneBookAndColoursEachNumberByItsShareOfCalls() throws Exception {
		contact(1, "asha", "rao", "9876543210", "9830012345");
		contact(2, "ravi", "", "9810012345");
		String[] callers = { "9876543210", "9810012345", "9000000001", "9000000002" };
		for (int i = 0; i < 40; i++) {
			// Forty calls: i 0 to 9 go to 9876543210 (10 calls), 10 to 35 go to 9810012345 (26
			// calls), and 36 to 39 alternate by i % 2 between the two numbers missing from the
			// phone book, two calls each.
			db.insertincomingoroutgoingcall("incoming call", callers[i < 10 ? 0 : i < 36 ? 1 : i % 2 + 2], "2026-12-12 10:00:00", "0");
		}
		ListView list = openContacts(null).findViewById(R.id.list);
		// Three copied rows, one per phone number rather than one per contact.
		assertEquals(3, db.numberOfRowsForContactslist());
		// each number once: the three copied ones and the two callers the phone book lacks
		assertEquals(5, list.getAdapter().getCount());
		for (String caller : new String[] { "9000000001", "9000000002" }) {
			assertEquals("2", ((FetchDataforcallActivity) list.getAdapter().getItem(find(list, "Unknown", caller))).getforcount());
		}
		// Names come back with each word capitalised and joined by a single space; a contact with
		// no family name shows only its given name.
		int asha = find(list, "Asha Rao", "9876543210");
		int ashaSecond = find(list, "Asha Rao", "9830012345");
		int ravi = find(list, "Ravi", "9810012345");
		assertTrue(asha >= 0 && ashaSecond >= 0 && ravi >= 0);
		assertEquals("10", ((FetchDataforcallActivity) list.getAdapter().getItem(asha)).getforcount());
		// 10 of 40 calls, a quarter, gives blue; the second number, with no calls, stays black; 26
		// of 40 gives the green.
		assertEquals(Color.BLUE, colour(list, asha));
		assertEquals(Color.BLACK, colour(list, ashaSecond));
		assertEquals(Color.argb(255, 36, 142, 13), colour(list, ravi));
	}

	@Test
	public void contactsSearchCallSmsAndRefresh() throws Exception {
		contact(1, "asha", "rao", "9876543210");
		contact(2, "ravi", "", "9810012345");
		CallActivity screen = openContacts(null);
		ListView list = screen.findViewById(R.id.list);
		((EditText) screen.findViewById(R.id.searchBox)).setText("rav");
		assertTrue(list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertEquals("Ravi", ((FetchDataforcallActivity) list.getAdapter().getItem(i)).getname());
		}
		View ravi = row(list, 0);

		// The call and SMS buttons build tel: and sms: URIs from the row's number.
		ravi.findViewById(R.id.call).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9810012345", call.getDataString());
		ravi.findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:9810012345", sms.getDataString());

		// Refresh empties the copied table and restarts the screen; opening it again copies both
		// contacts back.
		screen.findViewById(R.id.iv_refresh).performClick();
		assertEquals(0, db.numberOfRowsForContactslist());
		assertTrue(screen.isFinishing());
		openContacts(shadowOf(screen).getNextStartedActivity());
		assertEquals(2, db.numberOfRowsForContactslist());
	}

	private static PopupWindow openAdd(Blockclass block) {
		block.findViewById(R.id.iv_plus).performClick();
		// The popup is read from the activity's mpopup field.
		return block.mpopup;
	}

	private static void typeNumber(Blockclass block, String number) {
		// Enter number opens an alert dialog whose view is an EditText; the positive button
		// submits the typed text.
		openAdd(block).getContentView().findViewById(R.id.enternumber).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static int listed(Activity block, int list) {
		ListAdapter adapter = ((ListView) block.findViewById(list)).getAdapter();
		// A list that was never filled has no adapter set, which counts as zero rows.
		return adapter == null ? 0 : adapter.getCount();
	}

	@Test
	public void typedNumberIsBlockedForCallsAndTextsAndNineDigitsStoreNothing() {
		Blockclass block = Robolectric.setupActivity(Blockclass.class);
		// Nine digits: the dialog comes back titled with the notice, and nothing is stored.
		typeNumber(block, "987654321");
		assertEquals("Please Enter 10 digit number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(0, db.getData().getCount());

		typeNumber(block, "9876543210");
		// Storing a number restarts the block screen; this finishing instance still shows the
		// lists it filled, with the number in both the call list and the text list.
		assertTrue(block.isFinishing());
		assertEquals(1, listed(block, R.id.list_center_for_call));
		assertEquals(1, listed(block, R.id.list_center_for_text));
		FetchData blocked = (FetchData) ((ListView) block.findViewById(R.id.list_center_for_call)).getAdapter().getItem(0);
		assertEquals("9876543210", blocked.getnumber());
	}

	@Test
	public void phoneBookPickIsStoredAsItsTenDigits() {
		// The pick result points at the phone data row by its id under Phone.CONTENT_URI.
		Uri picked = ContentUris.withAppendedId(Phone.CONTENT_URI,
				ContentUris.parseId(contact(1, "asha", "rao", "+91 98765 43210")));
		Blockclass block = Robolectric.setupActivity(Blockclass.class);
		openAdd(block).getContentView().findViewById(R.id.Fromphonebook).performClick();
		Intent pick = shadowOf(block).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The result is delivered as the phone book's pick would deliver it, and the number is
		// stored once, as its last ten digits.
		shadowOf(block).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Cursor stored = db.getData();
		assertTrue(stored.moveToFirst());
		assertEquals("9876543210", stored.getString(stored.getColumnIndex("number")));
		assertEquals(1, stored.getCount());
	}

	/** Taps the first blocked call, then a choice of the menu, then confirms; returns the screen started again. */
	private Blockclass chooseOnFirstCall(Blockclass block, int choice) {
		ListView calls = block.findViewById(R.id.list_center_for_call);
		// Tapping a blocked-call row opens a popup menu; the chosen action then asks for
		// confirmation.
		calls.performItemClick(row(calls, 0), 0, 0);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(block.isFinishing());
		// Each confirmed action finishes the screen and starts it again; the new instance is built
		// from that intent.
		return Robolectric.buildActivity(Blockclass.class, shadowOf(block).getNextStartedActivity()).setup().get();
	}

	@Test
	public void unblockRemovesOneNumberAndRemoveAllEmptiesBothLists() {
		// Type 3 is listed under both calls and texts, and type 1 under calls only; the first call
		// row is the type-3 number.
		db.insertContact("unknown", "9876543210", "3");
		db.insertContact("unknown", "9830012345", "1");
		Blockclass block = chooseOnFirstCall(Robolectric.setupActivity(Blockclass.class), R.id.UnBlock);
		assertEquals(1, listed(block, R.id.list_center_for_call));
		assertEquals(0, listed(block, R.id.list_center_for_text));
		// Only the type-1 number is left, in the call list and in the table.
		assertEquals(1, db.getDataforcallc("1", "3", "9830012345").getCount());
		assertEquals(1, db.numberOfRows());

		// Remove all, chosen from the remaining row, clears both lists and the table.
		block = chooseOnFirstCall(block, R.id.Removeall);
		assertEquals(0, listed(block, R.id.list_center_for_call));
		assertEquals(0, listed(block, R.id.list_center_for_text));
		assertEquals(0, db.getData().getCount());
	}

	@Test
	public void shareOffersTheShareTextAndRateOpensTheRateLink() {
		First first = Robolectric.setupActivity(First.class);
		first.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is wrapped in a chooser intent.
		assertEquals(first.getString(R.string.share), share.getStringExtra(Intent.EXTRA_TEXT));

		first.findViewById(R.id.iv_rate).performClick();
		Intent rate = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens the store's details page for the app's own package.
		assertEquals("market://details?id=iplay.caller.location.tracker", rate.getDataString());
	}
}
