package iplay.caller.location.tracker;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Stand-in for the phone's telephony service, handed in where TelephonyManager's hidden
 * getITelephony() fetches it: it records each endCall() and whether the ringer was muted then.
 */
@Implements(TelephonyManager.class)
public class TelephonyStandIn extends ShadowTelephonyManager {
	/**
	 * This stays null until a test assigns it, and getITelephony() then returns null. Because it
	 * is static, it carries over between tests unless reset.
	 */
	static Service service;

	@Implementation
	protected static ITelephony getITelephony() {
		return service;
	}

	public static class Service implements ITelephony {
		int endedCalls;
		boolean ringMutedWhenEnded;

		@Override
		public boolean endCall() {
			endedCalls++;
			AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
			// The ringer is read at the moment the call ends, so a test can check that it was
			// muted before endCall().
			ringMutedWhenEnded = audio.isStreamMute(AudioManager.STREAM_RING);
			return true;
		}
	}
}
