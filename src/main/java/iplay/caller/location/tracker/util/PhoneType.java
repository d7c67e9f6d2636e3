/*
 * Five phone categories, each holding an int code and a capitalised label returned by toString.
 */
package iplay.caller.location.tracker.util;

public enum PhoneType {

	/**
	 * The codes equal the matching ContactsContract Phone TYPE constants, e.g. MOBILE 2 and MAIN
	 * 12.
	 */
	HOME(1), WORK(3),OTHER(7),MOBILE(2),MAIN(12);
	 
	private int value;
 
	private PhoneType(int value){
		this.value=value;	
	}
	
	@Override
	public String toString() 
    { 
		String s=null;
		
        // These labels match the strings ContactLoader writes for the same types.
        switch(this)
        {
            case HOME: 
            	s="Home"; 
            	break;
            	
            case WORK:
            	s="Work"; 
            	break;
            	
            case OTHER:
               s="Other"; 
              break;
              
            case MOBILE:
                s="Mobile"; 
               break;
               
            case MAIN:
                s="Main"; 
               break;
        }
		
        return s;
    }
	
	public int getValue() {
		return value;
	}
}
