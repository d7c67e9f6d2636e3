/*
 * Logs each outgoing call from the new-outgoing-call broadcast as an "outgoing call" row in the
 * call-log table, with the dialed number and a count of "0". Any exception is swallowed, so a
 * failed insert leaves no trace.
 */
package iplay.caller.location.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Outgoingreciver extends BroadcastReceiver {
	private String outgoingcall;
	private String phoneNumber;
	DBHelper mydb;
	private String number;
	private String name;
    @Override
    public void onReceive(Context context, Intent intent) {
    	try{
    		mydb=new DBHelper(context);
        	phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        	// The timestamp uses the device time zone with Locale.US digits, matching the format
        	// IncommingCall writes.
        	SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			String newtime = sdfDateTime.format(new Date(System.currentTimeMillis()));
			
			String numberof_time="0";
			mydb.insertincomingoroutgoingcall("outgoing call", phoneNumber, newtime,numberof_time);
    	}catch(Exception e){}
    	
       
        
    }

}
