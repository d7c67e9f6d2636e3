/*
 * Backs the contact list with rows showing name and number, colored by each contact's share of all
 * logged calls, plus call and SMS buttons. filter rebuilds the shown list from a full copy taken
 * at construction. getView colors each row by comparing its count with the row total of DBHelper's
 * call table.
 */
package iplay.caller.location.tracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomAdapterforcallactivity extends BaseAdapter{

	Context mContext;
	LayoutInflater inflater;
	/**
	 * This is the caller's list object itself, so filter clearing and refilling it also changes
	 * the list the caller passed in.
	 */
	private List<FetchDataforcallActivity> shownlist = null;
	/**
	 * A copy of every item, taken at construction, used as the source when filtering.
	 */
	private ArrayList<FetchDataforcallActivity> arraylist;
    DBHelper mydb;
    private int calls;
	public CustomAdapterforcallactivity(Context context,
			List<FetchDataforcallActivity> list) {
		mContext = context;
		this.shownlist = list;
		inflater = LayoutInflater.from(mContext);
		this.arraylist= new ArrayList<FetchDataforcallActivity>();

		this.arraylist.addAll(list);
		mydb=new DBHelper(context);
	}

	
	public class ViewHolder {
		
		TextView number;

        ImageView call;
        ImageView sms;
		TextView call_type;
	}

	@Override
	public int getCount() {
		return shownlist.size();
	}

	@Override
	public FetchDataforcallActivity getItem(int position) {
		return shownlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {

			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.list_item_callactivity, null);
			
			holder.call_type = (TextView) view.findViewById(R.id.call_type);
			holder.number = (TextView) view.findViewById(R.id.number);
			holder.call = (ImageView) view.findViewById(R.id.call);
			holder.sms= (ImageView) view.findViewById(R.id.sms);
			
			view.setTag(holder);
		} else {

			holder = (ViewHolder) view.getTag();
		}
		
		
	
		holder.call_type.setText(shownlist.get(position).getname());
		holder.number.setText(shownlist.get(position).getnumber());
	
		
		float totalcount;
		
		// The row count is held as a float, so the division below is floating point and not
		// integer division.
		totalcount=mydb.numberOfRowsofincomingoroutgoingcalltable();
		
		final String noofcall=shownlist.get(position).getforcount();
		
		 // The count must be a decimal integer string, or parseInt throws NumberFormatException.
		 calls=Integer.parseInt(noofcall);
	
		
		// For example, a count of 5 out of 20 logged calls gives 25, which falls in the blue band.
		// A count of 9 out of 20 gives 45, which is green, and 3 out of 20 gives 15, which is
		// black.
		float percent=(calls/totalcount)*100;
		
		
		if(percent>=41)
		{
			holder.call_type.setTextColor(Color.argb(255, 36, 142, 13));
			holder.number.setTextColor(Color.argb(255, 36, 142, 13));
		}
		
		else if((percent>=21)&&(percent<41))
		{
			holder.call_type.setTextColor(Color.BLUE);
			holder.number.setTextColor(Color.BLUE);
		}
		
		else if(percent>=0&&(percent<21))
		{
			holder.call_type.setTextColor(Color.BLACK);
			holder.number.setTextColor(Color.BLACK);
		}
		
		holder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The number is read when the button is clicked, from whatever item is at this
				// position then.
				String number=shownlist.get(position).getnumber();
				
				 String uri = "tel:" +number ;
		            Intent intent = new Intent(Intent.ACTION_CALL);
		            intent.setData(Uri.parse(uri));
		            
		            try {
		                // Launch the dialer from a non-activity context.
		                
		            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            	mContext.startActivity(intent);
		            } catch (ActivityNotFoundException activityException) {
		                Log.e("Calling a Phone Number", "Call failed", activityException);
		            }
				
		            
			}
		});

		
		holder.sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String number=shownlist.get(position).getnumber();
				
				try {
			         Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
			          smsIntent.setData(Uri.parse("sms:"+number));
			          // Opens the messaging app addressed to the number, with "Hello" prefilled as
			          // the body.
			          smsIntent.putExtra("sms_body","Hello");
			          smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          mContext.startActivity(smsIntent);
			  } catch (ActivityNotFoundException activityException) {
			      Log.e("Calling a Phone Number", "Call failed", activityException);
			  }
				
		            
			}
		});
		

		

		

		return view;
	}

	// Filters the list by name
	public void filter(String charText) {
		// Both the query and each name are lowercased with the default locale, so matching ignores
		// case and matches any substring of the name.
		charText = charText.toLowerCase(Locale.getDefault());
		shownlist.clear();
		// An empty query restores every item from the full copy.
		if (charText.length() == 0) {
			shownlist.addAll(arraylist);
		} 
		else 
		{
			for (FetchDataforcallActivity wp : arraylist) 
			{
				if (wp.getname().toLowerCase(Locale.getDefault())
						.contains(charText)) 
				{
					shownlist.add(wp);
				}
			}
		}
		// Redraws the list after the shown list has been rebuilt.
		notifyDataSetChanged();
	}

}
