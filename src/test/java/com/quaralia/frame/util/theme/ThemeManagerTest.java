/*
 * Opens the web loader screen for a logged-in user and checks that the default theme colours both
 * the loader's own bar and its web fragment's bar: a nav_bg background with white titles. It then
 * sends setConfigValue through the fragment's WebView prompt handler, the route a page's JSBridge
 * uses. Finally it waits until the config store holds the new theme id under the per-user key.
 */
package com.quaralia.frame.util.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.JsPromptResult;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseNavigationBar;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.webloader.view.EJSFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 主题: the stored theme (default blue when none) colours the navigation bar; a web page stores another through the bridge. */
public class ThemeManagerTest extends JobTest {

	@Test
	public void storedThemeReachesNavBarAndPage() {
		loginAs("zhangsan", "123456", "13800138000");
		BaseWebLoader a = Robolectric.buildActivity(BaseWebLoader.class,
				new Intent(RuntimeEnvironment.getApplication(), BaseWebLoader.class)
						.putExtra("PAGE_URL", "file:///android_asset/none.html").putExtra("PAGE_TITLE", "主题")).setup().get();
		EJSFragment f = (EJSFragment) a.getFragmentManager().findFragmentById(R.id.frgContent);
		BaseNavigationBar nb = f.getNbBar();
		assertEquals(a.getResources().getColor(R.color.nav_bg), ((ColorDrawable) nb.root.getBackground()).getColor());
		assertEquals(Color.WHITE, nb.nbTitle.getCurrentTextColor());
		assertEquals(Color.WHITE, a.getNbBar().nbTitle.getCurrentTextColor());

		// the page stores another theme for the logged-in user through the bridge
		String key = "FrmConfigKeys_ThemeId:user-01";
		// The key ends with the user suffix after the colon, so the stored theme belongs to the
		// account logged in above.
		String js = "JSBridge://epoint_bridge:1/setConfigValue?{\"config_key\":\"" + key + "\",\"config_value\":\"theme_red\"}";
		shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, "file:///android_asset/none.html", js, "", new JsPromptResult(r -> { }));
		// waitFor polls until the value is stored, since the bridge may finish its work after
		// onJsPrompt returns.
		assertTrue(waitFor(() -> "theme_red".equals(ConfigUtil.getConfigValue(key))));
	}
}
