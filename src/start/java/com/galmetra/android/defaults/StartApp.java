/*
 * Runs the whole app once inside Robolectric against a local server fed from
 * stubs/server/data.json. The server address goes into the settings before any activity exists.
 * The launcher activity is then set up, and the main looper is pumped while background replies
 * come in. Finally the visible view tree is walked and drawn.
 */
package com.galmetra.android.defaults;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.ServerStandIn;

/**
 * The start (README): the app under Robolectric against the server stand-in. Launches the
 * manifest's launcher activity, prints the texts on the screen and writes target/start.png.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ServerStandIn server = new ServerStandIn(new File("stubs/server/data.json"));
		// Stored before the activity is built, so the address is already in the settings when the
		// app starts its requests.
		TbcSharedpreferences.save(ServiceManager.SERVER_ADDRESS, server.getAddress());
		Application application = RuntimeEnvironment.getApplication();
		Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		// The class comes from the launch intent, so whichever activity the manifest marks as
		// launcher is started; setup() takes it through create, start and resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// Twenty rounds of a 50 ms sleep and an idle, about one second, let replies from
		// background threads be posted and then run on the main looper; slower replies are not
		// waited for.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View screen = activity.getWindow().getDecorView();
		System.out.println("== texts on the screen of " + activity.getClass().getSimpleName());
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size; NATIVE graphics mode lets draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory has to exist already, or the stream cannot be opened.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/start.png");
		server.stop();
	}

	private static void printTexts(View view) {
		// A hidden view, or one lying wholly off screen, is skipped together with its children, so
		// only what could be seen is printed.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Empty texts are left out; the walk is depth first in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
