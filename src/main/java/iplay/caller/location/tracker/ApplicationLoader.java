package iplay.caller.location.tracker;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps its context for code with none of its own, one analytics tracker per
 * name, and small settings in the default shared preferences.
 */
public class ApplicationLoader extends Application {
	/**
	 * Set in onCreate, so it is null until the application has been created; editSharedInt relies
	 * on it.
	 */
	public static volatile Context applicationContext;

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = getApplicationContext();
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, new Tracker());
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * commit() writes synchronously, so the caller waits until the value is on disk.
	 */
	public static void editSharedInt(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt(key, value).commit();
	}
}
