/*
 * Serializable name and number pair; the constructor replaces both empty-string field defaults.
 */
package iplay.caller.location.tracker;

import java.io.Serializable;

public class FetchData_text implements Serializable {

	private String name = "";
	private String number = "";

	public FetchData_text(String name,String number) {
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
