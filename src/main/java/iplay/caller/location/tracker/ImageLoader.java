package iplay.caller.location.tracker;

import android.content.Context;

/**
 * Image loader held by the call-log adapter; the adapter shows only bundled drawables, so it loads
 * nothing.
 */
public class ImageLoader {

	/**
	 * The context is not kept.
	 */
	public ImageLoader(Context context) {
	}
}
