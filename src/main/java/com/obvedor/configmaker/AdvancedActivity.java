/*
 * Lets the user encode or decode a profile-style config in one text field, then copy or clear it,
 * or open GuideActivity. The encrypt and decrypt handlers both split the field into lines, drop
 * every header line and rebuild the text with a single header first. Each `key=value` line keeps
 * its key unchanged and has only its value rewritten through a lookup table. Encrypt maps each
 * character to a two-character code, and decrypt maps each two-character code back to its
 * character. onCreate inflates the layout, binds views and listeners in initialize, then styles
 * them in initializeLogic, which relies on those fields already being set.
 */
package com.obvedor.configmaker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class AdvancedActivity extends Activity {
	
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private EditText text;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear8;
	private Button encrypt;
	private LinearLayout linear6;
	private Button decrypt;
	private Button copy;
	private LinearLayout linear7;
	private Button delete;
	private Button guide;
	
	/**
	 * One Intent is reused for every Guide tap; its target class is set again on each tap before
	 * it is started.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.advanced);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		text = findViewById(R.id.text);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		linear8 = findViewById(R.id.linear8);
		encrypt = findViewById(R.id.encrypt);
		linear6 = findViewById(R.id.linear6);
		decrypt = findViewById(R.id.decrypt);
		copy = findViewById(R.id.copy);
		linear7 = findViewById(R.id.linear7);
		delete = findViewById(R.id.delete);
		guide = findViewById(R.id.guide);
		
		encrypt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				String[][] table = {{"A","38"},{"B","3B"},{"C","3A"},{"D","3D"},{"E","3C"},{"F","3F"},{"G","3E"},{"H","31"},{"I","30"},{"J","33"},{"K","32"},{"L","35"},{"M","34"},{"N","37"},{"O","36"},{"P","29"},{"Q","28"},{"R","2B"},{"S","2A"},{"T","2D"},{"U","2C"},{"V","2F"},{"W","2E"},{"X","20"},{"Y","21"},{"Z","23"},{"a","18"},{"b","1B"},{"c","1A"},{"d","1D"},{"e","1C"},{"f","1F"},{"g","1E"},{"h","11"},{"i","10"},{"j","13"},{"k","12"},{"l","15"},{"m","14"},{"n","17"},{"o","16"},{"p","09"},{"q","08"},{"r","0B"},{"s","0A"},{"t","0D"},{"u","0C"},{"v","0F"},{"w","0E"},{"x","01"},{"y","00"},{"z","03"},{"0","49"},{"1","48"},{"2","4B"},{"3","4A"},{"4","4D"},{"5","4C"},{"6","4F"},{"7","4E"},{"8","41"},{"9","40"},{"=","44"},{".","57"}};
				String config = text.getText().toString();
				// Splitting before the empty check is harmless because only config is tested.
				// split drops trailing empty strings, so a final newline adds no extra line.
				String[] lines = config.split("\n");
				if (!config.isEmpty()) {
					String encoded = "";
					for (String line : lines) {
						// Any line equal to the header is skipped wherever it appears, and one
						// header is put back at the top afterwards.
						if (!line.equals("[UserCustom DeviceProfile]")) {
							// The key keeps its '='. With no '=', indexOf gives -1, so key is ""
							// and the whole line is treated as the value. For example, `A=1` gives
							// key `A=` and value `1`, and `1` maps to `48`, so the line becomes
							// `A=48`.
							String key = line.substring(0, line.indexOf("=") + 1);
							String value = line.substring(line.indexOf("=") + 1);
							String encodedValue = "";
							for (int p = 0; p < value.length(); p++) {
								Character elem = value.charAt(p);
								// characters missing from the table are dropped
								String mapped = "";
								for (String[] entry : table) {
									if (entry[0].equals(elem.toString())) {
										// The table entry is used as a regex, but on a
										// one-character string the result is always the table's
										// code. This holds even for ".", which matches its single
										// character.
										mapped = elem.toString().replaceAll(entry[0], entry[1]);
									}
								}
								encodedValue = encodedValue + mapped;
							}
							encoded = encoded + key + encodedValue + "\n";
						}
					}
					// trim removes the trailing newline added after the last line, and also any
					// leading or trailing spaces of the first and last lines.
					text.setText("[UserCustom DeviceProfile]\n" + encoded.trim());
					Toast.makeText(getApplicationContext(), "Encrypted", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "Field is empty", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		decrypt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				String[][] table = {{"38","A"},{"3B","B"},{"3A","C"},{"3D","D"},{"3C","E"},{"3F","F"},{"3E","G"},{"31","H"},{"30","I"},{"33","J"},{"32","K"},{"35","L"},{"34","M"},{"37","N"},{"36","O"},{"29","P"},{"28","Q"},{"2B","R"},{"2A","S"},{"2D","T"},{"2C","U"},{"2F","V"},{"2E","W"},{"20","X"},{"21","Y"},{"23","Z"},{"18","a"},{"1B","b"},{"1A","c"},{"1D","d"},{"1C","e"},{"1F","f"},{"1E","g"},{"11","h"},{"10","i"},{"13","j"},{"12","k"},{"15","l"},{"14","m"},{"17","n"},{"16","o"},{"09","p"},{"08","q"},{"0B","r"},{"0A","s"},{"0D","t"},{"0C","u"},{"0F","v"},{"0E","w"},{"01","x"},{"00","y"},{"03","z"},{"49","0"},{"48","1"},{"4B","2"},{"4A","3"},{"4D","4"},{"4C","5"},{"4F","6"},{"4E","7"},{"41","8"},{"40","9"},{"44","="},{"57","."}};
				String config = text.getText().toString();
				String[] lines = config.split("\n");
				// This check sits after the split, mirroring encrypt, so an empty field shows a
				// toast and leaves the text as it was.
				if (config.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Field is empty", Toast.LENGTH_SHORT).show();
				} else {
					// setText is called only after the whole loop finishes, so any exception
					// leaves the field unchanged and shows the failure toast.
					try {
						String decoded = "";
						for (int i = 0; i < lines.length; i++) {
							String line = lines[i];
							if (!line.equals("[UserCustom DeviceProfile]")) {
								String key = line.substring(0, line.indexOf("=") + 1);
								String value = line.substring(line.indexOf("=") + 1);
								String plain = "";
								// values are read in pairs; an odd length throws and is reported below
								for (int t = 0; t < value.length(); t += 2) {
									Character c1 = value.charAt(t);
									// If the value has an odd length, this reads past the end on
									// the last pair and throws StringIndexOutOfBoundsException.
									Character c2 = value.charAt(t + 1);
									String mapped = "";
									for (int entryIdx = 0; entryIdx < table.length; entryIdx++) {
										// Matching is exact and case-sensitive, so a lowercase
										// code such as `3b` finds no entry and is dropped.
										String pair = c1.toString() + c2.toString();
										String[] entry = table[entryIdx];
										if (entry[0].equals(pair)) {
											// A pair not in the table leaves mapped empty, so unknown
											// codes vanish without an error.
											mapped = pair.replaceAll(entry[0], entry[1]);
										}
									}
									plain += mapped;
								}
								decoded += key + plain + "\n";
							}
						}
						// Encrypting and then decrypting restores each value, except for
						// characters that encrypt dropped.
						text.setText("[UserCustom DeviceProfile]\n" + decoded.trim());
						Toast.makeText(getApplicationContext(), "Decrypted", Toast.LENGTH_SHORT).show();
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(), "Cannot perform decryption!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Empty text only triggers a message, so nothing is placed on the clipboard.
				if (text.getText().toString().length() < 1) {
					SketchwareUtil.showMessage(getApplicationContext(), "No text to copy");
				} else {
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard",text.getText().toString()));
					SketchwareUtil.showMessage(getApplicationContext(), "Copied");
				}
			}
		});
		
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (text.getText().toString().length() < 1) {
					SketchwareUtil.showMessage(getApplicationContext(), "No text to delete");
				} else {
					text.setText("");
					SketchwareUtil.showMessage(getApplicationContext(), "Cleared");
				}
			}
		});
		
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), GuideActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initializeLogic() {
		
		// Each corner takes an x and a y radius, so eight values describe all four corners.
		float[] buttonRadii = new float[]{
				90, 90, // TopLeft
				90, 90, // TopRight
				90, 90, // BottomRight
				90, 90 // BottomLeft
		};
		// Passing a null inner rectangle makes a solid rounded shape, not a ring.
		android.graphics.drawable.shapes.RoundRectShape buttonShape = new android.graphics.drawable.shapes.RoundRectShape(
				buttonRadii,
				null,
				buttonRadii
		);
		// One drawable is shared by all four buttons, so changing it changes all of them.
		android.graphics.drawable.ShapeDrawable buttonBackground = new android.graphics.drawable.ShapeDrawable(buttonShape);
		// SRC_IN keeps the shape's alpha and fills it with the given colour, which tints the whole
		// button shape.
		buttonBackground.setColorFilter(Color.parseColor("#FF2C00"), android.graphics.PorterDuff.Mode.SRC_IN);
		encrypt.setBackground(buttonBackground);
		decrypt.setBackground(buttonBackground);
		delete.setBackground(buttonBackground);
		copy.setBackground(buttonBackground);
		float[] fieldRadii = new float[]{
				40, 40, // TopLeft
				40, 40, // TopRight
				40, 40, // BottomRight
				40, 40 // BottomLeft
		};
		android.graphics.drawable.shapes.RoundRectShape fieldShape = new android.graphics.drawable.shapes.RoundRectShape(
				fieldRadii,
				null,
				fieldRadii
		);
		// The text field gets its own drawable with smaller corners and a white fill. The guide
		// button gets no custom background here.
		android.graphics.drawable.ShapeDrawable fieldBackground = new android.graphics.drawable.ShapeDrawable(fieldShape);
		fieldBackground.setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
		text.setBackground(fieldBackground);
		setTitle("Config Maker");
		getActionBar().setSubtitle("Edit Config");
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow gives coordinates relative to the window, not the screen. Index 0 is
		// x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Index 1 of the same window-relative array is y.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bound is `max - min + 1`, so both ends are included. For min 1 and max 6, nextInt(6)
		// yields 0..5, and adding 1 gives 1..6. If max is less than min, the bound is not positive
		// and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions that were unchecked, so only entries whose value is
		// true are added, as doubles, in key order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. At density 2.0, an input of 16 returns
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// The width and height come from the resources' display metrics, which may leave out
		// system bars.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
