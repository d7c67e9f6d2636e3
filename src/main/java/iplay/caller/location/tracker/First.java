/*
 * Runs the launcher screen. On creation it sends an analytics screen-view hit, loads a banner ad
 * and preloads an interstitial, then wires four image buttons. Share sends a text through a
 * chooser, rate opens the link from resources, go checks the typed number and opens DataActivity
 * with it, and logs opens LogsClass. Every launch swallows ActivityNotFoundException, so a missing
 * handler makes the tap do nothing. Pressing back shows the interstitial only if it has finished
 * loading, then finishes.
 */
package iplay.caller.location.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class First extends Activity{
	ImageView iv_share;
	EditText mobile_field;
	ImageView iv_go;
	ImageView iv_go_for_logs;
	ImageView iv_rate;
	private InterstitialAd interstitialAds;
	private String newValue;
	private Tracker t;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first);

		// Get the shared global Tracker instance.
		t = ((ApplicationLoader) getApplication()).getTracker(
				ApplicationLoader.TrackerName.APP_TRACKER);
		// The screen name is set on the shared tracker before the hit is built, so this view is
		// reported under "First".
		t.setScreenName("First");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		AdView ad = (AdView) findViewById(R.id.adView);
		ad.loadAd(new AdRequest.Builder().build());

		// The interstitial is requested here so it has time to load before onBackPressed checks
		// isLoaded.
		interstitialAds =
		new InterstitialAd(this);
		interstitialAds.setAdUnitId(this.getResources().
		getString(R.string.app_AD_id_inter));
		interstitialAds.loadAd(new AdRequest.Builder().build());

		iv_share=(ImageView)findViewById(R.id.iv_share);
		mobile_field=(EditText) findViewById(R.id.edt_mobile);
		iv_go=(ImageView)findViewById(R.id.iv_click_to_go_vote_room);
		iv_go_for_logs = (ImageView) findViewById(R.id.iv_go_for_logs);
		iv_rate = (ImageView) findViewById(R.id.iv_rate);

		iv_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					
					intent.putExtra(android.content.Intent.EXTRA_TEXT,getResources().getString(R.string.share));
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Frustrate of unknown callers? Check out this Best Caller Location Track App:");
					// createChooser makes the system show an app picker each time, instead of
					// reusing a default share target.
					startActivity(Intent.createChooser(intent, "Share"));
				}catch(ActivityNotFoundException e){

				}

			}
		});
		
		iv_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Uri address =Uri.parse(getResources().getString(R.string.rateuslink));
					Intent openlink= new Intent(Intent.ACTION_VIEW, address);
					startActivity(openlink);
				}catch(ActivityNotFoundException e){

				}

			}
		});
		iv_go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// trim removes only leading and trailing spaces, so "98765 43210" still fails the
				// digits-only check below.
				newValue=mobile_field.getText().toString().trim();
			     String reg="[0-9]+";
	            // The input must be all digits and exactly 10 long. "+919876543210" fails the
	            // regex and "98765" fails the length check, and both failures show the same toast.
	            if(newValue.matches(reg)){
	            	if(newValue.length()==10){
	            		try{
							Intent in=new Intent(getApplicationContext(),DataActivity.class);
							// DataActivity receives the validated digits under the extra key
							// "number".
							in.putExtra("number", newValue);
							startActivity(in);
						}catch(ActivityNotFoundException e){
							
						}
	            		

	            	}else{
	            		Toast.makeText(First.this, "Please Enter 10 digit number", Toast.LENGTH_SHORT).show(); 
	            	}
	            	
	             }else{
	            	 Toast.makeText(First.this, "Please Enter 10 digit number", Toast.LENGTH_SHORT).show();
	             }
						
			}
		});
		
		iv_go_for_logs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent in=new Intent(getApplicationContext(),LogsClass.class);
					startActivity(in);
				}catch(ActivityNotFoundException e){
					
				}
				
			}
		});

	}
	
	@Override
	public void onBackPressed() {
		// If the ad has not loaded, back only finishes. If it has, show is called and finish
		// follows at once.
		if (interstitialAds.isLoaded()) {
				  interstitialAds.show();
				}
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
}
