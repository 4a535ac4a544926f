package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quaralia.JobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher from the manifest, the 2 s splash, then the main screen with its tab bar. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

	@Test
	public void launcherShowsMainTabs() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(MSBInitActivity.class.getName(), info.activityInfo.name);

		MSBInitActivity splash = Robolectric.buildActivity(MSBInitActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MSBMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MSBMainActivity main = Robolectric.buildActivity(MSBMainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		String texts = texts(root);
		System.out.println("---- on screen ----\n" + texts);
		for (String tab : new String[] {"办事", "便民", "引导", "我的"}) {
			assertTrue(tab, texts.contains(tab));
		}
		Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}
}
