/*
 * Handles phone-state broadcasts. Every broadcast forces the ringer to normal and keeps the
 * earlier mode in shared preferences until the phone is idle again, when it is restored. On
 * ringing it starts CallFilterService, logs the call, looks up a name through the joined query
 * and, after two seconds, opens the ShowData popup unless the preference turns it off. Going
 * off-hook, or returning to idle after an unanswered ring, ends the whole process with
 * System.exit. The static ring and callReceived flags are shared by receiver objects only while
 * the process lives.
 */
package iplay.caller.location.tracker;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IncommingCall extends BroadcastReceiver {
	private static final String ACTION_OUT = Intent.ACTION_NEW_OUTGOING_CALL;
	private static final String ACTION_IN = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
	/**
	 * Static so the RINGING broadcast's flag can still be seen when the later IDLE broadcast
	 * arrives in another receiver object.
	 */
	static boolean ring = false;
	static boolean callReceived = false;
	DBHelper mydb;
	private String number;
	private String name;
	private String incomingNumber;
	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			mydb=new DBHelper(context);
			// If the intent has no EXTRA_STATE, state is null and the first equals call throws;
			// the outer catch then ends handling silently.
			String state=intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			AudioManager am = (AudioManager) context.getSystemService(
					Context.AUDIO_SERVICE);
			// The ringer mode from before the call is kept until the phone is idle again, since
			// every state below forces normal and the process may end in between.
			SharedPreferences saved=PreferenceManager.getDefaultSharedPreferences(context);
			// The current mode is the default only when nothing is stored yet. Example: silent
			// before the call, so RINGING stores silent and forces normal, and IDLE restores
			// silent and removes the key.
			int mode =saved.getInt("ringermode", am.getRingerMode());
			if(!saved.contains("ringermode"))
				saved.edit().putInt("ringermode", mode).commit();
			int streamtype=AudioManager.STREAM_MUSIC;
			int currentVolume = am.getStreamVolume(streamtype);
			// Music volume is set to its own current value. The ringer is forced to normal and put
			// back to the kept mode on idle.
			am.setStreamVolume(streamtype, currentVolume, 0);
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			if(state.equals(TelephonyManager.EXTRA_STATE_IDLE)){
				am.setRingerMode(mode);
				// Removing the key after restoring lets the next call capture whatever ringer mode
				// is current at that time.
				saved.edit().remove("ringermode").commit();
			}
			if(state.equals(TelephonyManager.EXTRA_STATE_RINGING))
			{
				incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				// CallFilterService reads the number from these extras and ends the call if it is blocked.
				context.startService(new Intent(context, CallFilterService.class).putExtras(intent));
				SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				String newtime = sdfDateTime.format(new Date(System.currentTimeMillis()));
				String numberof_time="0";
				ring=true;
				mydb.insertincomingoroutgoingcall("incoming call", incomingNumber, newtime,numberof_time);
				Cursor rows=mydb.getDatafromnewQuery();
				// Every row is scanned. name is set only when column 0 equals the incoming number,
				// to the contact name or "Unknown" if that is null, and the last matching row
				// wins. The call logged just above usually guarantees a match; otherwise name
				// keeps its earlier value.
				while(rows.moveToNext()){
           		 if(!rows.isNull(0)){
           			 number=rows.getString(0);
           			 if(number.equals(incomingNumber))
           				 if(!rows.isNull(1)){
           					 name =rows.getString(1) ; 
           				 }else{
           					 name="Unknown";
           				 }
           		}
           	}
				rows.close();
				
				
				// The popup opens 2000 ms after onReceive has returned, reading the number and
				// name kept in this object's fields.
				new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	openPopup(context, intent, incomingNumber, name);
		            }
		        }, 2000);
			
			}
			if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
			{
				callReceived = true;
				// System.exit ends the app process, so the static flags start false again the next
				// time the process starts.
				System.exit(0);
			}

			// The idle state arrives after ringing without an answer, so the process is ended the
			// same way as on off-hook.
			if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) && ring && !callReceived) {
				System.exit(0);
			}
		} catch (Exception e) {}
	}


	/**
	 * A true value for "dontwantpopup", which is the default when it is unset, shows the popup.
	 * ShowData gets the original broadcast extras plus the number under KEY and the name under
	 * KEY1. FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity.
	 */
	public void openPopup(Context context,Intent intent,String num,String name) {
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(context);
		boolean wantPopup=preferences.getBoolean("dontwantpopup", true);
		if(wantPopup){
			try{
				Intent i = new Intent(context, ShowData.class);
				i.putExtras(intent);
				i.putExtra("KEY", num);
				i.putExtra("KEY1", name);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(i);
			}catch(ActivityNotFoundException e){

			}
		}

	}
}
