/*
 * Shows two buttons, one that starts BasicActivity and one that starts AdvancedActivity, both
 * through a single shared intent whose target class each handler sets just before starting it.
 * onCreate looks up the views, wires the handlers, and then gives both buttons the same rounded
 * red-orange background.
 */
package com.obvedor.configmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
	
	private LinearLayout linear1;
	private LinearLayout linear6;
	private LinearLayout linear12;
	private LinearLayout linear7;
	private ImageView imageview1;
	private TextView textview2;
	private Button create;
	private LinearLayout linear10;
	private Button edit;
	private TextView textview3;
	
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initializeLogic styles create and edit, which are only assigned in initialize, so this
		// order is required.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = findViewById(R.id.linear1);
		linear6 = findViewById(R.id.linear6);
		linear12 = findViewById(R.id.linear12);
		linear7 = findViewById(R.id.linear7);
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		create = findViewById(R.id.create);
		linear10 = findViewById(R.id.linear10);
		edit = findViewById(R.id.edit);
		textview3 = findViewById(R.id.textview3);
		
		// setClass replaces whatever class the other handler last put on the shared intent, so
		// each button opens its own screen.
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BasicActivity.class);
				startActivity(intent);
			}
		});
		
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AdvancedActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initializeLogic() {
		// One drawable instance backs both buttons, so a later change to it shows on both.
		float[] buttonRadii = new float[]{90,90,90,90,90,90,90,90};
		RoundRectShape buttonShape = new RoundRectShape(buttonRadii, null, buttonRadii);
		ShapeDrawable buttonBackground = new ShapeDrawable(buttonShape);
		buttonBackground.setColorFilter(Color.parseColor("#FF2C00"), PorterDuff.Mode.SRC_IN);
		create.setBackground(buttonBackground);
		edit.setBackground(buttonBackground);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Includes both ends, so getRandom(1, 6) gives 1 to 6. A _max below _min makes nextInt
		// throw IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Only positions whose checked flag is true are added, each as a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// At density 2.0, getDip(16) returns 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
