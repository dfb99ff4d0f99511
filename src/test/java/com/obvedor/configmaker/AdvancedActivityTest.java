/*
 * Robolectric tests for the Edit Config screen, opened fresh before each test through the start
 * screen's edit button. Each test sets the text field, then taps one button through the local tap
 * helper. It checks the toast that the tap returned, together with the resulting field or
 * clipboard text.
 */
package com.obvedor.configmaker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "Edit Config" screen, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedActivityTest {
	
	private static final String HEADER = "[UserCustom DeviceProfile]\n";
	private Activity screen;
	private EditText text;
	
	@Before
	public void open() throws Exception {
		// Uses the launcher's real start screen, so the manifest entry and the button wiring are
		// tested as well.
		screen = AppStartTest.tap(AppStartTest.start(), R.id.edit);
		text = screen.findViewById(R.id.text);
	}
	
	/** Taps the button and returns the toast it showed. */
	private String tap(int buttonId) {
		// Clears earlier toasts so that a tap showing no toast returns null instead of a stale
		// message.
		ShadowToast.reset();
		screen.findViewById(buttonId).performClick();
		return ShadowToast.getTextOfLatestToast();
	}
	
	@Test
	public void opensWithTitleSubtitleAndEmptyField() {
		assertEquals("Config Maker", screen.getTitle().toString());
		assertEquals("Edit Config", screen.getActionBar().getSubtitle().toString());
		assertEquals("", text.getText().toString());
	}
	
	@Test
	public void encryptEncodesEachValue() {
		text.setText("x=1\n+CVars=r.Fog=0");
		assertEquals("Encrypted", tap(R.id.encrypt));
		// Encrypt adds the header line when it is absent and encodes only the text after each
		// line's first equals sign, keeping the key as it was.
		assertEquals(HEADER + "x=48\n+CVars=0B573F161E4449", text.getText().toString());
	}
	
	@Test
	public void decryptTurnsEncryptedValuesBack() {
		// Decrypting the encrypted text must give back the input exactly, header included.
		String config = HEADER + "+CVars=r.MSAACount=4\n+CVars=r.Streaming.PoolSize=200";
		text.setText(config);
		tap(R.id.encrypt);
		assertEquals("Decrypted", tap(R.id.decrypt));
		assertEquals(config, text.getText().toString());
	}
	
	@Test
	public void copyPutsTheTextOnTheClipboard() {
		text.setText(HEADER + "+CVars=49");
		assertEquals("Copied", tap(R.id.copy));
		assertEquals(HEADER + "+CVars=49", AppStartTest.clipboard(screen));
	}
	
	@Test
	public void deleteEmptiesTheField() {
		text.setText(HEADER + "+CVars=49");
		assertEquals("Cleared", tap(R.id.delete));
		assertEquals("", text.getText().toString());
	}
	
	@Test
	public void guideOpensTheGuide() throws Exception {
		assertEquals(GuideActivity.class, AppStartTest.tap(screen, R.id.guide).getClass());
	}
	
	@Test
	public void emptyFieldAndOddValuesAreRefused() {
		assertEquals("Field is empty", tap(R.id.encrypt));
		assertEquals("Field is empty", tap(R.id.decrypt));
		assertEquals("No text to copy", tap(R.id.copy));
		assertEquals("No text to delete", tap(R.id.delete));
		// The second value cannot be decrypted, so the whole field must stay as it was rather than
		// being half converted.
		text.setText(HEADER + "x=48\nx=489");
		assertEquals("Cannot perform decryption!", tap(R.id.decrypt));
		assertEquals(HEADER + "x=48\nx=489", text.getText().toString());
	}
}
