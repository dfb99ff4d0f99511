/*
 * Shows a short Toast with the given text, through whichever Context the calling screen passes.
 */
package com.obvedor.configmaker;

import android.content.Context;
import android.widget.Toast;

/**
 * Helpers shared by the activities.
 */
public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
