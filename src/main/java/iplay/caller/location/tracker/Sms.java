package iplay.caller.location.tracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Reads a message aloud as "number  message", using the KEY_NUMBER and KEY_MESSAGE extras, when
 * the "smssound" preference is true, which is its default. Speaking is tried twice: once from a
 * post delayed by one second, and once in onInit when the engine starts. QUEUE_FLUSH makes the
 * second attempt replace the first instead of repeating it. The window flags let touches pass
 * through to whatever is behind the activity. The static instance gives other code the most
 * recently created activity.
 */
public class Sms extends Activity implements TextToSpeech.OnInitListener{
	private TextToSpeech tts;
	private String number;
	private String message;
	private int result;
	private boolean smssound;
	static Sms instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The engine starts asynchronously and calls onInit on this activity when it is ready.
		tts=new TextToSpeech(this, this);
		Intent intent=getIntent();
		number=intent.getStringExtra("KEY_NUMBER");
		message=intent.getStringExtra("KEY_MESSAGE");
		
		SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		smssound=sharedPreferences.getBoolean("smssound", true);
		if(smssound){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					speakOut();
				}
			}, 1000);
		}
		instance=this;
		
		// FLAG_NOT_TOUCHABLE stops this window from receiving touches, and FLAG_NOT_TOUCH_MODAL
		// lets touches outside it reach the windows behind.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
	}
	
	@Override
    public void onDestroy() {
        // Close the Text to Speech Library
        if(tts != null) {
             
            tts.stop();
            tts.shutdown();
            // The service stop runs only when the engine was created, together with the engine
            // shutdown.
            stopService(new Intent(this, SMSStateReceiver.class));
        }
        super.onDestroy();
    }
	
	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS){
            result = tts.setLanguage(Locale.ENGLISH);
            tts.setPitch(-10);
            tts.setSpeechRate(0);
           // To check if the Language is not supported or missing data
          if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
              Log.e("TTS", "Language is not supported");
         } else {
                 if(smssound){
                	 speakOut();
                 }
        }
 
      } else {
              Log.e("TTS", "Initilization Failed");
      }
		
	}
	private void speakOut() {
	         try{
	        	 // Two spaces separate the sender from the text. A null extra is rendered as
	        	 // "null" by string concatenation.
	        	 String text =number+"  "+message;
	             tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	         }catch(Exception e){
	         }
	         
	}

	/**
	 * Returns null until the first onCreate has run.
	 */
	public static Sms getInstance(){
       return  instance;
    }

}
