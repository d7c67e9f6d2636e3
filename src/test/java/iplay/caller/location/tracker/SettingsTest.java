/*
 * Changes settings through SettingsActivity and checks that ShowData and the ringing path follow
 * them.
 */
package iplay.caller.location.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(HostRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bottomMovesThePopupAndUntickingThePopupStopsIt() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		((ListPreference) settings.findPreference("PopupSetting")).setValueIndex(2);

		ShowData popup = Robolectric.buildActivity(ShowData.class,
				new Intent(app, ShowData.class).putExtra("KEY", "9830012345").putExtra("KEY1", "Asha")).setup().get();
		LinearLayout layout = (LinearLayout) popup.findViewById(R.id.name).getParent();
		assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

		// Clicking position 0 toggles the first preference shown; after that, a ring followed by
		// two seconds of looper time starts no popup.
		settings.getListView().performItemClick(null, 0, 0);
		CallsTest.ring("9830012345");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
