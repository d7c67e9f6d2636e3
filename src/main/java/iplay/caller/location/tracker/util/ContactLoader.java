/*
 * Loads the device's phone contacts in two content-provider queries. Phone rows are grouped by
 * contact id into Contact objects and indexed by trimmed number. Structured-name rows for those
 * ids then fill in and capitalise the names. getContactsMapFromPhone clears and refills both
 * static maps on each call: contactByPhone shares its Contact objects with the returned map, while
 * contactsMap gets separate copies. getMapCopy builds another map of new Contact objects from any
 * such map.
 */
package iplay.caller.location.tracker.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import iplay.caller.location.tracker.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactLoader implements Cloneable{
	/**
	 * Holds the one instance, created on the first getInstance call.
	 */
	private static volatile ContactLoader instance = null;
	
	 /**
	  * Refilled at the end of each load with one copy per kept contact, keyed by contact id, in
	  * the order ids first appeared in the phone query.
	  */
	 public static Map<Integer,Contact> contactsMap=new LinkedHashMap<Integer, Contact>();
	 /**
	  * Keys are trimmed numbers; the first contact to claim a number keeps it, and later rows
	  * carrying the same number are skipped.
	  */
	 public static Map<String,Contact> contactByPhone=new HashMap<String, Contact>();
	 
	/**
	 * The loop reads these columns by index (0 id, 1 number, 2 type, 3 label), so their order must
	 * not change.
	 */
	private static String[] phoneInfo=new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.LABEL,ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
	 /**
	  * The name loop reads indexes 0 to 4 in this order: id, given, family, display, middle.
	  */
	 private static String[] contactInfo=new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,ContactsContract.Data.DISPLAY_NAME,ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,ContactsContract.Data.IN_VISIBLE_GROUP};
	 private String[] emailInfo=new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID,ContactsContract.CommonDataKinds.Email.DATA,"data4"};
	
	
	    /**
	     * Private, so instances come only from getInstance.
	     */
	    private ContactLoader(){}
	    
	 
	    /**
	     * Double-checked locking; it relies on instance being volatile so another thread never
	     * sees a half-built object.
	     */
	    public static ContactLoader getInstance(){
	 
	        if (instance == null) {
	            synchronized (ContactLoader.class) {
	                if (instance == null) {
	                    instance = new ContactLoader();
	                }
	            } 
	        }
	 
	        return instance;
	    }
	    
	    
	    
	    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
		public Map<Integer,Contact> getContactsMapFromPhone(){
	    	// Live Contact objects under construction, keyed by id; this same map is returned.
	    	Map<Integer, Contact> detailMap=new LinkedHashMap<Integer, Contact>();
	    	
	    	// Clearing first means the static maps describe only the latest load, even if this
	    	// call finds no rows.
	    	contactByPhone.clear();
	    	contactsMap.clear();
	    	
	    	Cursor cContacts=null;
            Contact contact=null;
            
	        // Comma-separated ids for the IN clause of the name query. Repeats are allowed, e.g.
	        // "5,5,8" when contact 5 has two numbers.
	        StringBuilder contactIds=new StringBuilder();
	        StringBuilder emailIds=new StringBuilder();
	        
	        ContentResolver crContacts = ApplicationLoader.applicationContext.getContentResolver();
	        cContacts=crContacts.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneInfo, null, null, null);
	        
	        // An empty cursor is closed without being iterated.
	        if(cContacts!=null && cContacts.getCount()!=0){
	                while (cContacts.moveToNext()) {    
	                    // Read the phone number from the result
	                    String phone = cContacts.getString(1);
	                	// Rows with a null number are skipped entirely, and their id is never
	                	// added to contactIds.
	                	if(phone!=null){
	                		phone=phone.trim();
	                		Integer id=cContacts.getInt(0);
                        
		                    if(contactIds.length()!=0)
		                    	contactIds.append(",");
		                    
		                    contactIds.append(id);
		                    
		                    int type=cContacts.getInt(2);
                        
		                    // If "555" appears under id 3 and then under id 7, only contact 3 gets
		                    // it; contact 7 gets no Contact object unless it has another unclaimed
		                    // number.
		                    if(!contactByPhone.containsKey(phone)){
		                    	//check if contact is present in details map
		                    	contact=detailMap.get(id);
                            
		                    	if(contact==null){
		                    		contact=new Contact();
		                    		contact.id=id;
		                    		detailMap.put(id, contact);
		                    	}
		                    	contact.phoneNums.add(phone);
                            
		                    	contactByPhone.put(phone,contact);
                            
		                    	// Types other than the six below add no label, so
		                    	// phoneTypes can be shorter than phoneNums.
		                    	if(type==ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
		                    		contact.phoneTypes.add(cContacts.getString(3));
		                    	else if(type==ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
		                    		contact.phoneTypes.add("Home");
		                    	else if(type==ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
		                    		contact.phoneTypes.add("Mobile");
		                    	else if(type==ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
		                    		contact.phoneTypes.add("Work");
		                    	else if(type==ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
		                    		contact.phoneTypes.add("Other");
		                    	else if(type==ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
		                    		contact.phoneTypes.add("Main");
		                    	
		                    }
	                	}
	                 }               
	                cContacts.close();
	        }
	        else if(cContacts!=null)
	        	cContacts.close();
	        
	        //Get contactDetails with StructuredName
	        cContacts = crContacts.query(ContactsContract.Data.CONTENT_URI,
	                contactInfo,
	                ContactsContract.Data.CONTACT_ID + " IN (" + contactIds.toString() + ") AND " +
	                        ContactsContract.Data.MIMETYPE + " = '" +
	                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'",
	                null, null);
	        
	        // Only StructuredName rows for the collected ids come back, so each contact's name
	        // comes from its own name row.
	        if(cContacts!=null && cContacts.getCount()>0){
	        	while(cContacts.moveToNext())
	        	{
	        		String first,last;
	        		int id=cContacts.getInt(0);
	        		String firstName=cContacts.getString(1);
	        		String lastName=cContacts.getString(2);
	        		String displayName=cContacts.getString(3);
	        		String middleName=cContacts.getString(4);
                
	        		contact=detailMap.get(id);
	        		if(contact!=null){
	        			// Names are set only while both are empty. A later name row for the same
	        			// id is ignored once a name exists; if the first row gave a blank name,
	        			// the contact has already been removed.
	        			if(contact.getFirstName().length()==0 && contact.getLastName().length()==0)
	        			{
	        				if(firstName==null)
	        					firstName="";
	        					contact.setFirstName(firstName);
                        
	        				if(lastName==null)
	        					lastName="";
	        				contact.setLastName(lastName);
                        
	        				// The middle name joins the first name: "Anna" plus "Maria" gives
	        				// "Anna Maria"; an empty first name gives just "Maria".
	        				if(middleName!=null && middleName.length()!=0)
	        				{
	        					if(contact.getFirstName().length()!=0)
	        						contact.setFirstName(contact.getFirstName()+" "+middleName);
	        					else
	        						contact.setFirstName(middleName);
	        				}
                
	        				// The display name is the fallback only when given, family and middle
	        				// names are all empty.
	        				if(contact.getLastName().length()==0 && contact.getFirstName().length()==0)
	        				{
	        					if(displayName!=null && displayName.length()!=0)
	        					{
	        						contact.setFirstName(displayName);
	        					}
	        				}
                        
	        				first=contact.getFirstName().trim();
	        				last=contact.getLastName().trim();
	        				String fullName=first+last;
	        				// Contacts whose name row yields nothing but blanks are removed from
	        				// detailMap. Their numbers stay in contactByPhone.
	        				if(fullName.trim().isEmpty())
	        				{
	        					detailMap.remove(id);
	        					continue;
	        				}
	        				// Only the first character is upper-cased and the rest is unchanged,
	        				// so "mcdonald" becomes "Mcdonald". A one-character name is
	        				// upper-cased whole, so "j" becomes "J".
	        				if(!first.isEmpty() && first.length()>1)
	        				{
	        					String output=first.substring(0,1).toUpperCase()+first.substring(1);
	        					contact.setFirstName(output);
	        				}else
	        					contact.setFirstName(first.toUpperCase());
                            
	        				if(!last.isEmpty() && last.length()>1)
	        				{
	        					String output=last.substring(0,1).toUpperCase()+last.substring(1);
	        					contact.setLastName(output);
	        				}else
	        					contact.setLastName(last.toUpperCase());
                            
	        				if(emailIds.length()!=0)
	        					emailIds.append(",");
	        					emailIds.append(id);
	        					// Joined with one space even when a part is empty, so a first name
	        					// alone gives "Anna " with a trailing space.
	        					contact.setDisplayName(contact.getFirstName().trim()+" "+contact.getLastName().trim());
	        			}
	        		}
	        	}
	        	cContacts.close();
	        }
	        else if(cContacts!=null)
	        	cContacts.close();
	                
	        //Copy all these details into contactsMap
	        Contact loaded,copy;
	        // A new Contact is built for each entry, and its names, display name, id, numbers and
	        // types are copied element by element into contactsMap.
	        for(Map.Entry<Integer, Contact> entry:detailMap.entrySet()){
	        	loaded=entry.getValue();
	        	copy=new Contact();
	        	copy.setFirstName(loaded.getFirstName());
	        	copy.setLastName(loaded.getLastName());
	        	copy.setDisplayName(loaded.getDisplayName());
	        	copy.setId(loaded.getId());
	        	for(String st:loaded.phoneNums)
	        	{
	        		copy.phoneNums.add(st);
	        	}
	        		
	        	for(String st:loaded.phoneTypes)
	        	{
	        		copy.phoneTypes.add(st);
	        	}
	        		
	        	contactsMap.put(entry.getKey(), copy);
	        }
	        	
            // The values here are the same objects held by contactByPhone, not the copies in
            // contactsMap.
            return detailMap;
	    }
	    
	 
	    @Override
	    protected Object clone() throws CloneNotSupportedException {
	        return new Exception("Object is already created and its not cloneable");
	    }
	    
	    
	    /**
	     * Returns a new LinkedHashMap in mp's iteration order. Each new Contact gets the first
	     * name, last name, id, numbers and types of its source; mp must be non-null.
	     */
	    public Map<Integer,Contact> getMapCopy(Map<Integer, Contact> mp)
	    {
	    	Map<Integer, Contact> allContMap=new LinkedHashMap<Integer, Contact>();
	    	for(Map.Entry<Integer, Contact> entry:mp.entrySet())
			{  
				Integer key=entry.getKey();
				Contact cont=entry.getValue();
				Contact tmpCon=new Contact();
				tmpCon.setFirstName(cont.getFirstName());
				tmpCon.setLastName(cont.getLastName());
				tmpCon.setId(cont.getId());
				List<String> phoneLst=new ArrayList<String>();
				List<String> phoneTypeLst=new ArrayList<String>();
				phoneLst.addAll(cont.phoneNums);
				phoneTypeLst.addAll(cont.phoneTypes);
				tmpCon.phoneNums.addAll(phoneLst);
				tmpCon.phoneTypes.addAll(phoneTypeLst);
				allContMap.put(key, tmpCon);
			}
			return allContMap;
	    }
	
}
