/*
 * Launches the package's launcher activity under Robolectric and checks the first screen it opens:
 * the pager starts on page 0, the tab and entry labels read as expected, the login button shows,
 * the job grid holds two cells, and the job WebView loaded its list page under the jianyu.web
 * base.
 */
package com.briviza.jianyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		// Started before each test, ahead of any activity being built.
		AppHelper.startServer();
	}

	@Test
	public void launcherOpensMainScreenOnHomeTab() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.briviza.jianyu");
		// Confirms the manifest's launcher is HomePageActivity, then builds that activity from the
		// very same intent so it sees the launcher's action and category.
		assertEquals(HomePageActivity.class.getName(), launch.getComponent().getClassName());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, launch).setup().get();

		assertEquals(0, ((ViewPager) home.findViewById(R.id.homePage_view_pager)).getCurrentItem());
		assertEquals("首页", AppHelper.text(home, R.id.homepage_TabHomeTV));
		assertEquals("我的", AppHelper.text(home, R.id.homepage_TabPersonalTV));
		assertEquals(View.VISIBLE, home.findViewById(R.id.Home_LoginBtn).getVisibility());
		assertEquals("旅游兼职", AppHelper.text(home.findViewById(R.id.Home_tourJob), R.id.CtextView1));
		assertEquals("附近兼职", AppHelper.text(home.findViewById(R.id.Home_nearbyJob), R.id.CtextView1));
		assertEquals("查看更多", AppHelper.text(home, R.id.Home_more));
		assertEquals(2, ((android.widget.GridView) home.findViewById(R.id.Home_GridView)).getAdapter().getCount());
		WebView jobs = home.findViewById(R.id.job_webView);
		// With no user the id parameter is empty; the part-time tab test in WebScreensTest expects
		// this URL with the user's pid after id once someone is logged in.
		assertEquals(System.getProperty("jianyu.web") + "/jy/2/indexList.html?id=&status=0",
				shadowOf(jobs).getLastLoadedUrl());
	}

}
