/*
 * Adapter for call-log rows. Each row shows the FetchDataforlog item's number and an icon picked
 * from its type string. Views are reused through a ViewHolder kept in the row tag, and the number
 * and icon views are tagged with the current item.
 */
package iplay.caller.location.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class  CustomAdapterforlogs extends ArrayAdapter<FetchDataforlog> {
    /**
     * Copied from the constructor argument; getView indexes this copy, while the superclass holds
     * the list it was given.
     */
    private ArrayList<FetchDataforlog> menuItems = new ArrayList<FetchDataforlog>();
    Context context;
    ImageLoader imgloader;
    public CustomAdapterforlogs(Context context,int textViewResourceId, ArrayList<FetchDataforlog> menuItems) {
          super(context, textViewResourceId,menuItems);
          this.menuItems.addAll(menuItems);
          this.context=context;
          imgloader=new ImageLoader(context);
     }

    	
    private class ViewHolder {

    	ImageView iv;
    	TextView number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
   	 
         ViewHolder holder = null;
         LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

         // Only a missing convertView triggers inflation; otherwise the stored holder is reused
         // and both tags are updated for the new position.
         if (convertView == null) {
        	 
             convertView = mInflater.inflate(R.layout.list_itemforlogs, null);

             holder = new ViewHolder();
             
             
             holder.number = (TextView) convertView.findViewById(R.id.number);
             holder.iv = (ImageView) convertView.findViewById(R.id.iv);
             
             
             
             convertView.setTag(holder);

             holder.number.setTag(menuItems.get(position));
             
             holder.iv.setTag(menuItems.get(position));
   
             
         } else {
             holder = (ViewHolder) convertView.getTag();
             holder.number.setTag(menuItems.get(position));
             holder.iv.setTag(menuItems.get(position));
         }
      
        

         
         holder.number.setText(menuItems.get(position).getnumber());
       
         
          // The type is matched exactly, including case, against OUTGOING, INCOMING and MISSED. A
          // null type throws here, because equals is called on it.
          if(menuItems.get(position).gettype().equals("OUTGOING")){
        	 
        	 
        	 
        	 holder.iv.setBackgroundResource(R.drawable.outgoing);
         }
         else if(menuItems.get(position).gettype().equals("INCOMING")){
        	 
        	 
        	 holder.iv.setBackgroundResource(R.drawable.incoming);
         }
         else if(menuItems.get(position).gettype().equals("MISSED")){
        	 
        	 holder.iv.setBackgroundResource(R.drawable.missed);
         }
         
         
         
         
         else if(menuItems.get(position).gettype().equals("null")){
        	 
        	 holder.iv.setBackgroundResource(R.drawable.phone);
         }
         else
         {
        	 holder.iv.setBackgroundResource(R.drawable.phone);
         }
         
         
         
         

         

          return convertView;

    }

}
