/*
 * Checks the manual lookup screen: a ten-digit entry opens DataActivity, which shows the operator,
 * circle and service of the number's series, and a shorter entry opens nothing.
 */
package iplay.caller.location.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class LookupTest {

	/**
	 * Types the entry, taps the go button and returns the activity it started, or null when none
	 * was started.
	 */
	private static Intent go(First first, String entry) {
		((EditText) first.findViewById(R.id.edt_mobile)).setText(entry);
		first.findViewById(R.id.iv_click_to_go_vote_room).performClick();
		return shadowOf(first).getNextStartedActivity();
	}

	/**
	 * Shared with CallsTest through a static import.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void tenDigitNumberShowsItsSeriesOperatorAndCircle() {
		Intent opened = go(Robolectric.setupActivity(First.class), "9830012345");
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		DataActivity data = Robolectric.buildActivity(DataActivity.class, opened).setup().get();
		assertEquals("9830012345", text(data, R.id.number));
		assertEquals("Service Provider: vodafone", text(data, R.id.provider));
		assertEquals("Kolkata", text(data, R.id.state));
		assertEquals("GSM", text(data, R.id.service));
	}

	@Test
	public void nineDigitEntryShowsTheNoticeAndOpensNothing() {
		// Nine digits are refused with a toast; no activity is queued, so go returns null.
		assertNull(go(Robolectric.setupActivity(First.class), "983001234"));
		assertEquals("Please Enter 10 digit number", ShadowToast.getTextOfLatestToast());
	}
}
