package com.obvedor.configmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does, and follows the start screen's two buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	
	/** Opens the activity that the manifest names for the launcher's MAIN/LAUNCHER intent. */
	static Activity start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
	}
	
	/** Taps the button with this id and opens the activity that the tap started. */
	static Activity tap(Activity from, int buttonId) throws Exception {
		// an activity missing from the manifest is not started, as on a device
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		from.findViewById(buttonId).performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", started);
		return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
	}
	
	/** The clipboard's text, or null when nothing was copied. */
	static String clipboard(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
	}
	
	@Test
	public void launcherOpensStartScreen() throws Exception {
		Activity main = start();
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("Create Config", ((Button) main.findViewById(R.id.create)).getText().toString());
		assertEquals("Edit Config", ((Button) main.findViewById(R.id.edit)).getText().toString());
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	
	@Test
	public void createConfigOpensBasicActivity() throws Exception {
		assertEquals(BasicActivity.class, tap(start(), R.id.create).getClass());
	}
	
	@Test
	public void editConfigOpensAdvancedActivity() throws Exception {
		assertEquals(AdvancedActivity.class, tap(start(), R.id.edit).getClass());
	}
}
