/*
 * Shows a searchable list of stored contacts with their call counts, and fills a local contacts
 * table from the phone's contacts the first time. onCreate sets up analytics, ads and the button
 * handlers. If the contacts table is empty it starts a background import. In either case it then
 * reads the current rows of DBHelper's combined query into FetchDataforcallActivity items and
 * shows them through a CustomAdapterforcallactivity. The import task writes the table through
 * insertContactData, rereads the same query on its worker thread and swaps in a new adapter when
 * it finishes.
 */
package iplay.caller.location.tracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import iplay.caller.location.tracker.util.Contact;
import iplay.caller.location.tracker.util.ContactLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class CallActivity extends Activity{
	/**
	 * The import task's onPostExecute replaces this field, and the search listeners read it on
	 * every change, so typing filters whichever adapter is currently shown.
	 */
	private CustomAdapterforcallactivity adapter;
	private EditText searchBox;
	 private ListView list;
	    private ArrayList<FetchDataforcallActivity> eventdata;
	    private ProgressDialog progress;
	    private String name;
	    private String number;
	    private String numberof_times;
	    
	    private String contacts_name;
	    private String contacts_incomingcall;
	    private String new_incomingcall;
	    private String count;
	    DBHelper mydb;
	    private ImageView iv_refresh;
	    private Tracker t;
	    private InterstitialAd interstitialAds;
	    ImageView iv_share,iv_upper_rate;
	    
	    
	   
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.custom);
	        progress= new ProgressDialog(CallActivity.this);
	        mydb= new DBHelper(CallActivity.this);
	        
	        
	        
			t= ((ApplicationLoader)getApplication()).getTracker(ApplicationLoader.TrackerName.APP_TRACKER);
			  
			  
			 t.setScreenName("CallActivity");
		     t.send(new HitBuilders.ScreenViewBuilder().build());
		     AdView ad=(AdView)findViewById(R.id.adView);
		     ad.loadAd(new AdRequest.Builder().build());
		     interstitialAds = new InterstitialAd(this);
			 interstitialAds.setAdUnitId(getResources().getString(R.string.app_AD_id_inter));
			 interstitialAds.loadAd(new AdRequest.Builder().build());
		     
	        iv_refresh=(ImageView)findViewById(R.id.iv_refresh);
	       
	        
	        list    = (ListView) findViewById(R.id.list);
	        eventdata= new ArrayList<FetchDataforcallActivity>();
	        searchBox = (EditText)findViewById(R.id.searchBox);
	        iv_share = (ImageView) findViewById(R.id.iv_share);
	        iv_upper_rate= (ImageView) findViewById(R.id.iv_rate);
	       
	          // Lowercases the whole box text with the default locale before handing it to the
	          // adapter's filter.
	          searchBox.addTextChangedListener(new TextWatcher(){
	            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
	                String text = searchBox.getText().toString().toLowerCase(Locale.getDefault());
	                adapter.filter(text);
	            }    
	            @Override
	            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	                    int arg3) {

	            }
	            @Override
	            public void afterTextChanged(Editable arg0) {

	            }
	        });
	        
	        
	        
	      
	        
	        iv_refresh.setOnClickListener(new View.OnClickListener(){
	        	@Override
	        	public void onClick(View view){
	        		// Clearing the table and relaunching this activity makes the next onCreate
	        		// find zero contacts and run the import again. NO_ANIMATION hides the restart.
	        		mydb.deleteAllfromtablecontactlist();
	        		finish();
	        		try
	        		{
	        		Intent restart= new Intent(CallActivity.this,CallActivity.class);
	        		restart.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        		startActivity(restart);
	        		}
	        		catch(android.content.ActivityNotFoundException ex)
	        		{
	        			
	        		}
	        	
	        		
	        	}
	        });
	        
	        
	 		iv_share.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					try{
					
						// Plain-text share through a chooser; if no app can receive it, the
						// exception is ignored.
						Intent intent =new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share));
						intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
						startActivity(Intent.createChooser(intent, "Share"));
					
				
		           
		}
		catch(android.content.ActivityNotFoundException e)
		{
			
		}
					
					
				}

		 
	 		});
	 		
	 		iv_upper_rate.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					try{
						
			        	// The rate link comes from a string resource and opens with ACTION_VIEW; a
			        	// missing handler is ignored.
			        	Uri address = Uri.parse(getResources().getString(R.string.rateuslink));
		                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
		                startActivity(openlink); 
			        	
			
					}
					catch(android.content.ActivityNotFoundException ex)
		        		{
		        			
		        		}	
				}
		 
	 		});
	 		
	 		
	 		
	 		
	 		
	        Cursor contacts= mydb.getDataforcontactslist();
	    	
	    	// The import runs in the background, so the loop below reads only the rows already
	    	// stored. For a first run that may be none, and onPostExecute later replaces the
	    	// adapter with the task's rows.
	    	if(contacts.getCount()==0)
	    	{
	    		

	    		start();
	    	
	    		
		
	    	}
	    	// This cursor is used only for its row count.
	    	contacts.close();
	    	
	    	
	    	Cursor rows=mydb.getDatafromnewQuery();
	        
	        
	        // Column 0 holds the number, column 1 the name and column 2 the call count. A null
	        // name is shown as "Unknown".
	        while ( rows.moveToNext() ) {
  	 		       
  	 			 
		          if(!rows.isNull(1)){
		        	  
		          name = rows.getString(1) ;
		        
		          }
		 		
		 		
		 		 else{
		 			
		 			name="Unknown";
		           } 
		 		          
		 		          if(!rows.isNull(0)){
		 		           		
		 		        	  number = rows.getString(0) ;
		 		      }
		  	    		 
		 		          
		 		          if(!rows.isNull(2)){
			 		           		
		 		        	  count = rows.getString(2) ;
			 		      }
		  	    		 
		  	    		 FetchDataforcallActivity item = new FetchDataforcallActivity(name,number,count);
		   		          
		   		          eventdata.add(item);
		          
	        }
	        rows.close();
	        
	        // The adapter keeps eventdata as its shown list and filters it in place.
	        adapter= new CustomAdapterforcallactivity(this,eventdata);
	          
	          
			
			 
			 
	          list.setAdapter(adapter);
	          
	    	
	        
	       
	          
	          
	          searchBox.addTextChangedListener(new TextWatcher(){
		            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		                String text = searchBox.getText().toString().toLowerCase(Locale.getDefault());
		                adapter.filter(text);
		                     
		            }    
		            @Override
		            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
		                    int arg3) {

		            }
		            @Override
		            public void afterTextChanged(Editable arg0) {

		            }
		        });     
		        
	     
	        
	      hideKeyboard();
	        
	      
	    }
	    
	    private void start() {
	    	
	    	// Uses the shared thread pool instead of the serial executor, so the import does not
	    	// queue behind other AsyncTasks. The empty array fills the unused parameters.
	    	new postRequestForUserDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			
		}
	    
	    @Override 
	    public void onBackPressed() {
				  // The interstitial appears only when it has finished loading; the activity
				  // finishes either way.
				  if(interstitialAds.isLoaded())
				  {
					  interstitialAds.show();
				  }
	    	finish();
	    	
	    }
	    
	    
	    
	    /**
	     * Called from the import task's doInBackground, so it runs on a worker thread. Each kept
	     * contact gets one id and one row per phone number. The id starts at 1 and is raised
	     * before binding, so the first contact gets 2. For example, contact "A" with two numbers
	     * followed by a blank-named contact gives rows (2, A, n1) and (2, A, n2), and contactCount
	     * is stored as 3.
	     */
	    public void insertContactData(){

	        String userDetailSql = "INSERT INTO contactslist values (?, ?, ?)";
	        Map<Integer, Contact> contactsMap = null;
	        int id=1;
	        SQLiteStatement stmt = null;
	        try {
				contactsMap = ContactLoader.getInstance().getContactsMapFromPhone();

				stmt = mydb.getWritableDatabase().compileStatement(userDetailSql);
				mydb.getWritableDatabase().beginTransaction();
				
				for (Map.Entry<Integer, Contact> pair : contactsMap.entrySet()) {
					Contact contact = pair.getValue();

					String localDisplayName = contact.getDisplayName().trim();
					
					System.out.println(localDisplayName);
					
					// Names that are blank after trimming are skipped and do not use up an id.
					if(!localDisplayName.isEmpty()&&(localDisplayName.length())>=1)
							{
							
							
							    id++;
							    stmt.bindLong(1, id);
							    stmt.bindString(2,localDisplayName);


							
					int count = contact.phoneNums.size();

					for (int i2 = 0; i2 < count; i2++) {
						if (contact.phoneNums.size() > i2) {
							String phoneNum = contact.phoneNums.get(i2);
							System.out.println(phoneNum);
								stmt.bindString(3, phoneNum);
								stmt.execute();
								// The id and name stay bound, so each number of the contact is
								// stored with them.
							
							
						}	
						}
					
					
							}
						
						
					}
				// This is reached only when no exception was thrown, so a failure partway leaves
				// no imported rows once the transaction ends.
				mydb.getWritableDatabase().setTransactionSuccessful();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// A failed import still closes the statement and ends the transaction, which then
				// rolls back.
				if(stmt!=null)
					stmt.close();
				if(mydb.getWritableDatabase().inTransaction())
					mydb.getWritableDatabase().endTransaction();
			}
			
			// Runs after the finally block, so the count is written even when the import failed.
			ApplicationLoader.editSharedInt("contactCount", id + 1);
	    
	}
	/**
	 * Shows a progress dialog, imports the phone's contacts and reads the query off the main
	 * thread, then installs an adapter over the rows it read.
	 */
	private class postRequestForUserDetails extends AsyncTask<String, Void, String> {

		private ProgressDialog pDialog = null;
		// The task has its own rows and row fields, so the onCreate loop on the main thread shares
		// none of them; onPostExecute shows these rows alone.
		private ArrayList<FetchDataforcallActivity> eventdata = new ArrayList<FetchDataforcallActivity>();
		private String name, number, count;

		@Override
		protected void onPreExecute() {
			
			String loading="Loading Your Contacts...Please Wait";
			
			if(Locale.getDefault().getLanguage().equals("zh"))
			{
				loading="Loading Your Contacts...Please Wait";
				
			}
		
			// Indeterminate dialog, dismissed in onPostExecute.
			pDialog = ProgressDialog.show(CallActivity.this, null, loading,
					true);
			
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {
			
		  
		  
			 // The import must finish before the query runs, so the rows read below include the
			 // new contacts.
			 insertContactData();
			
			 
			 
			 
			    
			    
			    Cursor rows=mydb.getDatafromnewQuery();
		
		  	   
		  	   	 	      // This loop fills the task's own eventdata and name, number and count
		  	   	 	      // fields, which onCreate does not touch.
		  	   	 	      while ( rows.moveToNext() ) {
		  	   	 		       
		  	   	 			 
				 		          if(!rows.isNull(1)){
				 		        	  
				 		          name = rows.getString(1) ;
				 		        
				 		          }
				 		 		
				 		 		
				 		 		 else{
				 		 			
				 		 			name="Unknown";
				 		           } 
				 		          
				 		          if(!rows.isNull(0)){
				 		           		
				 		        	  number = rows.getString(0) ;
				 		      }
				  	    		 
				 		          
				 		          if(!rows.isNull(2)){
					 		           		
				 		        	  count = rows.getString(2) ;
					 		      }
				  	    		 
				 		          FetchDataforcallActivity item = null;
				 		          
				 		         try {
								 item = new FetchDataforcallActivity(name,number,count);
				   		          
				   		          eventdata.add(item);
				 		         } catch (IllegalArgumentException e) {
				 		             // A row whose item constructor throws
				 		             // IllegalArgumentException is logged and left out of the
				 		             // list.
				 		             Log.d("msg",e.getMessage());
				 		         }
							}
		  	   	 	      rows.close();
		  	   	 	      
		  	   	 	      // The result is unused; onPostExecute ignores it.
		  	   	 	      return null;
			
			
		


		}

		@Override
		protected void onPostExecute(String result) {
			
			if (pDialog != null)
				pDialog.dismiss();

				 
			 
			 // Built with the application context; the adapter adds NEW_TASK to its call and SMS
			 // intents so they can start from it.
			 adapter= new CustomAdapterforcallactivity(getApplicationContext(),eventdata);
	          
	          
		     list.setAdapter(adapter);
			 
				
				
				
				
			}

		}
	    
	    @Override
	    protected void onStart() {
	        super.onStart();
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	    }
	    
	    private void hideKeyboard() {  
	          
	         InputMethodManager inputManager = (InputMethodManager)  
	                                            getSystemService(Context.INPUT_METHOD_SERVICE);  
	      
	          
	         // With no focused view there is no window token to hide the keyboard from, so the
	         // method returns.
	         View v = getCurrentFocus();  
	         if (v == null)  
	             return;  
	      
	         inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	    }  
	    
}
