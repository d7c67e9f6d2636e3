/*
 * Starts every launcher activity of the app in a host test and records what each one shows. The
 * test registers in-memory call-log and contacts providers, then asks the package manager for the
 * ACTION_MAIN/CATEGORY_LAUNCHER activities in the app's own package. For each one it builds and
 * sets up the activity with the launching intent and drains the main looper. It then prints the
 * visible view tree through print and draws the decor view into target/<class name>.png.
 */
package iplay.caller.location.tracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.calllog.CallLogProvider;
import com.android.providers.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: resolves the manifest's launcher entries, starts each as a user's tap would, prints
 * what each screen shows and writes target/NAME.png of it.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void startEachLauncherEntry() throws Exception {
		// Both providers are registered before any activity starts, so a screen that queries the
		// call log or contacts while it is being created finds a provider at that authority.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
		// Fails when fewer than three launcher entries resolve.
		assertTrue(entries.size() >= 3);
		for (ResolveInfo entry : entries) {
			Intent tap = new Intent(launcher).setClassName(app, entry.activityInfo.name);
			Activity screen = Robolectric
					.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), tap)
					.setup().get();
			// Runs queued main-thread work so the printed tree and the picture include what it
			// changes.
			shadowOf(Looper.getMainLooper()).idle();
			View root = screen.getWindow().getDecorView();
			String name = screen.getClass().getSimpleName();
			System.out.println("== " + name + ": " + entry.loadLabel(app.getPackageManager()));
			print(root, "  ");
			// Uses the laid-out decor size, and createBitmap throws if either dimension is zero.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/**
	 * Prints one line for each visible text, edit or image view. A hidden view is skipped along
	 * with its whole subtree. Groups print nothing themselves and recurse with the same indent, so
	 * the output is flat.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		// EditText is tested before TextView because EditText extends TextView and would otherwise
		// fall into the generic text branch.
		if (view instanceof EditText) {
			EditText edit = (EditText) view;
			System.out.println(indent + "EditText" + id + ": \"" + edit.getText() + "\" (hint: " + edit.getHint() + ")");
		} else if (view instanceof TextView) {
			String checked = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
			System.out.println(indent + view.getClass().getSimpleName() + id + checked + ": \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ImageView) {
			System.out.println(indent + "ImageView" + id);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
