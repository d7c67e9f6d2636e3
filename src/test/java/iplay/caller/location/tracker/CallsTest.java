/*
 * Drives calls through the app's broadcast receivers, popup and filter service under Robolectric,
 * then checks what each leaves behind: rows in DBHelper's call table, the popup's extras and
 * views, the spoken text, the ringer state, and calls ended and removed from the call log.
 * Main-looper time is moved on by hand with idle and idleFor, so delayed work such as opening the
 * popup only runs when a test lets time pass. ringThroughFilter starts CallFilterService from the
 * intent the ringing broadcast queued. It binds a client before the start command runs, so the
 * service's notices can be collected.
 */
package iplay.caller.location.tracker;

import static iplay.caller.location.tracker.LookupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.android.providers.calllog.CallLogProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * HostRunner lets the project's ITelephony load, and TelephonyStandIn shadows telephony so the
 * blocking tests can read endedCalls and ringMutedWhenEnded.
 */
@RunWith(HostRunner.class)
@Config(shadows = TelephonyStandIn.class)
public class CallsTest {
	private Application app;
	private DBHelper db;
	/**
	 * Kept after ringThroughFilter so that a later ring can hand its start intent to the same
	 * service instance.
	 */
	private ServiceController<CallFilterService> filter;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = new DBHelper(app);
		// The call log provider must be registered before any test or service inserts into or
		// queries Calls.CONTENT_URI.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		// A new Service for each test, so ended-call counts from an earlier test don't carry over.
		TelephonyStandIn.service = new TelephonyStandIn.Service();
	}

	/**
	 * Runs only the main-looper tasks that are due now; anything posted with a delay needs
	 * idleFor.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A PHONE_STATE broadcast for a ringing call, as the phone sends it. */
	static void ring(String number) {
		// Static and package-visible so that SettingsTest rings the same way; passing null leaves
		// the incoming-number extra null, as for a hidden caller.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		idle();
	}

	/** Rings, then runs the CallFilterService that IncommingCall started, with a client bound to it. */
	private List<Integer> ringThroughFilter(String number) throws Exception {
		ring(number);
		// IncommingCall queues the filter service's start intent; that same intent is then used to
		// build, bind and start the service.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CallFilterService.class.getName(), started.getComponent().getClassName());
		filter = Robolectric.buildService(CallFilterService.class, started).create();
		final List<Integer> notices = new ArrayList<Integer>();
		// The client registers with replyTo set to a main-looper handler that records each
		// message's what; the list keeps filling after this method returns.
		Message register = Message.obtain(null, CallFilterService.MSG_REGISTER_CLIENT);
		register.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				notices.add(msg.what);
			}
		});
		// Registering before startCommand means that any notice sent while the start command is
		// handled already has a client to go to.
		new Messenger(filter.get().onBind(started)).send(register);
		idle();
		// Flags 0 and start id 1; the idle after it lets the work that the command posted run.
		filter.startCommand(0, 1);
		idle();
		return notices;
	}

	@Test
	public void ringingCallIsRecordedAndTwoSecondsLaterOpensThePopupWithTheContactsName() {
		// The name the popup shows comes from this contact-list row, matched by number.
		db.insertContactList("Asha", "9876543210");
		ring("9876543210");
		// The call is recorded as soon as the broadcast is handled, before any delay passes;
		// columns 1 to 3 hold the type, number and time.
		Cursor row = db.getDatafromincomingoroutgoingtable();
		assertTrue(row.moveToFirst());
		assertEquals("incoming call", row.getString(1));
		assertEquals("9876543210", row.getString(2));
		// No popup yet: it opens only after two seconds of main-looper time.
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowData.class.getName(), popup.getComponent().getClassName());
		assertEquals("9876543210", popup.getStringExtra("KEY"));
		assertEquals("Asha", popup.getStringExtra("KEY1"));
	}

	private ShowData popup(String number, String name) {
		ShowData popup = Robolectric.buildActivity(ShowData.class,
				new Intent(app, ShowData.class).putExtra("KEY", number).putExtra("KEY1", name)).setup().get();
		// Lets a second pass so that delayed work the popup posted has run before the tests read
		// the spoken text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return popup;
	}

	private static int logo(ShowData popup) {
		// The resource id that the provider ImageView's background drawable was created from,
		// which identifies the operator logo shown.
		return shadowOf(((ImageView) popup.findViewById(R.id.iv_providerimage)).getBackground()).getCreatedFromResId();
	}

	private static String spoken() {
		// The last text spoken through the most recently created TextToSpeech.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void popupShowsTheSeriesWithItsOperatorsLogoAndSpeaksTheName() {
		// The +91 prefix doesn't change the lookup: the results match those LookupTest gets for
		// 9830012345.
		ShowData popup = popup("+919830012345", "Asha");
		assertEquals("Asha", text(popup, R.id.name));
		assertEquals("Kolkata", text(popup, R.id.state));
		assertEquals("Service Provider: vodafone", text(popup, R.id.provider));
		assertEquals("GSM", text(popup, R.id.service));
		assertEquals(R.drawable.vodafone, logo(popup));
		assertEquals("Asha", spoken());
		// once spoken, the ringer is normal again and the speaker off
		AudioManager audio = app.getSystemService(AudioManager.class);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertFalse(audio.isSpeakerphoneOn());
	}

	@Test
	public void silentRingerIsSilentAgainWhenTheCallEnds() {
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Silent is set before the ring, so the test shows that IDLE restores the mode the phone
		// had before the call rather than normal.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		ring("9876543210");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// An answered call ends the process (System.exit on OFFHOOK), so IDLE reaches a new one.
		IncommingCall.ring = false;
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
		idle();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}

	@Test
	public void popupForAnUnknownCallerOfAnUnallottedSeriesSpeaksTheDigits() {
		// A name of Unknown hides the name view, and an all-zero series has no operator, so the
		// unknown logo is shown and each digit is spoken separately.
		ShowData popup = popup("0000012345", "Unknown");
		assertEquals(View.GONE, popup.findViewById(R.id.name).getVisibility());
		assertEquals("Not Allotted", text(popup, R.id.state));
		assertEquals("Service Provider: Not Allotted", text(popup, R.id.provider));
		assertEquals(R.drawable.unknown, logo(popup));
		assertEquals("0 0 0 0 0 1 2 3 4 5", spoken());
	}

	@Test
	public void outgoingCallIsRecordedWithItsNumberAndTime() throws Exception {
		// Truncated to whole seconds because the stored time has no milliseconds: at 10:00:00.700,
		// before becomes 10:00:00.000 and a row stored as 10:00:00 parses to exactly that, so the
		// lower bound holds.
		long before = System.currentTimeMillis() / 1000 * 1000;
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "9876543210"));
		idle();
		Cursor row = db.getDatafromincomingoroutgoingtable();
		assertTrue(row.moveToFirst());
		assertEquals("outgoing call", row.getString(1));
		assertEquals("9876543210", row.getString(2));
		// The time is read back with the pattern it was stored in, using Locale.US so the digits
		// parse the same under any default locale.
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(row.getString(3)).getTime();
		assertTrue(time >= before && time <= System.currentTimeMillis());
	}

	@Test
	public void callBlockedForCallsIsMutedEndedRemovedFromTheLogAndReported() throws Exception {
		// Block type 1 ends calls; the number is stored without the +91 that the ringing call
		// carries.
		db.insertContact("unknown", "9876543210", "1");
		List<Integer> notices = ringThroughFilter("+919876543210");
		// One call was ended with the ringer already muted, and the bound client got exactly one
		// MSG_NEW_REJECT.
		assertEquals(1, TelephonyStandIn.service.endedCalls);
		assertTrue(TelephonyStandIn.service.ringMutedWhenEnded);
		assertEquals(List.of(CallFilterService.MSG_NEW_REJECT), notices);

		// The phone writes the ended call to its log afterwards; the service removes it then.
		ContentValues call = new ContentValues();
		call.put(Calls.NUMBER, "9876543210");
		call.put(Calls.TYPE, Calls.INCOMING_TYPE);
		call.put(Calls.DATE, System.currentTimeMillis());
		// The idle lets the service react to this insert; the count that follows shows the row is
		// gone.
		app.getContentResolver().insert(Calls.CONTENT_URI, call);
		idle();
		assertEquals(0, app.getContentResolver().query(Calls.CONTENT_URI, null, null, null, null).getCount());

		// a hidden caller next is not taken for the blocked one
		ring(null);
		filter.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		idle();
		assertEquals(1, TelephonyStandIn.service.endedCalls);
		assertEquals(List.of(CallFilterService.MSG_NEW_REJECT), notices);
	}

	@Test
	public void numberBlockedForTextsOnlyRingsThrough() throws Exception {
		// Type 2 blocks texts only, so the call is neither ended nor reported.
		db.insertContact("unknown", "9876543210", "2");
		List<Integer> notices = ringThroughFilter("+919876543210");
		assertEquals(0, TelephonyStandIn.service.endedCalls);
		assertTrue(notices.isEmpty());
	}
}
