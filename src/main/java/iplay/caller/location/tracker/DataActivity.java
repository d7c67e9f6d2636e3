package iplay.caller.location.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the state, service provider and service type of the number given in the "number" extra,
 * found from the series of its last ten digits.
 */
public class DataActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);
		String number = getIntent().getStringExtra("number");
		// The series is the first four of the last ten digits; a shorter number has none.
		String series = number.length() >= 10 ? number.substring(number.length() - 10, number.length() - 6) : "";
		// The result is read by position: 0 is the provider, 1 the state and 2 the service type.
		String[] found = ShowData.lookup(this, series);
		((TextView) findViewById(R.id.number)).setText(number);
		((TextView) findViewById(R.id.provider)).setText(found[0]);
		((TextView) findViewById(R.id.state)).setText(found[1]);
		((TextView) findViewById(R.id.service)).setText(found[2]);
	}
}
