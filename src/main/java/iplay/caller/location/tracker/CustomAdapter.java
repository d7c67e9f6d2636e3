/*
 * Adapter that shows the number of each FetchData item in a list_item row. Views are reused
 * through a ViewHolder kept in each row's tag, and each row's text view is tagged with its current
 * item.
 */
package iplay.caller.location.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class  CustomAdapter extends ArrayAdapter<FetchData> {
    /**
     * Filled once in the constructor with the given items. getView reads only this copy, while the
     * superclass keeps the list passed in.
     */
    private ArrayList<FetchData> menuItems = new ArrayList<FetchData>();
    Context context;

    public CustomAdapter(Context context,int textViewResourceId, ArrayList<FetchData> menuItems) {
          super(context, textViewResourceId,menuItems);
          this.menuItems.addAll(menuItems);
          this.context=context;
     }

    	
    private class ViewHolder {

    	TextView number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
   	 
         ViewHolder holder = null;
         LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

         // A new row is inflated only when no recycled view is offered. A recycled row gets its
         // holder back from the tag and is re-tagged with the item for the new position.
         if (convertView == null) {
        	 
             convertView = mInflater.inflate(R.layout.list_item, null);

             holder = new ViewHolder();
             
             
             holder.number = (TextView) convertView.findViewById(R.id.number);
             
             convertView.setTag(holder);

             holder.number.setTag(menuItems.get(position));
             
            
   
             
         } else {
             holder = (ViewHolder) convertView.getTag();
             holder.number.setTag(menuItems.get(position));
             
         }
      
        

         
         holder.number.setText(menuItems.get(position).getnumber());
    

         

          return convertView;

    }

}
