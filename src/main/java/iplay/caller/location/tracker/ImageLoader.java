package iplay.caller.location.tracker;

import android.content.Context;

/**
 * Image loader held by the call-log adapter, which shows only bundled drawables.
 */
public class ImageLoader {
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}
}
