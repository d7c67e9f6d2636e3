/*
 * An activity that keeps two lists of blocked numbers, one for calls and one for texts, stored
 * through DBHelper. Numbers can be added from the contacts picker or typed by hand, and removed
 * one at a time or all at once. onCreate reads the database into eventdata and eventdata_text, and
 * calllistdatashow_method and textlistdatashow_method display them in two overlaid panels, only
 * one visible at a time. To add a number, popup() leads either to ShowEditbox or to the picker,
 * whose result arrives in onActivityResult and goes on to showSelectedNumber; both paths store the
 * number with a code taken from the popup's two check boxes and then reload both lists. Removals
 * confirm in a dialog, change the database and start a fresh copy of this activity, whose onCreate
 * rebuilds everything, so popup() must run before either add path because it creates mpopup and
 * the check boxes those paths read.
 */
package iplay.caller.location.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * A single activity holding the view references, the database helper and the two in-memory lists
 * that every handler shares; all the handlers are UI or dialog callbacks on the main thread, so
 * the fields are read and written in sequence.
 */
public class Blockclass extends Activity {
	/**
	 * Created in onCreate and used by every load, add and remove path; reads go through
	 * getDataforcall, writes through insertContact, delete_byNumber and deleteAll.
	 */
	private DBHelper mydb;
	/**
	 * callbutton and textbutton work as two tabs whose background images are swapped to mark the
	 * active one; plus opens the add popup.
	 */
	ImageView callbutton, textbutton, plus, iv_share, iv_rate;
	ListView  list_center_for_text, list_center_for_call;
	/**
	 * The add popup built by popup(). It stays null until plus is first pressed, which is why the
	 * call tab checks it before dismissing; the add paths dismiss it directly because they can
	 * only be reached from inside it.
	 */
	PopupWindow mpopup;
	LinearLayout ll_popup;
	/**
	 * rl_center_for_call and rl_center_for_text sit in the same spot, and every handler makes one
	 * VISIBLE and the other INVISIBLE; rl_msg is the message shown while both lists are empty.
	 */
	RelativeLayout rl_msg, rl_center_for_text, rl_center_for_call;
	private CustomAdapter adapter;
	private CustomAdapter_text adapter_text;
	/**
	 * Rows behind the call list, in cursor order. The item click handler indexes it by list
	 * position, so it must hold exactly what the adapter was built from; it is cleared and
	 * refilled in place, and a new adapter is made each time.
	 */
	private ArrayList<FetchData> eventdata;
	/**
	 * Replaced by each popup() call and checked by default there; their states at the moment a
	 * number is added pick the code it is stored under.
	 */
	private CheckBox checkbox_call, checkbox_text;
	private Button cancel;
	
		String msgBody;
	
	/**
	 * Rows behind the text list, kept in the same way as eventdata and indexed by position in the
	 * text list's click handler.
	 */
	private ArrayList<FetchData_text> eventdata_text;
	private int windowwidth, windowheight;
	private IntentFilter filter;
	/**
	 * Edit field of the most recent ShowEditbox dialog; the OK handler reads the typed text
	 * through this field.
	 */
	private EditText input;
	private AlertDialog alertDialogforeditbox;
	/**
	 * Holds whichever confirmation or warning dialog was created last. Each of those dialogs
	 * dismisses itself from its own button through this field, so opening another dialog in
	 * between replaces the reference.
	 */
	protected Dialog alertDialog1;
	private BroadcastReceiver the_receiver;
	private Tracker t;

	TelephonyManager telephonyManager;
	ITelephony telephonyService;

	/**
	 * Requested in onCreate and shown in onBackPressed only if loading has finished by then.
	 */
	private InterstitialAd interstitialAds;
	/*---notification id----*/
	Integer notificationId = 1207;
	Integer requestId = 1208;
	BroadcastReceiver CallBlocker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_activity);
		// The helper must exist before the list loads below, which all read through it.
		mydb = new DBHelper(Blockclass.this);
		
		// One screen-view hit is sent per creation; because every removal starts a new copy of
		// this activity, each removal also sends another hit.
		t = ((ApplicationLoader) getApplication()).getTracker(ApplicationLoader.TrackerName.APP_TRACKER);
		t.setScreenName("Blockclass");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		AdView ad = (AdView) findViewById(R.id.adView);
		ad.loadAd(new AdRequest.Builder().build());
		// The interstitial is requested this early so it has time to load before the user presses
		// back.
		interstitialAds = new InterstitialAd(Blockclass.this);
		interstitialAds.setAdUnitId(getResources().getString(R.string.app_AD_id_inter));
		AdRequest adRequestforinters = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequestforinters);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_rate = (ImageView) findViewById(R.id.iv_rate);
		rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
		callbutton = (ImageView) findViewById(R.id.iv_calllist);
		textbutton = (ImageView) findViewById(R.id.iv_text);
		plus = (ImageView) findViewById(R.id.iv_plus);
		rl_center_for_text = (RelativeLayout) findViewById(R.id.rl_center_for_text);
		rl_center_for_call = (RelativeLayout) findViewById(R.id.rl_center_for_call);
		list_center_for_call = (ListView) findViewById(R.id.list_center_for_call);
		list_center_for_text = (ListView) findViewById(R.id.list_center_for_text);
		

		iv_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares a plain-text message through the system chooser; if no activity can take
				// it, the exception is caught and nothing happens.
				try {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share));
					i.putExtra(Intent.EXTRA_SUBJECT,
							"Frustrate of unknown callers? Check out this Best Caller Location Track App:");
					startActivity(Intent.createChooser(i, "Share"));
				} catch (ActivityNotFoundException e) {

				}
			}
		});
		iv_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the link held in the rateuslink string resource with ACTION_VIEW; as with
				// sharing, a missing handler is silently ignored.
				try {
					Uri address = Uri.parse(getResources().getString(R.string.rateuslink));
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					startActivity(openlink);
				} catch (ActivityNotFoundException e) {

				}
			}
		});
		
		// Both lists start empty and are filled only from the database, so what the screen shows
		// after each restart is exactly what is stored.
		eventdata = new ArrayList<FetchData>();
		eventdata_text = new ArrayList<FetchData_text>();
		
		
			if (mydb != null) {
				// The call list is read with the codes "1" and "3", the same codes the add paths
				// store for call-only and for call-and-text entries; each row's name and number
				// columns become one FetchData.
				Cursor callCursor = mydb.getDataforcall("1","3");
				while (callCursor.moveToNext()) {
					String name = callCursor.getString(callCursor.getColumnIndex("name"));
					String blockedNumber = callCursor.getString(callCursor.getColumnIndex("number"));
					FetchData item = new FetchData(name, blockedNumber);
					eventdata.add(item);
				}
				// The cursor is closed once fully read; the list keeps its own copies of the
				// strings.
				callCursor.close();
				
				// The text list is read with "2" and "3", text-only and both, so a number stored
				// with "3" shows up in both lists.
				Cursor textCursor = mydb.getDataforcall("2","3");
				while (textCursor.moveToNext()) {
					String name = textCursor.getString(textCursor.getColumnIndex("name"));
					String blockedNumber = textCursor.getString(textCursor.getColumnIndex("number"));
					FetchData_text item = new FetchData_text(name, blockedNumber);
					eventdata_text.add(item);
				}
				textCursor.close();

			} else {
				mydb.close();
			}
		
		
		
		// The empty message is hidden once either list has an entry and stays visible only while
		// both are empty; when both have entries, the text method runs second and so leaves the
		// text panel showing.
		if(!eventdata.isEmpty()){
			rl_msg.setVisibility(View.INVISIBLE);
			calllistdatashow_method();
		}
		
		if(!eventdata_text.isEmpty()){
			rl_msg.setVisibility(View.INVISIBLE);
			textlistdatashow_method();
		}
		
		
		/* Setting onclick listener */
		callbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Call tab: closes the add popup if one was ever made, shows the call panel and
				// swaps the tab images; the call adapter set earlier is reused as it is.
				if(mpopup!=null){
					mpopup.dismiss();
				}
				rl_center_for_text.setVisibility(View.INVISIBLE);
				rl_center_for_call.setVisibility(View.VISIBLE);
				callbutton.setBackgroundResource(R.drawable.call);
				textbutton.setBackgroundResource(R.drawable.text_hover);
				

			}
		});
		
		textbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text tab: switches the panels and images, then rebuilds the text adapter through
				// textlistdatashow_method, which sets the same panel visibility again.
				rl_center_for_text.setVisibility(View.VISIBLE);
				rl_center_for_call.setVisibility(View.INVISIBLE);
				callbutton.setBackgroundResource(R.drawable.call_hover);
				textbutton.setBackgroundResource(R.drawable.text);
				textlistdatashow_method();
				
			}
		});
		
		plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The call panel is brought forward before the add popup opens; the popup itself
				// does not change panels.
				rl_center_for_text.setVisibility(View.INVISIBLE);
				rl_center_for_call.setVisibility(View.VISIBLE);
				popup();
				
			}
		});
		
		/*-------------------onclick function for list_center_for_call----------------------*/

		list_center_for_call.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The position indexes eventdata directly, which holds only while the adapter was
				// built from this same list.
				FetchData obj = eventdata.get(position);
				final String number = obj.getnumber();
				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
	                    .getSystemService(LAYOUT_INFLATER_SERVICE);
				// inflate the custom popup layout
	            View inflatedView = inflater.inflate(R.layout.unblockpopup,null, false);
	            // Each click builds a new popup window from the unblockpopup layout; this window
	            // is dismissed only by its own cancel button, while Unblock and Remove all open a
	            // confirmation whose OK restarts the activity.
	            final PopupWindow popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            TextView unblock = (TextView) inflatedView.findViewById(R.id.UnBlock);
	            Button cancel = (Button) inflatedView.findViewById(R.id.cancel);
	            cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	            
	            unblock.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The number is captured from the row clicked, and the confirmation dialog
					// deletes by it.
					tounblocksinglenumber(number);
				}
			});
	         	TextView removeall = (TextView) inflatedView.findViewById(R.id.Removeall);
	         	removeall.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Remove all goes through tocleararray, whose confirmation calls deleteAll
					// with no argument, so it is not limited to call entries.
					tocleararray();
				}
			});
	            // Centred in the window that holds list_center_for_call, with no offset.
	            popupWindow.showAtLocation(list_center_for_call, Gravity.CENTER , 0, 0);
			
			}
		});
		
 /*-------------------onclick function for list_center_text----------------------*/
		
list_center_for_text.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The text list counterpart: the position indexes eventdata_text, and the actions
				// lead to the text versions of the confirmation methods.
				FetchData_text obj = eventdata_text.get(position);
				final String number = obj.getnumber();
				
				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
	                    .getSystemService(LAYOUT_INFLATER_SERVICE);
				// inflate the custom popup layout
	            View inflatedView = inflater.inflate(R.layout.unblockpopup,null, false);
	            final PopupWindow popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            Button cancel = (Button) inflatedView.findViewById(R.id.cancel);
	            cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	            TextView unblock = (TextView) inflatedView.findViewById(R.id.UnBlock);
	            unblock.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Captured number from the text row, confirmed and deleted in
					// tounblocksinglenumbertext.
					tounblocksinglenumbertext(number);
				}
			});
	            TextView removeall = (TextView) inflatedView.findViewById(R.id.Removeall);
	         	removeall.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Goes through tocleararraytext, which also ends in deleteAll.
					tocleararraytext();
				}
			});
	            // list_center_for_call is used only to reach the activity window, which both
	            // panels share, so the popup still appears centred.
	            popupWindow.showAtLocation(list_center_for_call, Gravity.CENTER , 0, 0);
			
			}
		});
		
		
		
	}
	
	
	@Override
	public void onBackPressed(){
		// The interstitial is shown only if it has loaded; finish runs either way, so back always
		// closes this screen.
		if (interstitialAds.isLoaded())
        {
            interstitialAds.show();
         
        }
		finish();
	}
	
	public void calllistdatashow_method() {
		
		// Shows the call panel, hides the text panel and binds a new CustomAdapter over eventdata,
		// so the ListView picks up the cleared and refilled list without a change notification.
		rl_center_for_text.setVisibility(View.INVISIBLE);
		rl_center_for_call.setVisibility(View.VISIBLE);

		adapter = new CustomAdapter(this, R.layout.list_item, eventdata);
		list_center_for_call.setAdapter(adapter);

	}

	public void textlistdatashow_method() {

		// Mirror of calllistdatashow_method for the text panel, binding a new CustomAdapter_text
		// over eventdata_text.
		rl_center_for_text.setVisibility(View.VISIBLE);
		rl_center_for_call.setVisibility(View.INVISIBLE);

		adapter_text = new CustomAdapter_text(this, R.layout.list_item_sms, eventdata_text);
		list_center_for_text.setAdapter(adapter_text);

	}

	public void popup() {
		
		// Each call inflates a fresh layout and replaces mpopup, cancel and both check-box fields,
		// so later reads see only this popup's controls.
		View popUpView = getLayoutInflater().inflate(R.layout.popup, null);
		mpopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView enternumber = (TextView) popUpView.findViewById(R.id.enternumber);
		TextView fromphonebook = (TextView) popUpView.findViewById(R.id.Fromphonebook);
		cancel = (Button) popUpView.findViewById(R.id.cancel);
		checkbox_call = (CheckBox) popUpView.findViewById(R.id.checkBox_call);
		// Both boxes start checked, so an entry is stored with code "3", for calls and texts,
		// unless the user unticks one.
		checkbox_call.setChecked(true);
		checkbox_text = (CheckBox) popUpView.findViewById(R.id.checkBox_text);
		checkbox_text.setChecked(true);
		
		/*------------setting on click listener--------*/
		
		enternumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Typed entry: the dialog validates the text and stores it itself.
				ShowEditbox();
			}
		});

		fromphonebook.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Hides the empty-list message before the picker opens.
						rl_msg.setVisibility(View.INVISIBLE);
						try {
							// ACTION_GET_CONTENT with the single phone item type asks a contacts
							// picker for one phone entry; the result comes back to
							// onActivityResult under request code 1.
							Intent intent = new Intent(
									Intent.ACTION_GET_CONTENT);
							intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
							startActivityForResult(intent, 1);
						} catch (ActivityNotFoundException e) {
						}
					}
				});
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the popup without storing anything.
				mpopup.dismiss();
			}
		});
		// Shown centred, with no offset.
		mpopup.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
		

	}
	

	// receives the phone number picked from the phone book
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{   
	  // Only the returned Intent and its data URI are checked; requestCode and resultCode are not,
	  // so a cancelled pick that returns no intent or no data URI ends here with nothing stored.
	  if(intent != null)
	  {
	     Uri contactData = intent.getData();

	     if(contactData != null)
	    {
	       Cursor c = null;
	       try {
	        // The projection puts the number at index 0 and the type at index 1, which are read by
	        // position below; only the first row is used.
	        c =  getContentResolver().query(contactData, new String[]{Phone.NUMBER,Phone.TYPE}, null, null, null);

	        if (c != null && c.moveToFirst()) 
	        {
	            String number = c.getString(0);
	            int type = c.getInt(1);
	            
	            // Whitespace is removed first: "+91 98765 43210" becomes "+919876543210".
	            String cleaned = number.replaceAll("\\s+","");//removes space between numbers
                // Only plus signs and digits pass; a number that still has brackets or dashes
                // after whitespace removal is dropped with no message, and an empty string fails
                // because the pattern needs at least one character.
                String reg= "[+0-9]+" ;
                if(cleaned.matches(reg) && cleaned != null && !cleaned.isEmpty() && !cleaned.equals("null"))
                {
					cleaned = cleaned.replaceAll("[-.^:,]","");//removes all the symbol to number
			        // A single leading zero is dropped: "09876543210" becomes "9876543210". The
			        // string is non-empty here because the match above needed one character.
			        if(cleaned.substring(0, 1).equals("0")){
			        	cleaned = cleaned.substring(1, cleaned.length()); 
  			       }
			  		// For example, "+919876543210" passes no earlier prefix in returnnumber and
			  		// has "+91" removed, giving "9876543210"; a string with no plus sign matches
			  		// no prefix and comes back unchanged.
			  		cleaned = returnnumber(cleaned);//to avoid +91 and international numbers
			  		// The contact's phone type is passed on along with the cleaned number.
			  		showSelectedNumber(type, cleaned);
                }
	        }
	       } finally {
	        // The cursor is closed in finally, so it is released even if reading or cleaning
	        // throws.
	        if (c != null) {
	                    c.close();
	                }
	            }
	     }
	  }
	}  
	
	public void showSelectedNumber(int type, String number) {
        Log.d("number show ", number);
        // Both lists are emptied first so the reload below does not append rows that are already
        // there.
        eventdata.clear();
		eventdata_text.clear();

        // Both boxes give code "3", call only gives "1", text only gives "2". Each branch calls
        // delete_byNumber and then insertContact with the name "unknown", even for a picked
        // contact. With neither box checked, only a toast appears, yet the reload and dismissal
        // below still run.
        if(checkbox_call.isChecked() && checkbox_text.isChecked()){
        	mydb.delete_byNumber(number);
			mydb.insertContact("unknown", number, "3");
        }else if(checkbox_call.isChecked()){
        	mydb.delete_byNumber(number);
			mydb.insertContact("unknown", number, "1");
        }else if(checkbox_text.isChecked()){
        	mydb.delete_byNumber(number);
			mydb.insertContact("unknown", number, "2");
        }else{
        	Toast.makeText(Blockclass.this, "Please select atleast one", Toast.LENGTH_SHORT).show();
        }
        
        
        
        // The call list is reloaded with the same codes as in onCreate and a new adapter is bound.
        Cursor callCursor = mydb.getDataforcall("1","3");
		while (callCursor.moveToNext()) {
			String name = callCursor.getString(callCursor.getColumnIndex("name"));
			String blockedNumber = callCursor.getString(callCursor.getColumnIndex("number"));
			FetchData item = new FetchData(name, blockedNumber);
			eventdata.add(item);
		}
		callCursor.close();
		calllistdatashow_method();
		// mpopup is set here, because this method is reached only through the picker opened from
		// popup().
		mpopup.dismiss();
		
		// The text list is reloaded after the call list; because textlistdatashow_method runs
		// last, the text panel is the one left visible after an add.
		Cursor textCursor = mydb.getDataforcall("2","3");
		while (textCursor.moveToNext()) {
			String name = textCursor.getString(textCursor.getColumnIndex("name"));
			String blockedNumber = textCursor.getString(textCursor.getColumnIndex("number"));
			FetchData_text item = new FetchData_text(name, blockedNumber);
			eventdata_text.add(item);
		}
		textCursor.close();
		mpopup.dismiss();
		textlistdatashow_method();
		mpopup.dismiss();
		
   }
    
    
    /**
     * Builds a dialog with one numeric field. OK validates and stores the number and then restarts
     * the activity, while CANCEL only closes the dialog.
     */
    public void ShowEditbox(){
		AlertDialog.Builder alert = new AlertDialog.Builder(Blockclass.this);
		alert.setTitle("ENTER NUMBER");
		input = new EditText(Blockclass.this);
		// The number input type and the key listener allow only digits and commas to be typed.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
		alert.setView(input);
		alert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// Only exactly ten digits pass. "9876543210" is stored as typed, while
						// "987654321" or "98765,43210" leads to Showspopupfor10digits. Unlike the
						// picker path, there is no leading-zero strip or prefix removal here.
						String phonenumber = input.getText().toString().trim();
						String reg="[0-9]+" ;
						if(phonenumber.matches(reg) && phonenumber.length() == 10){
							eventdata.clear();
							eventdata_text.clear();
							String number = phonenumber;
							// The same code choice as in showSelectedNumber: both boxes give "3",
							// call only "1", text only "2", and neither shows a toast and stores
							// nothing.
							if(checkbox_call.isChecked() && checkbox_text.isChecked()){
					        	mydb.delete_byNumber(number);
								mydb.insertContact("unknown", number, "3");
					        }else if(checkbox_call.isChecked()){
					        	mydb.delete_byNumber(number);
								mydb.insertContact("unknown", number, "1");
					        }else if(checkbox_text.isChecked()){
					        	mydb.delete_byNumber(number);
								mydb.insertContact("unknown", number, "2");
					        }else{
					        	Toast.makeText(Blockclass.this, "Please select atleast one", Toast.LENGTH_SHORT).show();
					        }
				        
							// The add popup is closed once the number has been stored, or once the
							// toast has appeared.
							mpopup.dismiss();
						
						// Both lists are reloaded and their adapters rebound before the restart
						// below, which then builds them again in the new instance.
						Cursor callCursor = mydb.getDataforcall("1","3");
						while (callCursor.moveToNext()) {
							String name = callCursor.getString(callCursor.getColumnIndex("name"));
							String blockedNumber = callCursor.getString(callCursor.getColumnIndex("number"));
							FetchData item = new FetchData(name, blockedNumber);
							eventdata.add(item);
						}
						callCursor.close();
						calllistdatashow_method();
						Cursor textCursor = mydb.getDataforcall("2","3");
						while (textCursor.moveToNext()) {
							String name = textCursor.getString(textCursor.getColumnIndex("name"));
							String blockedNumber = textCursor.getString(textCursor.getColumnIndex("number"));
							FetchData_text item = new FetchData_text(name, blockedNumber);
							eventdata_text.add(item);
						}
						textCursor.close();
                      textlistdatashow_method();
						
					try {
							// The activity is started again without animation, so its lists are
							// reloaded from the database in onCreate; this copy finishes.
							Intent restart = new Intent(Blockclass.this, Blockclass.class);
							restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(restart);
							finish();
						} catch (ActivityNotFoundException e) {
			
						}
						
						
						}else{
							// Input that fails the check is not stored; only the warning dialog
							// appears.
							Showspopupfor10digits();
						}
					}
				});

		alert.setNegativeButton("CANCEL",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cancelling closes the dialog and leaves both the database and the add
						// popup unchanged.
						dialog.cancel();
					}
				});
		// Kept in a field so the dialog stays reachable after this method returns.
		alertDialogforeditbox = alert.create();
		alertDialogforeditbox.show();
	}
    
    /**
     * Warning for typed input that is not ten digits. It cannot be cancelled with back, and its
     * only button dismisses it through alertDialog1, which this method has just set to this
     * dialog.
     */
    public void Showspopupfor10digits() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Please Enter 10 digit number");
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Okey",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								alertDialog1.dismiss();

							}
						});
		alertDialogBuilder.setIcon(R.drawable.icon);

		alertDialog1 = alertDialogBuilder.create();
		alertDialog1.show();
	}
    /**
     * Same pattern as Showspopupfor10digits with a different title; it also replaces alertDialog1
     * and dismisses itself through it.
     */
    public void Showspopupfor100digits() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Please select correct  number");
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Okey",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

						    	alertDialog1.dismiss();
							}
						});
		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialog1 = alertDialogBuilder.create();
		alertDialog1.show();
	}
    
    /**
     * Confirms, then removes the number from the block list.
     */
    public void tounblocksinglenumber(final String number) {
		// The dialog cannot be cancelled with back; Okey deletes and restarts, and Cancel
		// dismisses through alertDialog1, which points to this dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Are you sure to remove this contact from blocklist!");
		alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The deletion is by number only; nothing passed here says which list the
						// row came from.
						mydb.delete_byNumber(number);
						eventdata.clear();
						try {
							// The list is not updated in place; starting the activity again
							// rebuilds both lists from the database, and this copy finishes.
							Intent restart = new Intent(Blockclass.this, Blockclass.class);
							restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(restart);
							finish();
						} catch (ActivityNotFoundException e) {

						}
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Cancel leaves the database and lists as they were; the unblock popup
						// behind the dialog stays open.
						alertDialog1.dismiss();
					}
				});

		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialog1 = alertDialogBuilder.create();
		// show alert
		alertDialog1.show();

	}
    
    /**
     * Confirms, then calls deleteAll. It takes no list argument, so after the restart both lists
     * are read from whatever deleteAll leaves.
     */
    public void tocleararray() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Are you sure to remove all contact from blocklist!");
		alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mydb.deleteAll();
						eventdata.clear();
						
						try {
							// With no animation, the new copy replaces this one in a way that
							// looks like an in-place refresh.
							Intent restart = new Intent(Blockclass.this, Blockclass.class);
							restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(restart);
							finish();
						} catch (ActivityNotFoundException e) {

						}
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Cancel closes only this confirmation; nothing has been deleted.
						alertDialog1.dismiss();
					}
				});

		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialog1 = alertDialogBuilder.create();
		// show alert
		alertDialog1.show();

	}
    
    /**
     * Text list counterpart of tounblocksinglenumber.
     */
    public void tounblocksinglenumbertext(final String number) {
		// Differs from tounblocksinglenumber only in clearing eventdata_text; it makes the same
		// delete_byNumber call and performs the same restart.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Are you sure to remove this contact from blocklist!");
		alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mydb.delete_byNumber(number);
						eventdata_text.clear();
						try {
							Intent restart = new Intent(Blockclass.this, Blockclass.class);
							restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(restart);
							finish();
						} catch (ActivityNotFoundException e) {

						}
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						alertDialog1.dismiss();
					}
				});

		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialog1 = alertDialogBuilder.create();
		// show alert
		alertDialog1.show();

	}
    
    /**
     * Same steps as tocleararray, including the same deleteAll call; only the in-memory list
     * cleared before the restart differs.
     */
    public void tocleararraytext() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Blockclass.this);
		alertDialogBuilder.setTitle("Are you sure to remove all contact from blocklist!");
		alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mydb.deleteAll();
						eventdata_text.clear();
						try {
							Intent restart = new Intent(Blockclass.this, Blockclass.class);
							restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(restart);
							finish();
						} catch (ActivityNotFoundException e) {

						}
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						alertDialog1.dismiss();
					}
				});

		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialog1 = alertDialogBuilder.create();
		// show alert
		alertDialog1.show();

	}
    @Override
	protected void onStart() {
		// Only passes the lifecycle call through; the lists are loaded in onCreate, not here.
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Removes one prefix from the number. The else-if chain stops at the first prefix the string
	 * contains, checking with contains rather than startsWith, and replace removes every copy of
	 * that prefix; a number containing none of them comes back unchanged.
	 */
	public String returnnumber(String number){
	       // The first match in the listed order wins. "+14155550123" contains none of the entries
	       // before "+1" and has "+1" removed there, giving "4155550123"; any entry further down
	       // that begins with "+1" is therefore checked only for numbers the "+1" branch did not
	       // take.
	       if(number.contains("+7840")){
	       number = number.replace("+7840", "");
	      }else if(number.contains("+7940")){
	      number = number.replace("+7940", "");
	      }else if(number.contains("+99544")){
	      number = number.replace("+99544", "");
	      }else if(number.contains("+93")){
	      number = number.replace("+93", "");
	      }else if(number.contains("+35818")){
	      number = number.replace("+35818", "");
	      }else if(number.contains("+355")){
	      number = number.replace("+355", "");
	      }else if(number.contains("+213")){
	      number = number.replace("+213", "");
	      }else if(number.contains("+1684")){
	      number = number.replace("+1684", "");
	      }else if(number.contains("+376")){
	      number = number.replace("+376", "");
	      }else if(number.contains("+244")){
	      number = number.replace("+244", "");
	      }else if(number.contains("+1264")){
	      number = number.replace("+1264", "");
	      }else if(number.contains("+1268")){
	      number = number.replace("+1268", "");
	      }else if(number.contains("+54")){
	      number = number.replace("+54", "");
	      }else if(number.contains("+374")){
	      number = number.replace("+374", "");
	      }else if(number.contains("+297")){
	      number = number.replace("+297", "");
	      }else if(number.contains("+247")){
	      number = number.replace("+247", "");
	      }else if(number.contains("+61")){
	      number = number.replace("+61", "");
	      }else if(number.contains("+672")){
	      number = number.replace("+672", "");
	      }else if(number.contains("+43")){
	      number = number.replace("+43", "");
	      }else if(number.contains("+994")){
	      number = number.replace("+994", "");
	      }else if(number.contains("+1242")){
	      number = number.replace("+1242", "");
	      }else if(number.contains("+973")){
	      number = number.replace("+973", "");
	      }else if(number.contains("+880")){
	      number = number.replace("+880", "");
	      }else if(number.contains("+1246")){
	      number = number.replace("+1246", "");
	      }else if(number.contains("+1268")){
	      number = number.replace("+1268", "");
	      }else if(number.contains("+375")){
	      number = number.replace("+375", "");
	      }else if(number.contains("+32")){
	      number = number.replace("+32", "");
	      }else if(number.contains("+501")){
	      number = number.replace("+501", "");
	      }else if(number.contains("+229")){
	      number = number.replace("+229", "");
	      }else if(number.contains("+1441")){
	      number = number.replace("+1441", "");
	      }else if(number.contains("+975")){
	      number = number.replace("+975", "");
	      }else if(number.contains("+591")){
	      number = number.replace("+591", "");
	      }else if(number.contains("+5997")){
	      number = number.replace("+5997", "");
	      }else if(number.contains("+387")){
	      number = number.replace("+387", "");
	      }else if(number.contains("+267")){
	      number = number.replace("+267", "");
	      }else if(number.contains("+55")){
	      number = number.replace("+55", "");
	      }else if(number.contains("+246")){
	      number = number.replace("+246", "");
	      }else if(number.contains("+1284")){
	      number = number.replace("+1284", "");
	      }else if(number.contains("+673")){
	      number = number.replace("+673", "");
	      }else if(number.contains("+359")){
	      number = number.replace("+359", "");
	      }else if(number.contains("+226")){
	      number = number.replace("+226", "");
	      }else if(number.contains("+95")){
	      number = number.replace("+95", "");
	      }else if(number.contains("+257")){
	      number = number.replace("+257", "");
	      }else if(number.contains("+855")){
	      number = number.replace("+855", "");
	      }else if(number.contains("+237")){
	      number = number.replace("+237", "");
	      }else if(number.contains("+1")){
	      number = number.replace("+1", "");
	      }else if(number.contains("+238")){
	      number = number.replace("+238", "");
	      }else if(number.contains("+5993")){
	      number = number.replace("+5993", "");
	      }else if(number.contains("+5994")){
	      number = number.replace("+5994", "");
	      }else if(number.contains("+5997")){
	      number = number.replace("+5997", "");
	      }else if(number.contains("+1345")){
	      number = number.replace("+1345", "");
	      }else if(number.contains("+236")){
	      number = number.replace("+236", "");
	      }else if(number.contains("+235")){
	      number = number.replace("+235", "");
	      }else if(number.contains("+64")){
	      number = number.replace("+64", "");
	      }else if(number.contains("+56")){
	      number = number.replace("+56", "");
	      }else if(number.contains("+86")){
	      number = number.replace("+86", "");
	      }else if(number.contains("+61")){
	      number = number.replace("+61", "");
	      }else if(number.contains("+57")){
	      number = number.replace("+57", "");
	      }else if(number.contains("+269")){
	      number = number.replace("+269", "");
	      }else if(number.contains("+242")){
	      number = number.replace("+242", "");
	      }else if(number.contains("+243")){
	      number = number.replace("+243", "");
	      }else if(number.contains("+682")){
	      number = number.replace("+682", "");
	      }else if(number.contains("+506")){
	      number = number.replace("+506", "");
	      }else if(number.contains("+225")){
	      number = number.replace("+225", "");
	      }else if(number.contains("+385")){
	      number = number.replace("+385", "");
	      }else if(number.contains("+53")){
	      number = number.replace("+53", "");
	      }else if(number.contains("+5399")){
	      number = number.replace("+5399", "");
	      }else if(number.contains("+5999")){
	      number = number.replace("+5999", "");
	      }else if(number.contains("+357")){
	      number = number.replace("+357", "");
	      }else if(number.contains("+420")){
	      number = number.replace("+420", "");
	      }else if(number.contains("+45")){
	      number = number.replace("+45", "");
	      }else if(number.contains("+246")){
	      number = number.replace("+246", "");
	      }else if(number.contains("+253")){
	      number = number.replace("+253", "");
	      }else if(number.contains("+1767")){
	      number = number.replace("+1767", "");
	      }else if(number.contains("+1809")){
	      number = number.replace("+1809", "");
	      }else if(number.contains("+1829")){
	      number = number.replace("+1829", "");
	      }else if(number.contains("+1849")){
	      number = number.replace("+1849", "");
	      }else if(number.contains("+670")){
	      number = number.replace("+670", "");
	      }else if(number.contains("+56")){
	      number = number.replace("+56", "");
	      }else if(number.contains("+593")){
	      number = number.replace("+593", "");
	      }else if(number.contains("+20")){
	      number = number.replace("+20", "");
	      }else if(number.contains("+503")){
	      number = number.replace("+503", "");
	      }else if(number.contains("+8812")){
	      number = number.replace("+8812", "");
	      }else if(number.contains("+8813")){
	      number = number.replace("+8813", "");
	      }else if(number.contains("+240")){
	      number = number.replace("+240", "");
	      }else if(number.contains("+291")){
	      number = number.replace("+291", "");
	      }else if(number.contains("+372")){
	      number = number.replace("+372", "");
	      }else if(number.contains("+251")){
	      number = number.replace("+251", "");
	      }else if(number.contains("+500")){
	      number = number.replace("+500", "");
	      }else if(number.contains("+298")){
	      number = number.replace("+298", "");
	      }else if(number.contains("+679")){
	      number = number.replace("+679", "");
	      }else if(number.contains("+358")){
	      number = number.replace("+358", "");
	      }else if(number.contains("+33")){
	      number = number.replace("+33", "");
	      }else if(number.contains("+596")){
	      number = number.replace("+596", "");
	      }else if(number.contains("+594")){
	      number = number.replace("+594", "");
	      }else if(number.contains("+689")){
	      number = number.replace("+689", "");
	      }else if(number.contains("+241")){
	      number = number.replace("+241", "");
	      }else if(number.contains("+220")){
	      number = number.replace("+220", "");
	      }else if(number.contains("+995")){
	      number = number.replace("+995", "");
	      }else if(number.contains("+49")){
	      number = number.replace("+49", "");
	      }else if(number.contains("+233")){
	      number = number.replace("+233", "");
	      }else if(number.contains("+350")){
	      number = number.replace("+350", "");
	      }else if(number.contains("+881")){
	      number = number.replace("+881", "");
	      }else if(number.contains("+8818")){
	      number = number.replace("+8818", "");
	      }else if(number.contains("+8819")){
	      number = number.replace("+8819", "");
	      }else if(number.contains("+30")){
	      number = number.replace("+30", "");
	      }else if(number.contains("+299")){
	      number = number.replace("+299", "");
	      }else if(number.contains("+1473")){
	      number = number.replace("+1473", "");
	      }else if(number.contains("+590")){
	      number = number.replace("+590", "");
	      }else if(number.contains("+1671")){
	      number = number.replace("+1671", "");
	      }else if(number.contains("+502")){
	      number = number.replace("+502", "");
	      }else if(number.contains("+44")){
	      number = number.replace("+44", "");
	      }else if(number.contains("+224")){
	      number = number.replace("+224", "");
	      }else if(number.contains("+245")){
	      number = number.replace("+245", "");
	      }else if(number.contains("+592")){
	      number = number.replace("+592", "");
	      }else if(number.contains("+509")){
	      number = number.replace("+509", "");
	      }else if(number.contains("+504")){
	      number = number.replace("+504", "");
	      }else if(number.contains("+852")){
	      number = number.replace("+852", "");
	      }else if(number.contains("+36")){
	      number = number.replace("+36", "");
	      }else if(number.contains("+354")){
	      number = number.replace("+354", "");
	      }else if(number.contains("+8810")){
	      number = number.replace("+8810", "");
	      }else if(number.contains("+8811")){
	      number = number.replace("+8811", "");
	      }else if(number.contains("+91")){
	      number = number.replace("+91", "");
	      }else if(number.contains("+62")){
	      number = number.replace("+62", "");
	      }else if(number.contains("+870")){
	      number = number.replace("+870", "");
	      }else if(number.contains("+800")){
	      number = number.replace("+800", "");
	      }else if(number.contains("+808")){
	      number = number.replace("+808", "");
	      }else if(number.contains("+98")){
	      number = number.replace("+98", "");
	      }else if(number.contains("+964")){
	      number = number.replace("+964", "");
	      }else if(number.contains("+353")){
	      number = number.replace("+353", "");
	      }else if(number.contains("+8816")){
	      number = number.replace("+8816", "");
	      }else if(number.contains("+44")){
	      number = number.replace("+44", "");
	      }else if(number.contains("+972")){
	      number = number.replace("+972", "");
	      }else if(number.contains("+39")){
	      number = number.replace("+39", "");
	      }else if(number.contains("+8817")){
	      number = number.replace("+8817", "");
	      }else if(number.contains("+1876")){
	      number = number.replace("+1876", "");
	      }else if(number.contains("+1876")){
	      number = number.replace("+1876", "");
	      }else if(number.contains("+4779")){
	      number = number.replace("+4779", "");
	      }else if(number.contains("+81")){
	      number = number.replace("+81", "");
	      }else if(number.contains("+44")){
	      number = number.replace("+44", "");
	      }else if(number.contains("+962")){
	      number = number.replace("+962", "");
	      }else if(number.contains("+76")){
	      // +76 and +77 are Kazakh numbers under code +7, so only +7 is removed.
	      number = number.replace("+7", "");
	      }else if(number.contains("+77")){
	      number = number.replace("+7", "");
	      }else if(number.contains("+254")){
	      number = number.replace("+254", "");
	      }else if(number.contains("+686")){
	      number = number.replace("+686", "");
	      }else if(number.contains("+850")){
	      number = number.replace("+850", "");
	      }else if(number.contains("+82")){
	      number = number.replace("+82", "");
	      }else if(number.contains("+965")){
	      number = number.replace("+965", "");
	      }else if(number.contains("+996")){
	      number = number.replace("+996", "");
	      }else if(number.contains("+856")){
	      number = number.replace("+856", "");
	      }else if(number.contains("+371")){
	      number = number.replace("+371", "");
	      }else if(number.contains("+961")){
	      number = number.replace("+961", "");
	      }else if(number.contains("+266")){
	      number = number.replace("+266", "");
	      }else if(number.contains("+231")){
	      number = number.replace("+231", "");
	      }else if(number.contains("+218")){
	      number = number.replace("+218", "");
	      }else if(number.contains("+423")){
	      number = number.replace("+423", "");
	      }else if(number.contains("+370")){
	      number = number.replace("+370", "");
	      }else if(number.contains("+352")){
	      number = number.replace("+352", "");
	      }else if(number.contains("+853")){
	      number = number.replace("+853", "");
	      }else if(number.contains("+389")){
	      number = number.replace("+389", "");
	      }else if(number.contains("+261")){
	      number = number.replace("+261", "");
	      }else if(number.contains("+265")){
	      number = number.replace("+265", "");
	      }else if(number.contains("+60")){
	      number = number.replace("+60", "");
	      }else if(number.contains("+960")){
	      number = number.replace("+960", "");
	      }else if(number.contains("+223")){
	      number = number.replace("+223", "");
	      }else if(number.contains("+356")){
	      number = number.replace("+356", "");
	      }else if(number.contains("+692")){
	      number = number.replace("+692", "");
	      }else if(number.contains("+596")){
	      number = number.replace("+596", "");
	      }else if(number.contains("+222")){
	      number = number.replace("+222", "");
	      }else if(number.contains("+230")){
	      number = number.replace("+230", "");
	      }else if(number.contains("+262")){
	      number = number.replace("+262", "");
	      }else if(number.contains("+52")){
	      number = number.replace("+52", "");
	      }else if(number.contains("+691")){
	      number = number.replace("+691", "");
	      }else if(number.contains("+1808")){
	      number = number.replace("+1808", "");
	      }else if(number.contains("+373")){
	      number = number.replace("+373", "");
	      }else if(number.contains("+377")){
	      number = number.replace("+377", "");
	      }else if(number.contains("+976")){
	      number = number.replace("+976", "");
	      }else if(number.contains("+382")){
	      number = number.replace("+382", "");
	      }else if(number.contains("+1664")){
	      number = number.replace("+1664", "");
	      }else if(number.contains("+212")){
	      number = number.replace("+212", "");
	      }else if(number.contains("+258")){
	      number = number.replace("+258", "");
	      }else if(number.contains("+264")){
	      number = number.replace("+264", "");
	      }else if(number.contains("+674")){
	      number = number.replace("+674", "");
	      }else if(number.contains("+977")){
	      number = number.replace("+977", "");
	      }else if(number.contains("+31")){
	      number = number.replace("+31", "");
	      }else if(number.contains("+1869")){
	      number = number.replace("+1869", "");
	      }else if(number.contains("+687")){
	      number = number.replace("+687", "");
	      }else if(number.contains("+64")){
	      number = number.replace("+64", "");
	      }else if(number.contains("+505")){
	      number = number.replace("+505", "");
	      }else if(number.contains("+227")){
	      number = number.replace("+227", "");
	      }else if(number.contains("+234")){
	      number = number.replace("+234", "");
	      }else if(number.contains("+683")){
	      number = number.replace("+683", "");
	      }else if(number.contains("+672")){
	      number = number.replace("+672", "");
	      }else if(number.contains("+1670")){
	      number = number.replace("+1670", "");
	      }else if(number.contains("+47")){
	      number = number.replace("+47", "");
	      }else if(number.contains("+968")){
	      number = number.replace("+968", "");
	      }else if(number.contains("+92")){
	      number = number.replace("+92", "");
	      }else if(number.contains("+680")){
	      number = number.replace("+680", "");
	      }else if(number.contains("+970")){
	      number = number.replace("+970", "");
	      }else if(number.contains("+507")){
	      number = number.replace("+507", "");
	      }else if(number.contains("+675")){
	      number = number.replace("+675", "");
	      }else if(number.contains("+595")){
	      number = number.replace("+595", "");
	      }else if(number.contains("+51")){
	      number = number.replace("+51", "");
	      }else if(number.contains("+63")){
	      number = number.replace("+63", "");
	      }else if(number.contains("+64")){
	      number = number.replace("+64", "");
	      }else if(number.contains("+48")){
	      number = number.replace("+48", "");
	      }else if(number.contains("+351")){
	      number = number.replace("+351", "");
	      }else if(number.contains("+1787")){
	      number = number.replace("+1787", "");
	      }else if(number.contains("+1939")){
	      number = number.replace("+1939", "");
	      }else if(number.contains("+974")){
	      number = number.replace("+974", "");
	      }else if(number.contains("+262")){
	      number = number.replace("+262", "");
	      }else if(number.contains("+40")){
	      number = number.replace("+40", "");
	      }else if(number.contains("+7")){
	      number = number.replace("+7", "");
	      }else if(number.contains("+250")){
	      number = number.replace("+250", "");
	      }else if(number.contains("+5994")){
	      number = number.replace("+5994", "");
	      }else if(number.contains("+590")){
	      number = number.replace("+590", "");
	      }else if(number.contains("+290")){
	      number = number.replace("+290", "");
	      }else if(number.contains("+1869")){
	      number = number.replace("+1869", "");
	      }else if(number.contains("+1758")){
	      number = number.replace("+1758", "");
	      }else if(number.contains("+590")){
	      number = number.replace("+590", "");
	      }else if(number.contains("+508")){
	      number = number.replace("+508", "");
	      }else if(number.contains("+1784")){
	      number = number.replace("+1784", "");
	      }else if(number.contains("+685")){
	      number = number.replace("+685", "");
	      }else if(number.contains("+378")){
	      number = number.replace("+378", "");
	      }else if(number.contains("+239")){
	      number = number.replace("+239", "");
	      }else if(number.contains("+966")){
	      number = number.replace("+966", "");
	      }else if(number.contains("+221")){
	      number = number.replace("+221", "");
	      }else if(number.contains("+381")){
	      number = number.replace("+381", "");
	      }else if(number.contains("+248")){
	      number = number.replace("+248", "");
	      }else if(number.contains("+232")){
	      number = number.replace("+232", "");
	      }else if(number.contains("+65")){
	      number = number.replace("+65", "");
	      }else if(number.contains("+5993")){
	      number = number.replace("+5993", "");
	      }else if(number.contains("+1721")){
	      number = number.replace("+1721", "");
	      }else if(number.contains("+421")){
	      number = number.replace("+421", "");
	      }else if(number.contains("+386")){
	      number = number.replace("+386", "");
	      }else if(number.contains("+677")){
	      number = number.replace("+677", "");
	      }else if(number.contains("+252")){
	      number = number.replace("+252", "");
	      }else if(number.contains("+27")){
	      number = number.replace("+27", "");
	      }else if(number.contains("+500")){
	      number = number.replace("+500", "");
	      }else if(number.contains("+99534")){
	      number = number.replace("+99534", "");
	      }else if(number.contains("+211")){
	      number = number.replace("+211", "");
	      }else if(number.contains("+34")){
	      number = number.replace("+34", "");
	      }else if(number.contains("+94")){
	      number = number.replace("+94", "");
	      }else if(number.contains("+249")){
	      number = number.replace("+249", "");
	      }else if(number.contains("+597")){
	      number = number.replace("+597", "");
	      }else if(number.contains("+4779")){
	      number = number.replace("+4779", "");
	      }else if(number.contains("+268")){
	      number = number.replace("+268", "");
	      }else if(number.contains("+46")){
	      number = number.replace("+46", "");
	      }else if(number.contains("+41")){
	      number = number.replace("+41", "");
	      }else if(number.contains("+963")){
	      number = number.replace("+963", "");
	      }else if(number.contains("+886")){
	      number = number.replace("+886", "");
	      }else if(number.contains("+992")){
	      number = number.replace("+992", "");
	      }else if(number.contains("+255")){
	      number = number.replace("+255", "");
	      }else if(number.contains("+66")){
	      number = number.replace("+66", "");
	      }else if(number.contains("+88216")){
	      number = number.replace("+88216", "");
	      }else if(number.contains("+228")){
	      number = number.replace("+228", "");
	      }else if(number.contains("+690")){
	      number = number.replace("+690", "");
	      }else if(number.contains("+676")){
	      number = number.replace("+676", "");
	      }else if(number.contains("+1868")){
	      number = number.replace("+1868", "");
	      }else if(number.contains("+1908")){
	      number = number.replace("+1908", "");
	      }else if(number.contains("+216")){
	      number = number.replace("+216", "");
	      }else if(number.contains("+90")){
	      number = number.replace("+90", "");
	      }else if(number.contains("+993")){
	      number = number.replace("+993", "");
	      }else if(number.contains("+1649")){
	      number = number.replace("+1649", "");
	      }else if(number.contains("+688")){
	      number = number.replace("+688", "");
	      }else if(number.contains("+256")){
	      number = number.replace("+256", "");
	      }else if(number.contains("+380")){
	      number = number.replace("+380", "");
	      }else if(number.contains("+971")){
	      number = number.replace("+971", "");
	      }else if(number.contains("+44")){
	      number = number.replace("+44", "");
	      }else if(number.contains("+878")){
	      number = number.replace("+878", "");
	      }else if(number.contains("+598")){
	      number = number.replace("+598", "");
	      }else if(number.contains("+1340")){
	      number = number.replace("+1340", "");
	      }else if(number.contains("+998")){
	      number = number.replace("+998", "");
	      }else if(number.contains("+678")){
	      number = number.replace("+678", "");
	      }else if(number.contains("+58")){
	      number = number.replace("+58", "");
	      }else if(number.contains("+3906698")){
	      number = number.replace("+3906698", "");
	      }else if(number.contains("+379")){
	      number = number.replace("+379", "");
	      }else if(number.contains("+84")){
	      number = number.replace("+84", "");
	      }else if(number.contains("+1808")){
	      number = number.replace("+1808", "");
	      }else if(number.contains("+681")){
	      number = number.replace("+681", "");
	      }else if(number.contains("+967")){
	      number = number.replace("+967", "");
	      }else if(number.contains("+260")){
	      number = number.replace("+260", "");
	      }else if(number.contains("+255")){
	      number = number.replace("+255", "");
	      }else if(number.contains("+263")){
	      number = number.replace("+263", "");
	      }
	      // Either the string with the first matched prefix removed or the input as given; this
	      // cleaned value is what showSelectedNumber stores.
	      return number;
	}
}
