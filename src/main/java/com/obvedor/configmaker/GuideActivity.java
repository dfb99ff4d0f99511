package com.obvedor.configmaker;

import android.app.Activity;
import android.os.Bundle;

/**
 * Guide screen opened by the "Guide" buttons: a scrolling text on how to use the two config
 * screens.
 */
public class GuideActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.guide);
		setTitle("Config Maker");
		getActionBar().setSubtitle("Guide");
	}
}
