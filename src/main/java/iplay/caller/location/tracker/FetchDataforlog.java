/*
 * Serializable pair of a number and a call type; note the constructor takes the number first, then
 * the type.
 */
package iplay.caller.location.tracker;

import java.io.Serializable;

public class FetchDataforlog implements Serializable{
	private String number = "";
	private String type = "";

	public FetchDataforlog(String number, String type) {
		super();
		this.type = type;
		this.number = number;
	}
	public String getnumber() {
		return number;
	}
	public String gettype() {
		return type;
	}
}
