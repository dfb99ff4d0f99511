/*
 * Robolectric tests for the Create Config screen, opened fresh before each test through the start
 * screen's create button. The screen starts filled with a template. Tests edit that field, click
 * create, undo, reset or guide, and check the field, the clipboard and the latest toast. Create
 * both encodes the values and copies the result, and undo must turn created text back exactly.
 */
package com.obvedor.configmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "Create Config" screen, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {
	
	private static final String HEADER = "[UserCustom DeviceProfile]\n";
	private Activity screen;
	private EditText text;
	
	@Before
	public void open() throws Exception {
		screen = AppStartTest.tap(AppStartTest.start(), R.id.create);
		text = screen.findViewById(R.id.text);
	}
	
	@Test
	public void opensWithTitleSubtitleAndTemplate() {
		assertEquals("Config Maker", screen.getTitle().toString());
		assertEquals("Create Config", screen.getActionBar().getSubtitle().toString());
		String[] lines = text.getText().toString().split("\n");
		// The template has 54 lines, with the header first and the CVars line below last.
		assertEquals(54, lines.length);
		assertEquals("[UserCustom DeviceProfile]", lines[0]);
		assertEquals("+CVars=r.CylinderMaxDrawHeight=200000", lines[53]);
	}
	
	@Test
	public void createEncodesValuesAndCopiesThem() {
		text.setText(HEADER + "+CVars=r.Fog=0");
		screen.findViewById(R.id.create).performClick();
		assertEquals(HEADER + "+CVars=0B573F161E4449", text.getText().toString());
		assertEquals(HEADER + "+CVars=0B573F161E4449", AppStartTest.clipboard(screen));
		assertEquals("Config Copied to Clipboard", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void createKeepsOneHeaderAndDropsCharactersOutsideTheTable() {
		// The stray line before the header comes out below a single header line as shown.
		// Characters missing from the encoding table are dropped from the value rather than making
		// create fail.
		text.setText("x y\n" + HEADER + "+CVars=a-1");
		screen.findViewById(R.id.create).performClick();
		assertEquals(HEADER + "0100\n+CVars=1848", text.getText().toString());
	}
	
	@Test
	public void undoTurnsCreatedValuesBack() {
		String config = HEADER + "+CVars=r.PUBGQualityLevel=3\n+CVars=r.Mobile.SceneColorFormat=2.0\n+CVars=Grass.HeightScale=0";
		text.setText(config);
		screen.findViewById(R.id.create).performClick();
		// Undo runs on the created text, so this round trip must restore every line, including the
		// header.
		screen.findViewById(R.id.undo).performClick();
		assertEquals(config, text.getText().toString());
	}
	
	@Test
	public void resetPutsTheTemplateBack() {
		// Captured before overwriting, since reset must bring back exactly the text the screen
		// opened with.
		String template = text.getText().toString();
		text.setText("+CVars=r.Fog=1");
		screen.findViewById(R.id.reset).performClick();
		assertEquals(template, text.getText().toString());
	}
	
	@Test
	public void guideOpensTheGuide() throws Exception {
		Activity guide = AppStartTest.tap(screen, R.id.guide);
		assertEquals(GuideActivity.class, guide.getClass());
		assertEquals("Guide", guide.getActionBar().getSubtitle().toString());
		ViewGroup content = guide.findViewById(android.R.id.content);
		TextView guideText = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(guideText.getText().toString().contains("Reset puts the template back"));
		assertTrue(guideText.isShown());
	}
	
	@Test
	public void emptyFieldsAndOddValuesChangeNothing() {
		text.setText("");
		screen.findViewById(R.id.create).performClick();
		assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
		assertEquals("", text.getText().toString());
		// Null means create copied nothing when the field was empty.
		assertNull(AppStartTest.clipboard(screen));
		
		// Reset so that the next assertion reads only the toast from the undo tap.
		ShadowToast.reset();
		screen.findViewById(R.id.undo).performClick();
		assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
		
		ShadowToast.reset();
		// A value that undo cannot turn back leaves the whole field unchanged and is not reported
		// as an empty field.
		text.setText(HEADER + "+CVars=r.Fog=0\n+CVars=494");
		screen.findViewById(R.id.undo).performClick();
		assertEquals(HEADER + "+CVars=r.Fog=0\n+CVars=494", text.getText().toString());
		assertFalse(ShadowToast.showedToast("Field is empty"));
	}
}
