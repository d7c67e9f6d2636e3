// Stand-in for the phone's hidden telephony service interface, with the endCall() that
// CallFilterService calls (SDK 35's framework copy has none). The telephony service itself is the
// device's: tests hand one in.
package com.android.internal.telephony;

public interface ITelephony {
	/**
	 * Only endCall() is declared; the device's interface has many more methods.
	 */
	boolean endCall();
}
