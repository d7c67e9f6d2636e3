/*
 * Serializable pair of a contact name and number; the constructor overwrites the empty-string
 * defaults.
 */
package iplay.caller.location.tracker;

import java.io.Serializable;

public class FetchData implements Serializable {

	private String name = "";
	private String number = "";
	
	public FetchData(String name,String number) {
		super();
		this.name = name;
		this.number = number;
	}
	public String getnumber() {
		return number;
	}
	public String getname() {
		return name;
	}
	
}
