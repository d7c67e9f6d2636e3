/*
 * Shows a caller-information popup for the phone number and name passed in the launching intent.
 * It takes the number's four-digit series, looks up the operator, circle and service type in the
 * bundled series.csv asset, and fills the text views and an operator logo. When the callsound
 * preference is on, it speaks the caller's name, or the digits of the number, through
 * TextToSpeech. While speaking, the ringer is set to vibrate and the speakerphone is switched on,
 * and both are reset when the utterance finishes. The window lets touches pass through to whatever
 * is behind it, and a static field exposes the live popup through getInstance.
 */
package iplay.caller.location.tracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech init listener, so onInit runs once the engine created in onCreate
 * is ready.
 */
public class ShowData extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Holds the operator name with the "Service Provider: " prefix removed, and is used only to
     * pick the logo.
     */
    private String providercutting;

    private String provider, number, state, name;
    private TextView provider_tv, number_tv, state_tv, name_tv, service_tv;
    private ImageView iv_provider_image;
    private DBHelper mydb;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity.
     */
    static ShowData instance;
    private TextToSpeech tts;

    private boolean callsound;
    private String fourdigit_no;
    private String newnumber;
    /**
     * Reused for the language result in onInit and the listener result in speakOut; it is never
     * read after speakOut.
     */
    private int result;
    private String service;

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // It must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            tts = new TextToSpeech(this, this);
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            // The width starts at 80% of the screen, and each popup-position branch below then
            // sets it to fill the parent.
            int screenWidth = (int) (metrics.widthPixels * 0.80);
            this.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            callsound = settings.getBoolean("callsound", true);

            // A value other than Top, Center or Bottom falls back to the top layout.
            String popupsetting = settings.getString("PopupSetting", "Top");
            if (popupsetting.equals("Top")) {
                setContentView(R.layout.show);
                this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            } else if (popupsetting.equals("Center")) {
                setContentView(R.layout.showcenter);
                this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            } else if (popupsetting.equals("Bottom")) {
                setContentView(R.layout.showbottom);
                this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                setContentView(R.layout.show);
                this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            }

            name_tv = (TextView) findViewById(R.id.name);
            number_tv = (TextView) findViewById(R.id.number);
            state_tv = (TextView) findViewById(R.id.state);
            provider_tv = (TextView) findViewById(R.id.provider);
            service_tv = (TextView) findViewById(R.id.service);
            iv_provider_image = (ImageView) findViewById(R.id.iv_providerimage);
            mydb = new DBHelper(this);
            Intent intent = getIntent();
            // The callers are expected to supply both extras; a missing one makes the string calls
            // below throw into the catch.
            number = intent.getStringExtra("KEY");
            name = intent.getStringExtra("KEY1");

            // Only the last ten digits are used for the lookup
            if (number.length() >= 10) {
                // For example, "+911234567890" becomes "1234567890", and its series is then
                // "1234".
                newnumber = number.substring(number.length() - 10, number.length());
            }

            // A number shorter than ten characters leaves newnumber null, so no lookup runs and
            // provider, state and service stay unset.
            if (newnumber != null) {
                fourdigit_no = newnumber.substring(0, 4);
                offline(fourdigit_no);
            }

            // onInit also calls speakOut once the engine is ready, and both paths depend on
            // callsound.
            if (callsound) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        speakOut();

                    }

                }, 1000);
            }
            // A static reference is held so that other components can reach this popup through
            // getInstance. It is cleared in onDestroy.
            instance = this;
            // NOT_TOUCHABLE together with NOT_TOUCH_MODAL passes every touch to the windows
            // underneath, so the popup never blocks the call screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // The literal "Unknown" is the marker for a caller without a name, and speakOut checks
            // the same value.
            if (name.equals("Unknown")) {
                name_tv.setText("");
                name_tv.setVisibility(View.GONE);
            } else {
                name_tv.setText(name);
                name_tv.setVisibility(View.VISIBLE);
            }
            // Index 18 is the length of the "Service Provider: " prefix added by lookup, so
            // "Service Provider: Not Allotted" becomes "Not Allotted".
            providercutting = provider.substring(18, provider.length());
            number_tv.setText(number);
            state_tv.setText(state);
            provider_tv.setText(provider);
            service_tv.setText(service);
            // The match is exact and case-sensitive, so lower-case "reliance" and "Reliance" each
            // need their own branch; any operator not listed gets the unknown logo.
            if (providercutting.equals("Aircel"))

            {
                iv_provider_image.setBackgroundResource(R.drawable.aircel);
            } else if (providercutting.equals("Airtel")) {

                iv_provider_image.setBackgroundResource(R.drawable.airtel);
            } else if (providercutting.equals("CellOne")) {
                iv_provider_image.setBackgroundResource(R.drawable.bsnl);

            } else if (providercutting.equals("Tata Docomo")) {
                iv_provider_image.setBackgroundResource(R.drawable.docomo);

            } else if (providercutting.equals("IDEA")) {
                iv_provider_image.setBackgroundResource(R.drawable.idea);

            } else if (providercutting.equals("Loop Mobile")) {
                iv_provider_image.setBackgroundResource(R.drawable.loop);

            } else if (providercutting.equals("MTS")) {
                iv_provider_image.setBackgroundResource(R.drawable.mts);

            } else if (providercutting.equals("PING")) {
                iv_provider_image.setBackgroundResource(R.drawable.ping);

            } else if (providercutting.equals("reliance")) {
                iv_provider_image.setBackgroundResource(R.drawable.reliance);

            } else if (providercutting.equals("Reliance")) {
                iv_provider_image.setBackgroundResource(R.drawable.reliance);

            } else if (providercutting.equals("Tata Indicom")) {
                iv_provider_image.setBackgroundResource(R.drawable.tataindicom);

            } else if (providercutting.equals("Uninor")) {
                iv_provider_image.setBackgroundResource(R.drawable.uninor);

            } else if (providercutting.equals("Virgin Mobile")) {
                iv_provider_image.setBackgroundResource(R.drawable.virgin);

            } else if (providercutting.equals("vodafone")) {
                iv_provider_image.setBackgroundResource(R.drawable.vodafone);

            } else if (providercutting.equals("BSNL CellOne")) {
                iv_provider_image.setBackgroundResource(R.drawable.bsnl);

            } else if (providercutting.equals("Not Allotted")) {
                iv_provider_image.setBackgroundResource(R.drawable.unknown);

            } else {
                iv_provider_image.setBackgroundResource(R.drawable.unknown);
            }

		} catch (Exception e) {
			// Any failure during setup is only printed, and the popup keeps whatever views had
			// already been filled.
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {

		// Stopping and shutting down releases the speech engine bound in onCreate.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		// The check keeps a newer popup's reference in place when an older instance is destroyed
		// after it.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			result = tts.setLanguage(Locale.ENGLISH);
			// A rate of 0.5 is half the normal speaking speed.
			tts.setSpeechRate(0.5f);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
			} else {
				// Speech runs only when the engine started, English is available and the user's
				// setting allows it.
				if (callsound) {
					speakOut();
				}
			}

		} else {
			Log.e("TTS", "Initilization Failed");
		}

	}

	@SuppressWarnings("deprecation")
	private void speakOut() {
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The speaker is forced on so the announcement can be heard over the call audio.
		audioManager.setSpeakerphoneOn(true);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// This writes back the volume it just read, with flags 0 so that no volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		// Vibrate mode silences the ringtone while the caller is announced.
		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

		try {
			// The listener must be set before speak so that onDone fires for this utterance.
			result = tts
					.setOnUtteranceProgressListener(new UtteranceProgressListener() {
						@Override
						public void onStart(String utteranceId) {

						}

						@Override
						public void onError(String utteranceId) {

						}

						@Override
						public void onDone(String utteranceId) {
							// onDone is the only place the ringer mode and speaker are restored.
							// If an utterance fails or never finishes, the phone stays in vibrate
							// mode.
							audioManager
									.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
							audioManager.setSpeakerphoneOn(false);

						}
					});
			
			// The utterance id is what makes the engine report onDone.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "caller");
			// Unknown callers are announced by number, and named callers by name.
			if (name.equals("Unknown")) {
				// Spaces between digits so the number is read digit by digit
				tts.speak(number.replaceAll(".(?!$)", "$0 "),
						TextToSpeech.QUEUE_ADD, params);
				
			}

			else {
				// QUEUE_ADD appends to any speech already queued rather than cutting it off.
				tts.speak(name, TextToSpeech.QUEUE_ADD, params);
			}
		} catch (Exception er) {
		}

	}

	/**
	 * Sets provider, state and service from the 4-digit series.
	 */
	private void offline(String fourDigits) {
		// The three returned slots are always filled, with "Not Allotted" when nothing matches.
		String[] found = lookup(this, fourDigits);
		provider = found[0];
		state = found[1];
		service = found[2];
	}

	/**
	 * Finds the series in the app's series.csv asset (series,operator,circle,service type) and
	 * returns {"Service Provider: " + operator, circle, service type}; a series not in the file
	 * gives "Not Allotted" for each.
	 */
	static String[] lookup(Context context, String fourDigits) {
		String operator = "Not Allotted", circle = "Not Allotted", type = "Not Allotted";
		try {
			// The whole file is scanned on every call, with nothing cached between calls.
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("series.csv")));
			String line;
			while ((line = reader.readLine()) != null) {
				// A row must split into exactly four fields; rows with extra commas, or with a
				// trailing empty field that split drops, are skipped.
				String[] row = line.split(",");
				if (row.length == 4 && row[0].equals(fourDigits)) {
					operator = row[1];
					circle = row[2];
					type = row[3];
					// The first matching row wins, so later duplicates of a series are ignored.
					break;
				}
			}
			reader.close();
		} catch (IOException e) {
			// On a read error the defaults are returned, so the caller still gets three "Not
			// Allotted" values.
			e.printStackTrace();
		}
		// For example, the row "1234,OpX,CircleY,GSM" gives {"Service Provider: OpX", "CircleY",
		// "GSM"}.
		return new String[] { "Service Provider: " + operator, circle, type };
	}

	public static ShowData getInstance() {
		// Returns null before any popup is created and after the current one is destroyed.
		return instance;
	}

	/**
	 * Parallel to LatitudeArray and LongitudeArray: all three hold 33 entries, and index i in each
	 * refers to the same region.
	 */
	private static final String StateArray[] = { "Andhra Pradesh", "Rajasthan",
			"West Bengal and Andaman Nicobar", "Tamilnadu", "Mumbai",
			"Uttar Pradesh", "Bihar", "Kolkata", "Karnataka",
			"Madhya Pradesh and Chhattisgarh", "Maharashtra", "Delhi",
			"Gujarat", "Haryana", "Jammu and Kashmir", "Kerala", "Punjab",
			"Chhattisgarh", "Assam", "Orissa",
			"Uttar Pradesh(west) & Uttarkhand", "KOLKATA", "HARYANA",
			"Himachal Pradesh", "Jammu & Kashmir", "Bihar & Jharkhand",
			"North East", "Chennai", "Uttarpradesh(East)", "Bihar Jharkhand",
			"Uttar Pradesh(West)", "Panjab", "MahaRashtra", };
	// Latitude and Longitude
	private static final String LatitudeArray[] = { "17.0477624", "27.0238036",
			"22.5745255", "11.1271225", "19.0176147", "27.5705886", "0",
			"22.572646", "15.317277", "23.259128", "19.75148", "28.635308",
			"22.258652", "29.058776", "33.778175", "10.850516", "31.14713",
			"21.278657", "26.200604", "20.951666", "29.743203", "22.572646",
			"29.058776", "31.836085", "33.778175", "25.548027", "-20.903056",
			"13.052414", "27.570589", "23.779167", "27.570589", "31.14713",
			"19.75148", };
	/**
	 * The coordinates are stored as decimal strings and must be parsed before any numeric use.
	 */
	private static final String LongitudeArray[] = { "80.0981869",
			"74.2179326", "88.4348228", "78.6568942", "72.8561644",
			"80.0981869", "0", "88.363895", "75.713888", "77.481585",
			"75.713888", "77.22496", "71.192381", "76.085601", "76.576171",
			"76.271083", "75.341218", "81.866144", "92.937574", "85.098524",
			"78.253402", "88.363895", "76.085601", "77.169855", "76.576171",
			"87.557662", "27.455639", "80.250825", "80.098187", "86.790645",
			"80.098187", "75.341218", "75.713888", };

}
