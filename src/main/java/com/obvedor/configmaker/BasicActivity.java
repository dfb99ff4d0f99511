/*
 * Edits a config of "+CVars=key=value" lines in one text field, and converts the part after each
 * line's first '=' to and from two-character codes using two matching lookup tables. onCreate
 * binds the views and wires the buttons, then styles them and fills the field with a default
 * template. The create, undo and reset handlers all read and overwrite that same field, so each
 * one works on whatever text the previous action left there. Create also copies its result to the
 * clipboard, and guide opens GuideActivity through the shared intent field.
 */
package com.obvedor.configmaker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class BasicActivity extends Activity {
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear14;
	private LinearLayout linear3;
	private EditText text;
	private TextView textview1;
	private LinearLayout linear11;
	private LinearLayout linear13;
	private LinearLayout linear10;
	private Button create;
	private Button undo;
	private LinearLayout linear15;
	private Button reset;
	private Button guide;
	
	/**
	 * Reused by the guide handler. setClass sets its target again on each click, so repeated taps
	 * open the same screen each time.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, which styles and fills views that only
		// initialize looks up; in the other order those fields would still be null.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.basic);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear14 = findViewById(R.id.linear14);
		linear3 = findViewById(R.id.linear3);
		text = findViewById(R.id.text);
		textview1 = findViewById(R.id.textview1);
		linear11 = findViewById(R.id.linear11);
		linear13 = findViewById(R.id.linear13);
		linear10 = findViewById(R.id.linear10);
		create = findViewById(R.id.create);
		undo = findViewById(R.id.undo);
		linear15 = findViewById(R.id.linear15);
		reset = findViewById(R.id.reset);
		guide = findViewById(R.id.guide);
		
		// Encodes every line except the exact header line. The text up to and including the first
		// '=' is kept as is, and each character after it is replaced by its table code, so each
		// kept value character becomes two. The header is then put back once at the top, the
		// result is copied to the clipboard as plain text, and a confirmation is passed to
		// SketchwareUtil.showMessage.
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Maps each allowed character of a value to its two-digit code
				final String table[][] = {
					{"A","38"},
					{"B","3B"},
					{"C","3A"},
					{"D","3D"},
					{"E","3C"},
					{"F","3F"},
					{"G","3E"},
					{"H","31"},
					{"I","30"},
					{"J","33"},
					{"K","32"},
					{"L","35"},
					{"M","34"},
					{"N","37"},
					{"O","36"},
					{"P","29"},
					{"Q","28"},
					{"R","2B"},
					{"S","2A"},
					{"T","2D"},
					{"U","2C"},
					{"V","2F"},
					{"W","2E"},
					{"X","20"},
					{"Y","21"},
					{"Z","23"},
					{"a","18"},
					{"b","1B"},
					{"c","1A"},
					{"d","1D"},
					{"e","1C"},
					{"f","1F"},
					{"g","1E"},
					{"h","11"},
					{"i","10"},
					{"j","13"},
					{"k","12"},
					{"l","15"},
					{"m","14"},
					{"n","17"},
					{"o","16"},
					{"p","09"},
					{"q","08"},
					{"r","0B"},
					{"s","0A"},
					{"t","0D"},
					{"u","0C"},
					{"v","0F"},
					{"w","0E"},
					{"x","01"},
					{"y","00"},
					{"z","03"},
					{"0","49"},
					{"1","48"},
					{"2","4B"},
					{"3","4A"},
					{"4","4D"},
					{"5","4C"},
					{"6","4F"},
					{"7","4E"},
					{"8","41"},
					{"9","40"},
					{"=","44"},
					{".","57"}
				};
				String config = text.getText().toString();
				// split drops trailing empty strings, so a final newline adds no line. A blank
				// line in the middle is kept and becomes an empty output line.
				String[] lines = config.split("\n");
				// Only an empty field is rejected; a field of just spaces or newlines still goes
				// through encoding.
				if (!config.isEmpty()) {
					String encoded = "";
					for(String line : lines) {
						// The match is exact, so a header with trailing spaces or a carriage
						// return counts as a normal line and is encoded like one.
						if (!line.equals("[UserCustom DeviceProfile]")) {
							// Only the first '=' splits: for "+CVars=r.Fog=0" head is "+CVars="
							// and body is "r.Fog=0", so later '=' signs are encoded as value
							// characters. With no '=' at all, indexOf gives -1, head is empty and
							// the whole line is encoded as the body.
							String head = line.substring(0, line.indexOf("=") + 1);
							String body= line.substring(line.indexOf("=") + 1);
							String encodedBody = "";
							for(int i= 0; i<body.length(); i++) 
							{
								Character character = body.charAt(i);
								String mapped = "";
								// A character that is not in the table leaves mapped empty and is
								// dropped from the output, for example '+', '-' or a space.
								// Using the table above, "r.Fog=0" becomes "0B573F161E4449".
								for(String[] entry : table) 
								{
									if (entry[0].equals(character.toString())) {
										// The character equals entry[0], so this always yields
										// entry[1], even for ".", whose pattern would match any
										// character.
										mapped = character.toString().replaceAll(entry[0], entry[1]);
									}
								}
								encodedBody += mapped;
							}
							// Every line, the last one included, gets a newline here. The trim
							// below removes the final newline, along with any leading or trailing
							// whitespace of the whole result.
							encoded += head + encodedBody + "\n";
						}
					}
					// The field is set first, so the clipboard copy below reads back exactly what
					// is shown.
					text.setText("[UserCustom DeviceProfile]\n" + encoded.trim());
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("clipboard", text.getText().toString());
					clipboard.setPrimaryClip(clip);
					SketchwareUtil.showMessage(getApplicationContext(), "Config Copied to Clipboard");
				} else {
					Toast.makeText(getApplicationContext(), "Field is empty", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Reverses create. For each non-header line it keeps the text through the first '=' and
		// reads the rest two characters at a time, looking each pair up in the inverse table, so
		// "+CVars=0B573F161E4449" returns to "+CVars=r.Fog=0". A pair with no entry is dropped,
		// and pairs are case-sensitive, so "0b" does not match "0B".
		undo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Maps each two-digit code back to its original character
				final String table[][] = {
					{"38","A"},
					{"3B","B"},
					{"3A","C"},
					{"3D","D"},
					{"3C","E"},
					{"3F","F"},
					{"3E","G"},
					{"31","H"},
					{"30","I"},
					{"33","J"},
					{"32","K"},
					{"35","L"},
					{"34","M"},
					{"37","N"},
					{"36","O"},
					{"29","P"},
					{"28","Q"},
					{"2B","R"},
					{"2A","S"},
					{"2D","T"},
					{"2C","U"},
					{"2F","V"},
					{"2E","W"},
					{"20","X"},
					{"21","Y"},
					{"23","Z"},
					{"18","a"},
					{"1B","b"},
					{"1A","c"},
					{"1D","d"},
					{"1C","e"},
					{"1F","f"},
					{"1E","g"},
					{"11","h"},
					{"10","i"},
					{"13","j"},
					{"12","k"},
					{"15","l"},
					{"14","m"},
					{"17","n"},
					{"16","o"},
					{"09","p"},
					{"08","q"},
					{"0B","r"},
					{"0A","s"},
					{"0D","t"},
					{"0C","u"},
					{"0F","v"},
					{"0E","w"},
					{"01","x"},
					{"00","y"},
					{"03","z"},
					{"49","0"},
					{"48","1"},
					{"4B","2"},
					{"4A","3"},
					{"4D","4"},
					{"4C","5"},
					{"4F","6"},
					{"4E","7"},
					{"41","8"},
					{"40","9"},
					{"44","="},
					{"57","."}
				};
				String config = text.getText().toString();
				String[] lines = config.split("\n");
				if (config.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Field is empty", Toast.LENGTH_SHORT).show();
				} else {
					try {
						String decoded = "";
						for(String line : lines) {
							if (!line.equals("[UserCustom DeviceProfile]")) {
								String head = line.substring(0, line.indexOf("=") + 1);
								String body= line.substring(line.indexOf("=") + 1);
								String decodedBody = "";
								// Steps by two, so a body of odd length, such as the unencoded
								// "r.Fog=0", makes charAt(i+1) throw on its last character. The
								// empty catch below then swallows the exception before setText
								// runs, and the whole field stays as it was, all lines included.
								for(int i= 0; i<body.length(); i+= 2) 
								{
									Character c1 = body.charAt(i);
									Character c2 = body.charAt(i+1);
									String mapped = "";
									for(String[] entry : table) {
										if (entry[0].equals(c1.toString()+c2.toString())) {
											// entry[0] holds only digits and capital letters, so
											// as a pattern it matches only itself and replaceAll
											// returns entry[1].
											mapped = (c1.toString()+c2.toString()).replaceAll(entry[0], entry[1]);
										}
									}
									decodedBody += mapped;
								}
								decoded += head + decodedBody + "\n";
							}
						}
						// The header is added back once, as in create; unlike create, nothing is
						// copied to the clipboard.
						text.setText("[UserCustom DeviceProfile]\n" + decoded.trim());
					} catch(Exception e) {
						
					}
				}
			}
		});
		
		// Restores the same template that initializeLogic loads at start and discards the current
		// text without asking. The two literals are separate, so an edit to one leaves the other
		// unchanged.
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text.setText("[UserCustom DeviceProfile]\n" + "+CVars=r.PUBGQualityLevel=\n" + "+CVars=r.PUBGMaxSupportQualityLevel=\n" + "+CVars=r.UserQualitySetting=\n" + "+CVars=r.PUBGLDR=\n" + "+CVars=r.PUBGMSAASupport=\n" + "+CVars=r.PUBGDeviceUpdateFlag=0\n" + "+CVars=r.PUBGDeviceFPSLow=\n" + "+CVars=r.PUBGDeviceFPSMid=\n" + "+CVars=r.PUBGDeviceFPSHigh=\n" + "+CVars=r.PUBGDeviceFPSHDR=\n" + "+CVars=r.PUBGDeviceFPSUltralHigh=\n" + "+CVars=r.PUBGCRLRuntmieMinMem=2.5\n" + "+CVars=r.PUBGRenderSwitch=\n" + "+CVars=r.ShadowQuality=\n" + "+CVars=r.MobileContentScaleFactor=\n" + "+CVars=r.TagCullingSupport=1\n" + "+CVars=r.MobileHDR=\n" + "+CVars=r.Mobile.SceneColorFormat=2.0\n" + "+CVars=r.UserHDRSetting=\n" + "+CVars=r.BloomQuality=\n" + "+CVars=r.LightShaftQuality=\n" + "+CVars=r.Mobile.TonemapperFilm=\n" + "+CVars=r.Mobile.AlwaysResolveDepth=1.0\n" + "+CVars=r.ACESStyle=\n" + "+CVars=r.UserMSAASetting=0\n" + "+CVars=r.DefaultFeature.AntiAliasing=0.0\n" + "+CVars=r.MobileMSAA=\n" + "+CVars=r.MSAACount=\n" + "+CVars=r.MaterialQualityLevel=\n" + "+CVars=r.Shadow.MaxCSMResolution=\n" + "+CVars=r.Shadow.CSM.MaxMobileCascades=\n" + "+CVars=r.Shadow.DistanceScale=\n" + "+CVars=r.DepthOfFieldQuality=0\n" + "+CVars=r.RefractionQuality=0\n" + "+CVars=r.StaticMeshLODDistanceScale=\n" + "+CVars=foliage.LODDistanceScale=\n" + "+CVars=foliage.MinLOD=\n" + "+CVars=r.DetailMode=\n" + "+CVars=r.MaxAnisotropy=\n" + "+CVars=r.Streaming.PoolSize=\n" + "+CVars=r.EmitterSpawnRateScale=\n" + "+CVars=r.ParticleLODBias=\n" + "+CVars=r.MobileNumDynamicPointLights=1\n" + "+CVars=r.PUBGVersion=\n" + "+CVars=r.Mobile.EarlyZPass=1\n" + "+CVars=Grass.HeightScale=0\n" + "+CVars=r.Fog=0\n" + "+CVars=r.MobileSimpleShader=0\n" + "+CVars=FX.MaxCPUParticlesPerEmitter=1\n" + "+CVars=r.CharacterDiffusePower=40\n" + "+CVars=r.CharacterDiffuseOffset=40\n" + "+CVars=r.CharacterMinShadowFactor=80\n" + "+CVars=r.CylinderMaxDrawHeight=200000\n");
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
		// One drawable with 90-pixel radii on every corner is shared by reset, create and undo, so
		// a later change to it shows on all three buttons; guide keeps its own background. With a
		// null inset, RoundRectShape draws no inner cut-out and ignores the inner radii.
		float[] buttonRadii = new float[]{90,90,90,90,90,90,90,90};
		RoundRectShape buttonShape = new RoundRectShape(buttonRadii, null, buttonRadii);
		ShapeDrawable buttonBackground = new ShapeDrawable(buttonShape);
		// SRC_IN with an opaque color paints the whole shape in that color.
		buttonBackground.setColorFilter(Color.parseColor("#FF2C00"), PorterDuff.Mode.SRC_IN);
		reset.setBackground(buttonBackground);
		create.setBackground(buttonBackground);
		undo.setBackground(buttonBackground);
		// The text field gets its own white drawable with smaller 40-pixel corners.
		float[] fieldRadii = new float[]{40,40,40,40,40,40,40,40};
		RoundRectShape fieldShape = new RoundRectShape(fieldRadii, null, fieldRadii);
		ShapeDrawable fieldBackground = new ShapeDrawable(fieldShape);
		fieldBackground.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		text.setBackground(fieldBackground);
		setTitle("Config Maker");
		getActionBar().setSubtitle("Create Config");
		// Starts from the plain, unencoded template, the form that create expects to encode.
		text.setText("[UserCustom DeviceProfile]\n" + "+CVars=r.PUBGQualityLevel=\n" + "+CVars=r.PUBGMaxSupportQualityLevel=\n" + "+CVars=r.UserQualitySetting=\n" + "+CVars=r.PUBGLDR=\n" + "+CVars=r.PUBGMSAASupport=\n" + "+CVars=r.PUBGDeviceUpdateFlag=0\n" + "+CVars=r.PUBGDeviceFPSLow=\n" + "+CVars=r.PUBGDeviceFPSMid=\n" + "+CVars=r.PUBGDeviceFPSHigh=\n" + "+CVars=r.PUBGDeviceFPSHDR=\n" + "+CVars=r.PUBGDeviceFPSUltralHigh=\n" + "+CVars=r.PUBGCRLRuntmieMinMem=2.5\n" + "+CVars=r.PUBGRenderSwitch=\n" + "+CVars=r.ShadowQuality=\n" + "+CVars=r.MobileContentScaleFactor=\n" + "+CVars=r.TagCullingSupport=1\n" + "+CVars=r.MobileHDR=\n" + "+CVars=r.Mobile.SceneColorFormat=2.0\n" + "+CVars=r.UserHDRSetting=\n" + "+CVars=r.BloomQuality=\n" + "+CVars=r.LightShaftQuality=\n" + "+CVars=r.Mobile.TonemapperFilm=\n" + "+CVars=r.Mobile.AlwaysResolveDepth=1.0\n" + "+CVars=r.ACESStyle=\n" + "+CVars=r.UserMSAASetting=0\n" + "+CVars=r.DefaultFeature.AntiAliasing=0.0\n" + "+CVars=r.MobileMSAA=\n" + "+CVars=r.MSAACount=\n" + "+CVars=r.MaterialQualityLevel=\n" + "+CVars=r.Shadow.MaxCSMResolution=\n" + "+CVars=r.Shadow.CSM.MaxMobileCascades=\n" + "+CVars=r.Shadow.DistanceScale=\n" + "+CVars=r.DepthOfFieldQuality=0\n" + "+CVars=r.RefractionQuality=0\n" + "+CVars=r.StaticMeshLODDistanceScale=\n" + "+CVars=foliage.LODDistanceScale=\n" + "+CVars=foliage.MinLOD=\n" + "+CVars=r.DetailMode=\n" + "+CVars=r.MaxAnisotropy=\n" + "+CVars=r.Streaming.PoolSize=\n" + "+CVars=r.EmitterSpawnRateScale=\n" + "+CVars=r.ParticleLODBias=\n" + "+CVars=r.MobileNumDynamicPointLights=1\n" + "+CVars=r.PUBGVersion=\n" + "+CVars=r.Mobile.EarlyZPass=1\n" + "+CVars=Grass.HeightScale=0\n" + "+CVars=r.Fog=0\n" + "+CVars=r.MobileSimpleShader=0\n" + "+CVars=FX.MaxCPUParticlesPerEmitter=1\n" + "+CVars=r.CharacterDiffusePower=40\n" + "+CVars=r.CharacterDiffuseOffset=40\n" + "+CVars=r.CharacterMinShadowFactor=80\n" + "+CVars=r.CylinderMaxDrawHeight=200000\n");
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow writes x to index 0 and y to index 1 in window coordinates; this
		// method returns the first and getLocationY returns the second.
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
		// The range includes both ends: getRandom(1, 6) calls nextInt(6) and adds 1, which gives 1
		// to 6. If _max is below _min, the bound is zero or negative and nextInt throws
		// IllegalArgumentException. A very wide span can overflow the int bound in the same way.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Keeps only the positions whose checked flag is true, in the array's key order, each
		// widened to a double; positions 0 and 3 checked give [0.0, 3.0].
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Scales by the display density: at density 2.0, getDip(16) returns 32.0.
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
