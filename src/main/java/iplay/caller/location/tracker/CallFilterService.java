/*
 * Screens incoming calls for a started service. Each start intent carries the incoming number,
 * which is normalised and looked up in the app database, and a match ends the call through a
 * telephony binder obtained by reflection. The ring stream is muted while the lookup runs and
 * restored afterwards. Ended numbers are queued in m_toDelete, and a call-log observer drains that
 * queue on every call-log change, deleting the newest log row for each number. Bound clients
 * register a reply Messenger and receive MSG_NEW_REJECT each time a call is rejected. onCreate
 * must run before any start, since it builds the database helper, the observer registration and
 * the telephony handle that the filter path uses.
 */
package iplay.caller.location.tracker;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CallFilterService extends Service
{
	/**
	 * Hidden telephony binder fetched in onCreate; it stays null if the reflective lookup fails,
	 * and then every killCall returns false.
	 */
	ITelephony m_telInterface;
	Method m_methodEndCall;
	TelephonyManager m_telManager;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service, which
	 * is the main thread. onChange therefore runs there alongside onStartCommand and
	 * IncomingHandler, so m_toDelete and mClients are touched from one thread and need no locking.
	 */
	CallLogObserver m_observer = new CallLogObserver(new Handler());
	AudioManager m_am;
	/**
	 * Queue of numbers whose calls were ended and whose call-log rows still need deleting.
	 * runFilter fills it and clearCallLogs drains it front to back. Duplicates are allowed, one
	 * entry per rejected call.
	 */
	ArrayList<String> m_toDelete;
	/**
	 * Records whether this service muted the ring stream, so unmute only undoes a mute made by
	 * mute and repeated calls to either are no-ops.
	 */
	boolean m_muted = false;
	Resources m_resource;
	ContentResolver m_res;
	static final String LOG_TAG = "CallFilterService";

	/**
	 * Entries are the replyTo Messengers of bound clients; a client whose send fails is dropped by
	 * newReject.
	 */
	ArrayList<Messenger> mClients = new ArrayList<Messenger>(); // Keeps track of all current registered clients.
	/**
	 * Message codes shared with bound clients: codes 1 and 2 come in through IncomingHandler, and
	 * code 3 goes out from newReject.
	 */
	static final int MSG_REGISTER_CLIENT = 1;
	static final int MSG_UNREGISTER_CLIENT = 2;
	static final int MSG_NEW_REJECT = 3;
	/**
	 * Its binder is what onBind returns, so every bound client reaches IncomingHandler through it.
	 */
	final Messenger mMessenger = new Messenger(new IncomingHandler()); 

	@Override
	public IBinder onBind(Intent intent) 
	{
		// Every bind gets the same binder, but a client must still send MSG_REGISTER_CLIENT before
		// it receives reject notices.
		return mMessenger.getBinder();
	}
	SharedPreferences mpref;
	DBHelper mydb;
	String msg_rejectContact,
	msg_blackList,
	msg_stranger;


	/**
	 * Runs on the main thread and only manages the client list; it sends nothing back itself.
	 */
	class IncomingHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REGISTER_CLIENT:
				// Stores replyTo as given; a client that registers twice is stored twice and then
				// receives each notice twice.
				mClients.add(msg.replyTo);
				break;
			case MSG_UNREGISTER_CLIENT:
				// ArrayList.remove(Object) drops only the first equal entry, so a doubly
				// registered client must unregister twice.
				mClients.remove(msg.replyTo);
				break;
			default:
				// Unknown codes, including a MSG_NEW_REJECT sent in by a client, fall through to
				// the base Handler, which ignores them.
				super.handleMessage(msg);
			}
		}
	}
	/**
	 * Tells every registered client that a call was rejected. The loop runs from the last index
	 * down, so removing a client whose Messenger threw RemoteException does not shift entries
	 * still to be visited. For example, with three clients and index 1 dead, index 2 has already
	 * been sent when index 1 is removed.
	 */
	private void newReject() {
		for (int i=mClients.size()-1; i>=0; i--) {
			try {
				// A fresh message per client; arg1 and arg2 are always 0, so the what code is the
				// only content.
				mClients.get(i).send(Message.obtain(null, MSG_NEW_REJECT, 0, 0));
			} catch (RemoteException e) {
				mClients.remove(i);
			}
		}
	}

	@Override
	public void onCreate() 
	{
		// get an AudioManager to mute/unmute
		m_am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Database helper consulted by isPhoneBlocked on every filtered call.
		mydb= new DBHelper(CallFilterService.this);
		// keeps all number of incoming call that should be deleted
		m_toDelete = new ArrayList<String>();

		// This resolver registers the observer here, and deleteRecentCall later queries and
		// deletes through the same one.
		m_res = getContentResolver();
		// register observer of call log
		m_res.registerContentObserver(Calls.CONTENT_URI, false,	m_observer);

		// get an instance of phone service
		m_telManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

		mpref=CallFilterService.this.getSharedPreferences("BLOCK", Context.MODE_PRIVATE);

		// hack an instance of ITelephony
		try {
			// Reflection on the runtime class of the TelephonyManager reaches its non-public
			// getITelephony method; setAccessible lifts the access check so invoke can return the
			// binder.
			Class<?> c = Class.forName(m_telManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			m_telInterface = (ITelephony)m.invoke(m_telManager);

			// The second lookup resolves endCall on the binder's runtime class; if only this step
			// throws, m_telInterface keeps the value already assigned.
			c = Class.forName(m_telInterface.getClass().getName());
			m_methodEndCall = c.getDeclaredMethod("endCall");

		} 
		catch (Exception ex) 
		{
			// A failure is only logged and the service still starts. If m_telInterface stayed
			// null, every later killCall fails with a caught NullPointerException and returns
			// false.
			Log.e(LOG_TAG, "error in getting endCall() method: " + ex.toString());
		}
	}

	/**
	 * Unregisters the call-log observer so the destroyed service gets no more callbacks; numbers
	 * still queued in m_toDelete are dropped with the instance.
	 */
	@Override
	public void onDestroy() 
	{
		// safety first.
		m_res.unregisterContentObserver(m_observer);
		super.onDestroy();
	}

	/**
	 * Set by each start; an intent without a number clears it, so nothing is filtered for that
	 * call.
	 */
	private String sanitizedNumber;
	/**
	 * Holds only the cursor of the latest isPhoneBlocked query, which closes it before returning.
	 */
	private Cursor blockedCursor;
	/**
	 * Runs once per start request on the main thread. After the process is killed, a START_STICKY
	 * restart may deliver a null intent, which the null check turns into a no-op. Otherwise the
	 * number has its whitespace stripped and is accepted only if it then consists of '+' and
	 * digits. It then loses one leading '0', passes through returnnumber and goes to runFilter.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// exception safe
		if(intent != null) 
		{
			// get the incoming number
			String phone = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

			// Removes all whitespace, so ' +93 12 3' becomes '+93123' before the pattern check.
			if(phone != null)
				sanitizedNumber = phone.replaceAll("\\s+", "");
			else
				sanitizedNumber = null;

			// Digits and '+' only: '+93123' passes, while '555-1234' or '(0)123' fail, and that
			// call is not filtered at all.
			String pattern = "[+0-9]+";
			// Null is tested first, so the short-circuit keeps matches and equals from ever
			// running on null.
			if ((sanitizedNumber != null)
					&& (sanitizedNumber.matches(pattern))
					&& (!sanitizedNumber.isEmpty())
					&& (!sanitizedNumber.equals("null"))) {
				sanitizedNumber = sanitizedNumber.replaceAll("[-.^:,]", "");
				// Drops at most one leading zero, so '00123' becomes '0123'. A number starting
				// with '+' keeps its sign here and loses its prefix in returnnumber instead.
				if(sanitizedNumber.substring(0,1).equals("0"))
					sanitizedNumber= sanitizedNumber.substring(1,sanitizedNumber.length());

				// Worked through: '+93123' skips the zero step and returnnumber strips '+93', so
				// runFilter receives '123'. '0712345' becomes '712345', which has no '+', so
				// returnnumber leaves it unchanged.
				sanitizedNumber= returnnumber(sanitizedNumber);
				try {
					// Exceptions from the database lookup or from newReject land in the empty
					// catch. In that case runFilter never reached unmute, so the ring stream stays
					// muted until a later filtered call gets that far.
					runFilter(sanitizedNumber);
				} catch (Exception e) {

				}
			}

		}
		// we want the service to be sticky
		return START_STICKY;
	}
	/**
	 * Mutes the ring stream for the whole check, so a blocked call is not heard ringing before it
	 * is ended, then restores the stream whether or not the number matched. For a match, the call
	 * is ended, the number is queued for call-log cleanup and bound clients are told.
	 */
	private void runFilter(String phone) 
	{
		// mute the phone first
		mute();

		// if we should kill the call, do it and insert into 'kill-list'
		if(isPhoneBlocked(phone)) 
		{
			// A failed end is only logged; the number is still queued and clients are still
			// notified.
			if(!killCall(phone))
				Log.e(LOG_TAG, "Unable to kill incoming call");


			// Queued even if killCall failed, so the next call-log change deletes the newest row
			// for this number.
			m_toDelete.add(phone);
			newReject();
		}
		// i will stop here, bye!
		unmute();
	}

	// should be called when the call log DB has changed (onChange())
	private void clearCallLogs() 
	{
		// Drains the whole queue on each call-log change, oldest entry first; each entry triggers
		// one deleteRecentCall, which removes at most one row. The deletes themselves change the
		// call log and can fire onChange again, which then finds the queue empty and only logs.
		Log.d(LOG_TAG, "clearCallLogs enter");

		while(!m_toDelete.isEmpty()) 
		{
			// The entry is removed before the delete, so each number is tried once here; if its
			// row is not yet in the log, it is not retried.
			String head = m_toDelete.remove(0);
			Log.d(LOG_TAG, "clearCallLogs removes call log for " + head);

			deleteRecentCall(this, head);
		}
		Log.d(LOG_TAG, "clearCallLogs exit");
	}

	/**
	 * Deletes at most one call-log row whose number equals phoneNumber exactly. It first queries
	 * for the _ID of the first row in default order, then deletes by that _ID. Matching is plain
	 * string equality, so a row stored as '+93123' is not found for '123'.
	 */
	private void deleteRecentCall(Context context, String phoneNumber) 
	{
		Uri CALL_LOG = Calls.CONTENT_URI;
		String[] numberColumn = { Calls._ID };
		String whereClause =    Calls.NUMBER + "=?";

		// The ' limit 1' appended to the sort order caps the query at one row. With the platform's
		// default order, newest first, that row is the latest call from this number.
		Cursor c = m_res.query(CALL_LOG, numberColumn, whereClause,
				new String[]{phoneNumber}, Calls.DEFAULT_SORT_ORDER + " limit 1");

		// get the only record, i hope.
		if(c.moveToFirst())
		{
			// The id is read before the cursor is closed, and the delete is keyed by that id, so
			// only this one row goes even if older rows share the number.
			String id = c.getString(c.getColumnIndexOrThrow(Calls._ID));
			c.close();
			// if record is found and the phone number matches, remove the
			// call record from the call log
			int n = m_res.delete(CALL_LOG, Calls._ID + "=?", new String[]{id});
			// n is normally 1, or 0 if the row vanished between the query and the delete.
			Log.d(LOG_TAG, "deleteRecentCall removed " + n + " records");
		}
		else
			c.close();
	}

	/**
	 * A number counts as blocked when the database helper returns at least one row for it with the
	 * arguments '1' and '3'; the row contents are never read.
	 */
	private boolean isPhoneBlocked(String phone) 
	{
		blockedCursor = mydb.getDataforcallc("1", "3", phone);
		if(blockedCursor.getCount()==0){
			blocked= false;
		}
		else
		{
			blocked= true;
		}
		// Closed before returning, so no open cursor is kept between calls; the result survives in
		// the blocked field.
		blockedCursor.close();
		
		return blocked;
	}
/**
 * Holds only the last isPhoneBlocked result; being private, it is read nowhere else.
 */
private boolean blocked;

	/**
	 * Ends the current call through the hidden telephony binder, then tries to delete its call-log
	 * row. It returns false after logging if either step throws, including a NullPointerException
	 * when onCreate could not obtain m_telInterface. If endCall succeeds but the delete throws,
	 * the result is still false.
	 */
	public boolean killCall(String phone) 
	{
		try 
		{
			// Invoke endCall()
			m_telInterface.endCall();
			// This first delete may find no row if the call log has not recorded the call yet; the
			// entry runFilter queues covers that case once the log changes.
			deleteRecentCall(this, phone);
			Log.d(LOG_TAG, "killCall() success");
		} 
		catch (Exception ex) 
		{ 
			Log.e(LOG_TAG, "killCall() error: " + ex.toString());
			return false;
		}

		return true;
	}

	/**
	 * Calls clearCallLogs whenever the call log reports a change. It keeps no state of its own and
	 * runs on the Handler passed in from the field initializer.
	 */
	class CallLogObserver extends ContentObserver 
	{
		public CallLogObserver(Handler handler) 
		{
			super(handler);
		}

		// just as precaution
		public boolean deliverSelfNotifications() 
		{
			// Declines changes that name this observer as their source; every other call-log
			// change still reaches onChange.
			return false;
		}

		public void onChange(boolean selfChange) 
		{
			Log.d(LOG_TAG, "CallLogObserver.onChange(" + selfChange + ")");
			super.onChange(selfChange);

			// Every change drains the queue, whether it came from the rejected call being logged
			// or from an unrelated entry.
			clearCallLogs();
		}
	};

	// local mute/unmute functions - might have problems here
	private void mute() 
	{ 
		// The guard makes a second mute a no-op, so a single unmute always restores the stream.
		if(!m_muted) 
		{
			// Only the ring stream is muted; other audio streams keep their state.
			m_am.setStreamMute(AudioManager.STREAM_RING, true);
			m_muted = true;
		}
	}

	private void unmute() 
	{
		// Does nothing unless mute set the flag, so it never unmutes a ring stream that this
		// service did not mute.
		if(m_muted) 
		{
			m_am.setStreamMute(AudioManager.STREAM_RING, false);
			m_muted = false;
		}
	}

	/**
	 * Strips one international calling prefix from number. It checks a fixed list of '+' prefixes
	 * in the order written and replaces the first one found. Because the test is contains rather
	 * than a start check, the prefix may sit anywhere, and String.replace removes every occurrence
	 * of it. A number with no listed prefix, including every number without '+', comes back
	 * unchanged.
	 */
	public String returnnumber(String number) {
		// The first match in listed order wins, so where one listed prefix begins another,
		// whichever is written first decides how much is removed. For example, '+93123' fails the
		// first three tests and matches '+93', returning '123'.
		if (number.contains("+7840"))
			number = number.replace("+7840", "");
		else if (number.contains("+7940"))
			number = number.replace("+7940", "");
		else if (number.contains("+99544"))
			number = number.replace("+99544", "");
		else if (number.contains("+93"))
			number = number.replace("+93", "");
		else if (number.contains("+35818"))
			number = number.replace("+35818", "");
		else if (number.contains("+355"))
			number = number.replace("+355", "");
		else if (number.contains("+213"))
			number = number.replace("+213", "");
		else if (number.contains("+1684"))
			number = number.replace("+1684", "");
		else if (number.contains("+376"))
			number = number.replace("+376", "");
		else if (number.contains("+244"))
			number = number.replace("+244", "");
		else if (number.contains("+1264"))
			number = number.replace("+1264", "");
		else if (number.contains("+1268"))
			number = number.replace("+1268", "");
		else if (number.contains("+54"))
			number = number.replace("+54", "");
		else if (number.contains("+374"))
			number = number.replace("+374", "");
		else if (number.contains("+297"))
			number = number.replace("+297", "");
		else if (number.contains("+247"))
			number = number.replace("+247", "");
		else if (number.contains("+61"))
			number = number.replace("+61", "");
		else if (number.contains("+672"))
			number = number.replace("+672", "");
		else if (number.contains("+43"))
			number = number.replace("+43", "");
		else if (number.contains("+994"))
			number = number.replace("+994", "");
		else if (number.contains("+1242"))
			number = number.replace("+1242", "");
		else if (number.contains("+973"))
			number = number.replace("+973", "");
		else if (number.contains("+880"))
			number = number.replace("+880", "");
		else if (number.contains("+1246"))
			number = number.replace("+1246", "");
		else if (number.contains("+1268"))
			number = number.replace("+1268", "");
		else if (number.contains("+375"))
			number = number.replace("+375", "");
		else if (number.contains("+32"))
			number = number.replace("+32", "");
		else if (number.contains("+501"))
			number = number.replace("+501", "");
		else if (number.contains("+229"))
			number = number.replace("+229", "");
		else if (number.contains("+1441"))
			number = number.replace("+1441", "");
		else if (number.contains("+975"))
			number = number.replace("+975", "");
		else if (number.contains("+591"))
			number = number.replace("+591", "");
		else if (number.contains("+5997"))
			number = number.replace("+5997", "");
		else if (number.contains("+387"))
			number = number.replace("+387", "");
		else if (number.contains("+267"))
			number = number.replace("+267", "");
		else if (number.contains("+55"))
			number = number.replace("+55", "");
		else if (number.contains("+246"))
			number = number.replace("+246", "");
		else if (number.contains("+1284"))
			number = number.replace("+1284", "");
		else if (number.contains("+673"))
			number = number.replace("+673", "");
		else if (number.contains("+359"))
			number = number.replace("+359", "");
		else if (number.contains("+226"))
			number = number.replace("+226", "");
		else if (number.contains("+95"))
			number = number.replace("+95", "");
		else if (number.contains("+257"))
			number = number.replace("+257", "");
		else if (number.contains("+855"))
			number = number.replace("+855", "");
		else if (number.contains("+237"))
			number = number.replace("+237", "");
		else if (number.contains("+1"))
			number = number.replace("+1", "");
		else if (number.contains("+238"))
			number = number.replace("+238", "");
		else if (number.contains("+5993"))
			number = number.replace("+5993", "");
		else if (number.contains("+5994"))
			number = number.replace("+5994", "");
		else if (number.contains("+5997"))
			number = number.replace("+5997", "");
		else if (number.contains("+1345"))
			number = number.replace("+1345", "");
		else if (number.contains("+236"))
			number = number.replace("+236", "");
		else if (number.contains("+235"))
			number = number.replace("+235", "");
		else if (number.contains("+64"))
			number = number.replace("+64", "");
		else if (number.contains("+56"))
			number = number.replace("+56", "");
		else if (number.contains("+86"))
			number = number.replace("+86", "");
		else if (number.contains("+61"))
			number = number.replace("+61", "");
		else if (number.contains("+57"))
			number = number.replace("+57", "");
		else if (number.contains("+269"))
			number = number.replace("+269", "");
		else if (number.contains("+242"))
			number = number.replace("+242", "");
		else if (number.contains("+243"))
			number = number.replace("+243", "");
		else if (number.contains("+682"))
			number = number.replace("+682", "");
		else if (number.contains("+506"))
			number = number.replace("+506", "");
		else if (number.contains("+225"))
			number = number.replace("+225", "");
		else if (number.contains("+385"))
			number = number.replace("+385", "");
		else if (number.contains("+53"))
			number = number.replace("+53", "");
		else if (number.contains("+5399"))
			number = number.replace("+5399", "");
		else if (number.contains("+5999"))
			number = number.replace("+5999", "");
		else if (number.contains("+357"))
			number = number.replace("+357", "");
		else if (number.contains("+420"))
			number = number.replace("+420", "");
		else if (number.contains("+45"))
			number = number.replace("+45", "");
		else if (number.contains("+246"))
			number = number.replace("+246", "");
		else if (number.contains("+253"))
			number = number.replace("+253", "");
		else if (number.contains("+1767"))
			number = number.replace("+1767", "");
		else if (number.contains("+1809"))
			number = number.replace("+1809", "");
		else if (number.contains("+1829"))
			number = number.replace("+1829", "");
		else if (number.contains("+1849"))
			number = number.replace("+1849", "");
		else if (number.contains("+670"))
			number = number.replace("+670", "");
		else if (number.contains("+56"))
			number = number.replace("+56", "");
		else if (number.contains("+593"))
			number = number.replace("+593", "");
		else if (number.contains("+20"))
			number = number.replace("+20", "");
		else if (number.contains("+503"))
			number = number.replace("+503", "");
		else if (number.contains("+8812"))
			number = number.replace("+8812", "");
		else if (number.contains("+8813"))
			number = number.replace("+8813", "");
		else if (number.contains("+240"))
			number = number.replace("+240", "");
		else if (number.contains("+291"))
			number = number.replace("+291", "");
		else if (number.contains("+372"))
			number = number.replace("+372", "");
		else if (number.contains("+251"))
			number = number.replace("+251", "");
		else if (number.contains("+500"))
			number = number.replace("+500", "");
		else if (number.contains("+298"))
			number = number.replace("+298", "");
		else if (number.contains("+679"))
			number = number.replace("+679", "");
		else if (number.contains("+358"))
			number = number.replace("+358", "");
		else if (number.contains("+33"))
			number = number.replace("+33", "");
		else if (number.contains("+596"))
			number = number.replace("+596", "");
		else if (number.contains("+594"))
			number = number.replace("+594", "");
		else if (number.contains("+689"))
			number = number.replace("+689", "");
		else if (number.contains("+241"))
			number = number.replace("+241", "");
		else if (number.contains("+220"))
			number = number.replace("+220", "");
		else if (number.contains("+995"))
			number = number.replace("+995", "");
		else if (number.contains("+49"))
			number = number.replace("+49", "");
		else if (number.contains("+233"))
			number = number.replace("+233", "");
		else if (number.contains("+350"))
			number = number.replace("+350", "");
		else if (number.contains("+881"))
			number = number.replace("+881", "");
		else if (number.contains("+8818"))
			number = number.replace("+8818", "");
		else if (number.contains("+8819"))
			number = number.replace("+8819", "");
		else if (number.contains("+30"))
			number = number.replace("+30", "");
		else if (number.contains("+299"))
			number = number.replace("+299", "");
		else if (number.contains("+1473"))
			number = number.replace("+1473", "");
		else if (number.contains("+590"))
			number = number.replace("+590", "");
		else if (number.contains("+1671"))
			number = number.replace("+1671", "");
		else if (number.contains("+502"))
			number = number.replace("+502", "");
		else if (number.contains("+44"))
			number = number.replace("+44", "");
		else if (number.contains("+224"))
			number = number.replace("+224", "");
		else if (number.contains("+245"))
			number = number.replace("+245", "");
		else if (number.contains("+592"))
			number = number.replace("+592", "");
		else if (number.contains("+509"))
			number = number.replace("+509", "");
		else if (number.contains("+504"))
			number = number.replace("+504", "");
		else if (number.contains("+852"))
			number = number.replace("+852", "");
		else if (number.contains("+36"))
			number = number.replace("+36", "");
		else if (number.contains("+354"))
			number = number.replace("+354", "");
		else if (number.contains("+8810"))
			number = number.replace("+8810", "");
		else if (number.contains("+8811"))
			number = number.replace("+8811", "");
		else if (number.contains("+91"))
			number = number.replace("+91", "");
		else if (number.contains("+62"))
			number = number.replace("+62", "");
		else if (number.contains("+870"))
			number = number.replace("+870", "");
		else if (number.contains("+800"))
			number = number.replace("+800", "");
		else if (number.contains("+808"))
			number = number.replace("+808", "");
		else if (number.contains("+98"))
			number = number.replace("+98", "");
		else if (number.contains("+964"))
			number = number.replace("+964", "");
		else if (number.contains("+353"))
			number = number.replace("+353", "");
		else if (number.contains("+8816"))
			number = number.replace("+8816", "");
		else if (number.contains("+44"))
			number = number.replace("+44", "");
		else if (number.contains("+972"))
			number = number.replace("+972", "");
		else if (number.contains("+39"))
			number = number.replace("+39", "");
		else if (number.contains("+8817"))
			number = number.replace("+8817", "");
		else if (number.contains("+1876"))
			number = number.replace("+1876", "");
		else if (number.contains("+1876"))
			number = number.replace("+1876", "");
		else if (number.contains("+4779"))
			number = number.replace("+4779", "");
		else if (number.contains("+81"))
			number = number.replace("+81", "");
		else if (number.contains("+44"))
			number = number.replace("+44", "");
		else if (number.contains("+962"))
			number = number.replace("+962", "");
		// +76 and +77 are Kazakh numbers under code +7, so only +7 is removed.
		else if (number.contains("+76"))
			number = number.replace("+7", "");
		else if (number.contains("+77"))
			number = number.replace("+7", "");
		else if (number.contains("+254"))
			number = number.replace("+254", "");
		else if (number.contains("+686"))
			number = number.replace("+686", "");
		else if (number.contains("+850"))
			number = number.replace("+850", "");
		else if (number.contains("+82"))
			number = number.replace("+82", "");
		else if (number.contains("+965"))
			number = number.replace("+965", "");
		else if (number.contains("+996"))
			number = number.replace("+996", "");
		else if (number.contains("+856"))
			number = number.replace("+856", "");
		else if (number.contains("+371"))
			number = number.replace("+371", "");
		else if (number.contains("+961"))
			number = number.replace("+961", "");
		else if (number.contains("+266"))
			number = number.replace("+266", "");
		else if (number.contains("+231"))
			number = number.replace("+231", "");
		else if (number.contains("+218"))
			number = number.replace("+218", "");
		else if (number.contains("+423"))
			number = number.replace("+423", "");
		else if (number.contains("+370"))
			number = number.replace("+370", "");
		else if (number.contains("+352"))
			number = number.replace("+352", "");
		else if (number.contains("+853"))
			number = number.replace("+853", "");
		else if (number.contains("+389"))
			number = number.replace("+389", "");
		else if (number.contains("+261"))
			number = number.replace("+261", "");
		else if (number.contains("+265"))
			number = number.replace("+265", "");
		else if (number.contains("+60"))
			number = number.replace("+60", "");
		else if (number.contains("+960"))
			number = number.replace("+960", "");
		else if (number.contains("+223"))
			number = number.replace("+223", "");
		else if (number.contains("+356"))
			number = number.replace("+356", "");
		else if (number.contains("+692"))
			number = number.replace("+692", "");
		else if (number.contains("+596"))
			number = number.replace("+596", "");
		else if (number.contains("+222"))
			number = number.replace("+222", "");
		else if (number.contains("+230"))
			number = number.replace("+230", "");
		else if (number.contains("+262"))
			number = number.replace("+262", "");
		else if (number.contains("+52"))
			number = number.replace("+52", "");
		else if (number.contains("+691"))
			number = number.replace("+691", "");
		else if (number.contains("+1808"))
			number = number.replace("+1808", "");
		else if (number.contains("+373"))
			number = number.replace("+373", "");
		else if (number.contains("+377"))
			number = number.replace("+377", "");
		else if (number.contains("+976"))
			number = number.replace("+976", "");
		else if (number.contains("+382"))
			number = number.replace("+382", "");
		else if (number.contains("+1664"))
			number = number.replace("+1664", "");
		else if (number.contains("+212"))
			number = number.replace("+212", "");
		else if (number.contains("+258"))
			number = number.replace("+258", "");
		else if (number.contains("+264"))
			number = number.replace("+264", "");
		else if (number.contains("+674"))
			number = number.replace("+674", "");
		else if (number.contains("+977"))
			number = number.replace("+977", "");
		else if (number.contains("+31"))
			number = number.replace("+31", "");
		else if (number.contains("+1869"))
			number = number.replace("+1869", "");
		else if (number.contains("+687"))
			number = number.replace("+687", "");
		else if (number.contains("+64"))
			number = number.replace("+64", "");
		else if (number.contains("+505"))
			number = number.replace("+505", "");
		else if (number.contains("+227"))
			number = number.replace("+227", "");
		else if (number.contains("+234"))
			number = number.replace("+234", "");
		else if (number.contains("+683"))
			number = number.replace("+683", "");
		else if (number.contains("+672"))
			number = number.replace("+672", "");
		else if (number.contains("+1670"))
			number = number.replace("+1670", "");
		else if (number.contains("+47"))
			number = number.replace("+47", "");
		else if (number.contains("+968"))
			number = number.replace("+968", "");
		else if (number.contains("+92"))
			number = number.replace("+92", "");
		else if (number.contains("+680"))
			number = number.replace("+680", "");
		else if (number.contains("+970"))
			number = number.replace("+970", "");
		else if (number.contains("+507"))
			number = number.replace("+507", "");
		else if (number.contains("+675"))
			number = number.replace("+675", "");
		else if (number.contains("+595"))
			number = number.replace("+595", "");
		else if (number.contains("+51"))
			number = number.replace("+51", "");
		else if (number.contains("+63"))
			number = number.replace("+63", "");
		else if (number.contains("+64"))
			number = number.replace("+64", "");
		else if (number.contains("+48"))
			number = number.replace("+48", "");
		else if (number.contains("+351"))
			number = number.replace("+351", "");
		else if (number.contains("+1787"))
			number = number.replace("+1787", "");
		else if (number.contains("+1939"))
			number = number.replace("+1939", "");
		else if (number.contains("+974"))
			number = number.replace("+974", "");
		else if (number.contains("+262"))
			number = number.replace("+262", "");
		else if (number.contains("+40"))
			number = number.replace("+40", "");
		else if (number.contains("+7"))
			number = number.replace("+7", "");
		else if (number.contains("+250"))
			number = number.replace("+250", "");
		else if (number.contains("+5994"))
			number = number.replace("+5994", "");
		else if (number.contains("+590"))
			number = number.replace("+590", "");
		else if (number.contains("+290"))
			number = number.replace("+290", "");
		else if (number.contains("+1869"))
			number = number.replace("+1869", "");
		else if (number.contains("+1758"))
			number = number.replace("+1758", "");
		else if (number.contains("+590"))
			number = number.replace("+590", "");
		else if (number.contains("+508"))
			number = number.replace("+508", "");
		else if (number.contains("+1784"))
			number = number.replace("+1784", "");
		else if (number.contains("+685"))
			number = number.replace("+685", "");
		else if (number.contains("+378"))
			number = number.replace("+378", "");
		else if (number.contains("+239"))
			number = number.replace("+239", "");
		else if (number.contains("+966"))
			number = number.replace("+966", "");
		else if (number.contains("+221"))
			number = number.replace("+221", "");
		else if (number.contains("+381"))
			number = number.replace("+381", "");
		else if (number.contains("+248"))
			number = number.replace("+248", "");
		else if (number.contains("+232"))
			number = number.replace("+232", "");
		else if ( number.contains("+65"))
			number = number.replace("+65", "");
		else if (number.contains("+5993"))
			number = number.replace("+5993", "");
		else if (number.contains("+1721"))
			number = number.replace("+1721", "");
		else if (number.contains("+421"))
			number = number.replace("+421", "");
		else if (number.contains("+386"))
			number = number.replace("+386", "");
		else if (number.contains("+677"))
			number = number.replace("+677", "");
		else if (number.contains("+252"))
			number = number.replace("+252", "");
		else if (number.contains("+27"))
			number = number.replace("+27", "");
		else if (number.contains("+500"))
			number = number.replace("+500", "");
		else if (number.contains("+99534"))
			number = number.replace("+99534", "");
		else if (number.contains("+211"))
			number = number.replace("+211", "");
		else if (number.contains("+34"))
			number = number.replace("+34", "");
		else if (number.contains("+94"))
			number = number.replace("+94", "");
		else if (number.contains("+249"))
			number = number.replace("+249", "");
		else if (number.contains("+597"))
			number = number.replace("+597", "");
		else if (number.contains("+4779"))
			number = number.replace("+4779", "");
		else if (number.contains("+268"))
			number = number.replace("+268", "");
		else if (number.contains("+46"))
			number = number.replace("+46", "");
		else if (number.contains("+41"))
			number = number.replace("+41", "");
		else if (number.contains("+963"))
			number = number.replace("+963", "");
		else if (number.contains("+886"))
			number = number.replace("+886", "");
		else if (number.contains("+992"))
			number = number.replace("+992", "");
		else if (number.contains("+255"))
			number = number.replace("+255", "");
		else if (number.contains("+66"))
			number = number.replace("+66", "");
		else if (number.contains("+88216"))
			number = number.replace("+88216", "");
		else if (number.contains("+228"))
			number = number.replace("+228", "");
		else if (number.contains("+690"))
			number = number.replace("+690", "");
		else if (number.contains("+676"))
			number = number.replace("+676", "");
		else if (number.contains("+1868"))
			number = number.replace("+1868", "");
		else if (number.contains("+1908"))
			number = number.replace("+1908", "");
		else if (number.contains("+216"))
			number = number.replace("+216", "");
		else if (number.contains("+90"))
			number = number.replace("+90", "");
		else if (number.contains("+993"))
			number = number.replace("+993", "");
		else if (number.contains("+1649"))
			number = number.replace("+1649", "");
		else if (number.contains("+688"))
			number = number.replace("+688", "");
		else if (number.contains("+256"))
			number = number.replace("+256", "");
		else if (number.contains("+380"))
			number = number.replace("+380", "");
		else if (number.contains("+971"))
			number = number.replace("+971", "");
		else if (number.contains("+44"))
			number = number.replace("+44", "");
		else if (number.contains("+878"))
			number = number.replace("+878", "");
		else if (number.contains("+598"))
			number = number.replace("+598", "");
		else if (number.contains("+1340"))
			number = number.replace("+1340", "");
		else if (number.contains("+998"))
			number = number.replace("+998", "");
		else if (number.contains("+678"))
			number = number.replace("+678", "");
		else if (number.contains("+58"))
			number = number.replace("+58", "");
		else if (number.contains("+3906698"))
			number = number.replace("+3906698", "");
		else if (number.contains("+379"))
			number = number.replace("+379", "");
		else if (number.contains("+84"))
			number = number.replace("+84", "");
		else if (number.contains("+1808"))
			number = number.replace("+1808", "");
		else if (number.contains("+681"))
			number = number.replace("+681", "");
		else if (number.contains("+967"))
			number = number.replace("+967", "");
		else if (number.contains("+260"))
			number = number.replace("+260", "");
		else if (number.contains("+255"))
			number = number.replace("+255", "");
		else if (number.contains("+263"))
			number = number.replace("+263", "");
		// The possibly shortened number is the form runFilter looks up and queues for deletion.
		return number;
	}

}
