package iplay.caller.location.tracker;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sets the preferences that the popup, its speech and the SMS reader read: "dontwantpopup",
 * "PopupSetting", "callsound" and "smssound".
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * addPreferencesFromResource on PreferenceActivity is deprecated, but this screen still uses
	 * it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
