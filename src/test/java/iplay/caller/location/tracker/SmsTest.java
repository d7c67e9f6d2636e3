/*
 * Builds GSM SMS-DELIVER PDUs by hand and sends them as SMS_RECEIVED ordered broadcasts to check
 * what SMSStateReceiver does. A message from an unlisted sender opens Sms, which reads the number
 * and text aloud, and two concatenated parts arrive as one text. A sender blocked for texts has
 * the broadcast aborted, while an alphanumeric sender is neither read nor aborted.
 */
package iplay.caller.location.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(HostRunner.class)
public class SmsTest {
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	private final Application app = RuntimeEnvironment.getApplication();

	/** GSM 7-bit default alphabet, packed; letters, digits and space are as in ASCII. */
	private static byte[] septets(String text) {
		// Takes ceil(7n/8) bytes: nine characters need 63 bits, so 8 bytes.
		byte[] packed = new byte[(text.length() * 7 + 7) / 8];
		for (int i = 0; i < text.length(); i++) {
			// Character i starts at bit 7i. Its low bits go into that byte shifted up, and when it
			// starts past bit 1 of the byte its high bits spill into the next byte. For i = 1,
			// starting at bit 7, one bit lands in byte 0 and six in byte 1.
			int bit = i * 7, c = text.charAt(i);
			packed[bit / 8] |= (byte) (c << (bit % 8));
			if (bit % 8 > 1) {
				packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
			}
		}
		return packed;
	}

	/** A GSM (3GPP TS 23.040) SMS-DELIVER PDU from a numeric or an alphanumeric sender. */
	private static byte[] deliverPdu(String sender, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER, no more messages
		// Numeric senders use semi-octets: the length counts digits, 0x91 marks an international
		// number given with +, and each pair is written low digit first, with an odd count padded
		// by F.
		if (sender.matches("\\+?[0-9]+")) {
			String digits = sender.replace("+", "");
			pdu.write(digits.length());
			pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
			String padded = digits.length() % 2 == 0 ? digits : digits + "F";
			for (int i = 0; i < padded.length(); i += 2) {
				pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
			}
		} else {
			// An alphanumeric address is septet-packed and its length counts nibbles: a six-letter
			// sender's 42 bits round up to 11.
			pdu.write((sender.length() * 7 + 3) / 4);
			pdu.write(0xD0);
			pdu.writeBytes(septets(sender));
		}
		pdu.write(0x00); // protocol identifier
		pdu.write(0x00); // 7-bit default alphabet
		pdu.writeBytes(new byte[] { 0x62, 0x21, 0x21, 0x21, 0x43, 0x50, 0x00 }); // 2026-12-12 12:34:05
		// With the 7-bit alphabet, the user-data length counts characters, not bytes.
		pdu.write(text.length());
		pdu.writeBytes(septets(text));
		return pdu.toByteArray();
	}

	/** Part seq of a two-part message: a concatenation header, then the text in UCS-2. */
	private static byte[] partPdu(String sender, String text, int seq) {
		// The empty-text PDU ends with the coding byte, seven timestamp bytes and a zero length,
		// so head.length - 9 is the coding byte and the last byte is dropped below.
		byte[] head = deliverPdu(sender, "");
		head[1] |= 0x40; // user data header present
		head[head.length - 9] = 0x08; // UCS-2
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(head, 0, head.length - 1);
		// With UCS-2 the length counts bytes: six header bytes plus two per character.
		pdu.write(6 + body.length);
		// Concatenation header carrying a reference shared by both parts, a total of two parts,
		// and this part's number.
		pdu.writeBytes(new byte[] { 0x05, 0x00, 0x03, 0x2A, 0x02, (byte) seq });
		pdu.writeBytes(body);
		return pdu.toByteArray();
	}

	private Intent receive(String sender, String text) {
		return receive(deliverPdu(sender, text));
	}

	private Intent receive(byte[]... pdus) {
		Intent sms = new Intent(SMS_RECEIVED).putExtra("pdus", (Object[]) pdus);
		app.sendOrderedBroadcast(sms, null);
		// Two seconds of looper time let deferred work finish; the next started activity is null
		// when nothing opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void messageFromASenderOnNoListIsReadAloud() {
		Intent opened = receive("+919876543210", "Meet at 5");
		assertEquals(Sms.class.getName(), opened.getComponent().getClassName());
		assertEquals("+919876543210", opened.getStringExtra("KEY_NUMBER"));
		assertEquals("Meet at 5", opened.getStringExtra("KEY_MESSAGE"));
		Robolectric.buildActivity(Sms.class, opened).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("+919876543210  Meet at 5",
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void longMessageInTwoPartsIsPassedOnWhole() {
		Intent opened = receive(partPdu("+919876543210", "Meet at 5 ", 1), partPdu("+919876543210", "near the gate", 2));
		assertEquals("Meet at 5 near the gate", opened.getStringExtra("KEY_MESSAGE"));
	}

	/** The broadcast's result as SMSStateReceiver kept it pending until its lookup was done. */
	private BroadcastReceiver.PendingResult result() {
		// SMSStateReceiver defers its result; the original pending result records whether it
		// aborted the broadcast.
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(SMS_RECEIVED))) {
			if (receiver instanceof SMSStateReceiver) {
				return shadowOf(receiver).getOriginalPendingResult();
			}
		}
		return null;
	}

	@Test
	public void messageFromASenderBlockedForTextsIsDropped() {
		// Type 3 blocks texts; the +91 on the incoming sender still matches the stored number.
		new DBHelper(app).insertContact("unknown", "9876543210", "3");
		assertNull(receive("+919876543210", "Meet at 5"));
		assertTrue(result().getAbortBroadcast());
	}

	@Test
	public void messageFromAnAlphanumericSenderIsNeitherReadNorAborted() {
		assertNull(receive("AIRTEL", "Recharge now"));
		assertFalse(result().getAbortBroadcast());
	}
}
