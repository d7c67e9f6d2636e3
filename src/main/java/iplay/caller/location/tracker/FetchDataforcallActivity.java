/*
 * Serializable holder of a name, a number and a call count kept as a String; the "0" default is
 * overwritten by the constructor.
 */
package iplay.caller.location.tracker;

import java.io.Serializable;

public class FetchDataforcallActivity implements Serializable{
	private String name = "";
	private String count = "0";
	private String number;
	public FetchDataforcallActivity(String name,String number,String count) {
		super();
		this.name = name;
		this.count = count;
		this.number=number;
	}
	
	public String getname() {
		return name;
	}
	public String getnumber(){
		return number;
	}
	public  String getforcount(){
		return count;
	}

}
