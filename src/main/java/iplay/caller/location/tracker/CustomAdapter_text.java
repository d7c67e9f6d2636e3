package iplay.caller.location.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows the number of each FetchData_text item in a list_item_sms row. It reuses
 * views through a ViewHolder stored in each row's tag.
 */
public class  CustomAdapter_text extends ArrayAdapter<FetchData_text> {
    /**
     * Copied from the constructor argument. getView indexes this copy, while the superclass keeps
     * the list it was given.
     */
    private ArrayList<FetchData_text> menuItems = new ArrayList<FetchData_text>();
    Context context;

    public CustomAdapter_text(Context context,int textViewResourceId, ArrayList<FetchData_text> menuItems) {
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

         // Recycled rows skip inflation; only the item tag and the text are refreshed for the new
         // position.
         if (convertView == null) {
        	 
             convertView = mInflater.inflate(R.layout.list_item_sms, null);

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
