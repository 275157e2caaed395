/*
 * Drives HomePageActivity's four tabs and its job grid, plus the listviewload screen. The tests
 * check which page the pager shows, which icons and text colours mark that page, the login prompts
 * on the personal tab and the grid, PaiLiActivity's pages and its reload dialog, and the list's
 * pull-down and end-of-list loading. Touch drags, dialog answers and WebView error calls come from
 * WebScreensTest's static helpers. Each swipe is followed by settle(), because Robolectric leaves
 * the ViewPager's scroll unfinished until the looper is idled and computeScroll is called.
 */
package com.briviza.jianyu;

import static android.os.Looper.getMainLooper;
import static com.briviza.jianyu.WebScreensTest.answer;
import static com.briviza.jianyu.WebScreensTest.drag;
import static com.briviza.jianyu.WebScreensTest.error;
import static com.briviza.jianyu.WebScreensTest.pull;
import static com.briviza.jianyu.WebScreensTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.UI.RefreshLayout;
import com.briviza.Utils.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * The four arrays are indexed by tab position 0 to 3, so ICONS[i], NORMAL[i], PRESSED[i] and
	 * TEXTS[i] all describe the same tab.
	 */
	static final int[] ICONS = { R.id.homepage_TabHomeImg, R.id.homepage_TabJianZhiImg, R.id.homepage_TabFindImg, R.id.homepage_TabPersonalImg };
	static final int[] NORMAL = { R.drawable.home, R.drawable.jianzhi, R.drawable.faxian, R.drawable.me };
	static final int[] PRESSED = { R.drawable.preehome, R.drawable.preejianzhi, R.drawable.preefaxian, R.drawable.preeme };
	static final int[] TEXTS = { R.id.homepage_TabHomeTV, R.id.homepage_TabJianZhiTV, R.id.homepage_TabFindTV, R.id.homepage_TabPersonalTV };

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
	}

	/**
	 * A null intent lets Robolectric build a default one with no extras, which is a plain launch.
	 */
	static HomePageActivity home(Intent in) {
		return Robolectric.buildActivity(HomePageActivity.class, in).setup().get();
	}

	/** Checks the page shown and that only its tab shows the pree* icon (and, if text, the tab colour). */
	static void shown(HomePageActivity home, int tab, boolean text) {
		assertEquals(tab, ((ViewPager) home.findViewById(R.id.homePage_view_pager)).getCurrentItem());
		for (int i = 0; i < 4; i++) {
			ImageView icon = home.findViewById(ICONS[i]);
			// getCreatedFromResId gives the drawable resource a background was inflated from; with
			// tab 2 shown, the third icon must be preefaxian and the other three their normal
			// drawables.
			assertEquals(i == tab ? PRESSED[i] : NORMAL[i], shadowOf(icon.getBackground()).getCreatedFromResId());
			int colour = home.getResources().getColor(i == tab ? R.color.tab_TextColor : R.color.black);
			// When text is false this assertion passes without reading any colour, so only the
			// page and icons are checked.
			assertTrue(!text || colour == ((TextView) home.findViewById(TEXTS[i])).getCurrentTextColor());
		}
	}

	/** Swipes the pager one page to the left. */
	static void swipe(ViewPager pager) {
		// A 280-pixel leftward drag from x=300 to x=20 at a fixed y, enough to move the pager on
		// by one page.
		drag(pager, 300, 200, 20, 200);
		settle(pager);
	}

	/** Ends the pager's scroll, which Robolectric (never drawing) does not advance. */
	static void settle(ViewPager pager) {
		// Idling for a second lets the scroller's time run out; computeScroll then applies the
		// final position, so getCurrentItem reports the new page.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
	}

	@Test
	public void tabsSwitchHighlightAndAskForLogin() throws Exception {
		HomePageActivity home = home(null);
		ViewPager pager = home.findViewById(R.id.homePage_view_pager);
		// From page 0, one swipe lands on page 1.
		swipe(pager);
		shown(home, 1, true);
		home.findViewById(R.id.Homepage_findLin).performClick();
		shown(home, 2, true);
		// Clicking the find tab starts a scroll, which is settled before the next swipe begins.
		settle(pager);
		swipe(pager);
		// Swiping from page 2 reaches page 3, the personal tab, which asks for login; declining
		// puts the pager back on page 0.
		answer("你还没有登录,请先登录吧", AlertDialog.BUTTON_NEGATIVE);
		shown(home, 0, true);
		home.findViewById(R.id.Homepage_personalLin).performClick();
		answer("你还没有登录,请先登录吧", AlertDialog.BUTTON_POSITIVE);
		// Accepting starts loginActivity with d=10. UserAccountTest shows that backing out of that
		// screen returns home with dd=11.
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(loginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(10, login.getIntExtra("d", 0));
		shown(home, 0, true);

		home = home(new Intent().putExtra("loginFlag", 1));
		// loginFlag=1 opens straight on page 3, so the login prompt appears at once.
		assertEquals(3, pager(home).getCurrentItem());
		answer("你还没有登录,请先登录吧", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, pager(home).getCurrentItem());
		// Adding dd=11 to loginFlag=1 keeps the pager on page 0.
		assertEquals(0, pager(home(new Intent().putExtra("loginFlag", 1).putExtra("dd", 11))).getCurrentItem());
	}

	static ViewPager pager(HomePageActivity home) {
		return home.findViewById(R.id.homePage_view_pager);
	}

	@Test
	public void gridJobsAskForLoginThenOpenPaiLi() throws Exception {
		HomePageActivity home = home(null);
		GridView grid = home.findViewById(R.id.Home_GridView);
		// Expected contents of the two grid cells, in adapter order.
		String[] names = { "渝北嘉州路发传单", "保利皇冠假日酒店兼职" };
		String[] dates = { "2015.4.28", "2015.4.29" };
		int[] images = { R.drawable.meili, R.drawable.new_job };
		for (int i = 0; i < 2; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.home_GridViewjobNameTV)).getText().toString());
			assertEquals(dates[i], ((TextView) cell.findViewById(R.id.home_GridViewjobTimeTV)).getText().toString());
			assertEquals(images[i], shadowOf(cell.findViewById(R.id.home_GridViewJobBtn).getBackground()).getCreatedFromResId());
		}
		// Without a user, tapping a cell asks for login. Accepting starts loginActivity; declining
		// only closes the dialog.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		answer("请先登录", AlertDialog.BUTTON_POSITIVE);
		assertEquals(loginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		answer("请先登录", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		AppHelper.loginUser("13900000011", "pw11");
		// After login the pages carry the user's pid. The activity is rebuilt afterward, so the
		// new instance sees the logged-in user.
		String page = System.getProperty("jianyu.web") + "/jy/2/indexList.html?id=" + Single.getInstance().getUser().getPid();
		home = home(null);
		grid = home.findViewById(R.id.Home_GridView);
		PaiLiActivity pai = null;
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent in = shadowOf(home).getNextStartedActivity();
			// Cell i passes pai=i+1. PaiLiActivity then hides its title bar and loads status=2 for
			// pai 1 and status=1 for pai 2.
			assertEquals(i + 1, in.getIntExtra("pai", 0));
			pai = Robolectric.buildActivity(PaiLiActivity.class, in).setup().get();
			assertEquals(View.GONE, pai.findViewById(R.id.title_Rela).getVisibility());
			assertEquals(page + (i == 0 ? "&status=2" : "&status=1"), shadowOf(web(pai, R.id.PaiLibWebView)).getLastLoadedUrl());
		}
		error(pai, R.id.PaiLibWebView);
		// In this error dialog the positive button reloads the page once, and the negative button
		// only closes the dialog.
		answer("加载出错,是否重新刷新!", AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(web(pai, R.id.PaiLibWebView)).getReloadInvocations());
		error(pai, R.id.PaiLibWebView);
		answer("加载出错,是否重新刷新!", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		WebScreensTest.pullToRefresh(pai, R.id.PaiLi_RefreshLayout, R.id.PaiLibWebView);
	}

	@Test
	public void listLoadsOnPullDownAndAtItsEnd() throws Exception {
		listviewload screen = Robolectric.buildActivity(listviewload.class).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		RefreshLayout layout = screen.findViewById(R.id.swipe_layout);
		// The list starts with 20 rows.
		assertEquals(20, list.getCount());
		// SwipeRefreshLayout has no getter for its spinner, so the private mProgress drawable is
		// read to check that the first colour of its scheme is one5.
		java.lang.reflect.Field spinner = SwipeRefreshLayout.class.getDeclaredField("mProgress");
		spinner.setAccessible(true);
		assertEquals(screen.getResources().getColor(R.color.one5),
				((CircularProgressDrawable) spinner.get(layout)).getColorSchemeColors()[0]);
		pull(layout);
		assertEquals("refresh", ShadowToast.getTextOfLatestToast());
		// The refresh adds its row after 1000 ms: at 999 ms the count is still 20, and one more
		// millisecond brings it to 21 and stops the spinner.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(20, list.getCount());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(21, list.getCount());
		assertFalse(layout.isRefreshing());

		// Selecting row 20, the last one, and idling puts the list at its end. Dragging up from
		// y=400 to y=100 then triggers loading, which adds a footer.
		list.setSelection(20);
		shadowOf(getMainLooper()).idle();
		drag(layout, 10, 400, 10, 100);
		assertEquals("load", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getFooterViewsCount());
		// After 1500 ms the footer is removed and one row has been added, making 22.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(22, list.getCount());
	}
}
