package iplay.caller.location.tracker.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One phone contact: its id, names and numbers; phoneTypes holds a label for each number of a
 * known type. Names start empty.
 */
public class Contact {
	/**
	 * This is null until set. The two lists are public and filled directly by the caller.
	 */
	public Integer id;
	public List<String> phoneNums = new ArrayList<String>();
	/**
	 * This list can be shorter than phoneNums, so an index into one does not always match the
	 * other.
	 */
	public List<String> phoneTypes = new ArrayList<String>();
	private String firstName = "";
	private String lastName = "";
	private String displayName = "";

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
