/*
 * Opens the WebView screens reached from the home page, the find tab and the personal tab. The
 * tests check each screen's title, the URL it loads under the jianyu.web base with the user's pid,
 * and how it handles load errors, pull-to-refresh, tel: links and the back key. Robolectric's
 * WebView draws and loads nothing, so its shadow provides the last loaded URL, the reload count
 * and pushed history entries, and the tests call the WebViewClient callbacks themselves. TabsTest
 * uses the static helpers too. The last test checks the loading dialogs, with the choreographer
 * paused so the dot animation advances at the looper's pace.
 */
package com.briviza.jianyu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briviza.Utils.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	/**
	 * Read in setUp, after the server has started.
	 */
	String base;
	/**
	 * A back-key key-down, handed to onKeyDown and to key listeners by the back tests.
	 */
	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		base = System.getProperty("jianyu.web");
	}

	static HomePageActivity home() {
		return Robolectric.buildActivity(HomePageActivity.class).setup().get();
	}

	/** Taps a view and opens the activity it starts. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tap(Activity from, View v) throws Exception {
		// The click's started intent is reused to build the target class, so the new screen gets
		// the same extras. The unchecked cast assumes T matches that class.
		v.performClick();
		Intent in = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(in.getComponent().getClassName()), in).setup().get();
	}

	static WebView web(Activity a, int id) {
		return (WebView) a.findViewById(id);
	}

	static String url(Activity a, int id) {
		return shadowOf(web(a, id)).getLastLoadedUrl();
	}

	/** The WebView's history after following a link from page. */
	static void follow(WebView v, String page, String link) {
		// The two pushes leave link on top with page behind it, so one step back shows page.
		shadowOf(v).pushEntryToHistory(page);
		shadowOf(v).pushEntryToHistory(link);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title_Name)).getText().toString();
	}

	static void error(Activity a, int id) {
		// Calls the client's error callback as a failed load would; -2 is
		// WebViewClient.ERROR_HOST_LOOKUP. The tests then answer the dialog the screen shows.
		shadowOf(web(a, id)).getWebViewClient().onReceivedError(web(a, id), -2, "offline", "x");
	}

	/** A finger drag on v. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		// The finger goes down at t, then makes five moves 20 ms apart, each a fifth of the way,
		// and lifts at t+100. For TabsTest's swipe from 300 to 20, the moves fall at x 244, 188,
		// 132, 76 and 20.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** Pulls the layout down past its trigger; the layout calls its listener when the spinner's view
	 * animation ends, which Robolectric never draws, so the test calls it. */
	static void pull(SwipeRefreshLayout layout) {
		// A 390-pixel drag downward; the assertion confirms it passed the layout's trigger.
		drag(layout, 10, 10, 10, 400);
		assertTrue(layout.isRefreshing());
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
	}

	/** Taps a button of the latest alert dialog, whose message is given. */
	static void answer(String message, int button) {
		// The message is checked first so that the wrong dialog fails the test; idling afterward
		// runs whatever the button posted.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Pulls the refresh layout down and checks that its WebView reloads and its spinner stops when the page finishes. */
	static void pullToRefresh(Activity a, int layout, int id) {
		SwipeRefreshLayout pull = (SwipeRefreshLayout) a.findViewById(layout);
		// Reloads are counted from their current value, since an earlier error dialog may already
		// have reloaded once. onPageFinished is what must stop the spinner.
		int reloads = shadowOf(web(a, id)).getReloadInvocations();
		pull(pull);
		assertEquals(reloads + 1, shadowOf(web(a, id)).getReloadInvocations());
		shadowOf(web(a, id)).getWebViewClient().onPageFinished(web(a, id), "x");
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void homeJobListsOpenTheirPages() throws Exception {
		HomePageActivity home = home();
		// Parallel arrays indexed by entry. Only the nearby list adds fixed log and lat
		// parameters, and only the newest list, i=1, hides its title bar.
		int[] entries = { R.id.Home_tourJob, R.id.Home_NewJob, R.id.Home_nearbyJob, R.id.Home_more };
		String[] titles = { "旅游兼职", "最新兼职", "附近兼职", "更多" };
		String[] pages = { "list_travel.html?id=", "list_new.html?id=",
				"list_nearby.html?id=&log=106.46419&lat=29.547176", "list_recommend.html?id=" };
		for (int i = 0; i < 4; i++) {
			HomeJobActivity jobs = tap(home, home.findViewById(entries[i]));
			assertEquals(titles[i], title(jobs));
			assertEquals(base + "/jy/1/" + pages[i], url(jobs, R.id.homejobWebView));
			assertEquals(i == 1 ? View.GONE : View.VISIBLE, jobs.findViewById(R.id.title_Rela).getVisibility());
			// The error, refresh and back checks run only on the last screen, the 更多 list.
			if (i == 3) {
				error(jobs, R.id.homejobWebView);
				answer("加载出错", AlertDialog.BUTTON_POSITIVE);
				// pullToRefresh counts reloads from their value at this point, so a reload by the
				// answer just given does not affect it.
				pullToRefresh(jobs, R.id.HomeJob_RefreshLayout, R.id.homejobWebView);
				jobs.findViewById(R.id.back_Lin).performClick();
				assertTrue(jobs.isFinishing());
			}
		}
	}

	@Test
	public void todayRecommendationCallsAndStepsBack() throws Exception {
		AppHelper.loginUser("13900000001", "pw1");
		HomePageActivity home = home();
		TodayRecommedActivity today = tap(home, home.findViewById(R.id.homepage_Relarecommed));
		// This page has an empty id and puts the pid in userId.
		String page = base + "/jy/1/box_jobInfo.html?id=&userId=" + Single.getInstance().getUser().getPid();
		assertEquals("今日推荐", title(today));
		assertEquals(page, url(today, R.id.today_webView));
		WebView view = web(today, R.id.today_webView);
		// The client takes over a tel: link: it returns true, starts the dialer with the same URI,
		// and leaves the page URL as it was.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
		Intent call = shadowOf(today).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		assertEquals(page, url(today, R.id.today_webView));
		pullToRefresh(today, R.id.today_RefreshLayout, R.id.today_webView);
		follow(view, page, base + "/jy/1/job.html");
		// With a followed link in history, the first back steps the WebView to page and keeps the
		// screen open; the second back finishes the screen.
		today.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(page, view.getUrl());
		assertFalse(today.isFinishing());
		today.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(today.isFinishing());
	}

	@Test
	public void findTabPagesNeedLoginAndOfferReload() throws Exception {
		HomePageActivity home = home();
		home.findViewById(R.id.Homepage_findLin).performClick();
		// Idled so the work the find-tab click posts is done before the find page's button is
		// tapped.
		shadowOf(getMainLooper()).idle();
		FindSecondActivity find = tap(home, home.findViewById(R.id.find_tourBtn));
		// Without a user the screen loads nothing and asks for login; accepting starts
		// loginActivity and finishes this screen.
		assertNull(url(find, R.id.find_secondWebView));
		answer("请先登录", AlertDialog.BUTTON_POSITIVE);
		assertEquals(loginActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
		assertTrue(find.isFinishing());

		AppHelper.loginUser("13900000002", "pw2");
		String pid = Single.getInstance().getUser().getPid();
		int[] buttons = { R.id.find_tourBtn, R.id.find_WithBtn, R.id.find_interestBtn, R.id.find_HotBtn };
		String[] titles = { "旅游兼职", "臭味相同", "感兴趣", "热门兼职" };
		// Paths are relative to /jy/: the travel list sits under 1 and the other three under 3,
		// each followed by .html?id= and the pid.
		String[] pages = { "1/list_travel", "3/list_findFriends", "3/list_interested", "3/list_hot" };
		for (int i = 0; i < 4; i++) {
			find = tap(home, home.findViewById(buttons[i]));
			assertEquals(titles[i], title(find));
			assertEquals(base + "/jy/" + pages[i] + ".html?id=" + pid, url(find, R.id.find_secondWebView));
		}
		error(find, R.id.find_secondWebView);
		// Here the negative button reloads once and a dialog is still showing afterward; the
		// positive button finishes the screen.
		answer("加载出错,是否刷新页面", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, shadowOf(web(find, R.id.find_secondWebView)).getReloadInvocations());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		error(find, R.id.find_secondWebView);
		answer("加载出错,是否刷新页面", AlertDialog.BUTTON_POSITIVE);
		assertTrue(find.isFinishing());
	}

	@Test
	public void personalPagesShowTitlesAndOfferReload() throws Exception {
		AppHelper.loginUser("13900000003", "pw3");
		String pid = Single.getInstance().getUser().getPid();
		// Each userGrid value selects one title and one page. Value 7 gives the settings page,
		// which sits under /jy/4/2/.
		int[] grids = { 1, 2, 4, 5, 6, 7 };
		String[] titles = { "我的申请", "工资单", "我的兼友", "证书展示", "兼职故事", "个人信息设置" };
		String[] pages = { "list_apply", "list_waiting", "list_friends", "certificateWall", "myStory", "2/user_setting" };
		UserPersonal_GridViewWB page = null;
		for (int i = 0; i < 6; i++) {
			// the personal tab's grids and Personal_Set start it with these extras
			page = Robolectric.buildActivity(UserPersonal_GridViewWB.class,
					new Intent().putExtra("userGrid", grids[i])).setup().get();
			assertEquals(titles[i], title(page));
			assertEquals(base + "/jy/4/" + pages[i] + ".html?id=" + pid, url(page, R.id.UserPersonal_Wb));
		}
		error(page, R.id.UserPersonal_Wb);
		// The positive button reloads once; the negative one finishes the screen.
		answer("加载出错,是否刷新？", AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(web(page, R.id.UserPersonal_Wb)).getReloadInvocations());
		error(page, R.id.UserPersonal_Wb);
		answer("加载出错,是否刷新？", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}

	@Test
	public void partTimeTabCallsAndStepsBack() throws Exception {
		AppHelper.loginUser("13900000004", "pw4");
		HomePageActivity home = home();
		// The part-time tab's WebView belongs to the home activity, so the dial intent is started
		// from home.
		home.findViewById(R.id.Homepage_jianzhiLin).performClick();
		WebView jobs = web(home, R.id.job_webView);
		String page = base + "/jy/2/indexList.html?id=" + Single.getInstance().getUser().getPid() + "&status=0";
		assertEquals(page, shadowOf(jobs).getLastLoadedUrl());
		assertTrue(shadowOf(jobs).getWebViewClient().shouldOverrideUrlLoading(jobs, "tel:10010"));
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10010", dial.getDataString());
		follow(jobs, page, base + "/jy/2/job.html");
		// Robolectric's WebView passes keys to no engine, so the key goes straight to the tab's key listener
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(jobs, "mListenerInfo"), "mOnKeyListener");
		// The listener steps back and returns true while there is history. At page it returns
		// false, so the key is not consumed.
		assertTrue(keys.onKey(jobs, KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(page, jobs.getUrl());
		assertFalse(keys.onKey(jobs, KeyEvent.KEYCODE_BACK, BACK));
	}

	@Test
	public void webScreenStepsBack() throws Exception {
		web screen = Robolectric.buildActivity(web.class).setup().get();
		WebView view = web(screen, R.id.job_webView);
		// This screen loads /jy/indexList.html without any query.
		assertEquals(base + "/jy/indexList.html", shadowOf(view).getLastLoadedUrl());
		follow(view, base + "/jy/indexList.html", base + "/jy/job.html");
		// only the history step: with no history left the screen calls System.exit(0)
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(base + "/jy/indexList.html", view.getUrl());
	}

	@Test
	public void spotsDialogMovesShowsMessageAndCloses() throws Exception {
		AppHelper.post("UserRegisterServlet", "txcode", "U010001", "tel", "13900000005", "userPwd", "pw5", "inviter", "");
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		AppHelper.submit(login, "13900000005", "pw5");
		// Submitting the login shows the loading dialog with its title text, and it closes once
		// the login answer arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("登录中。。。", ((TextView) loading.findViewById(R.id.title)).getText().toString());
		AppHelper.waitFor(() -> !loading.isShowing());
		assertFalse(loading.isShowing());

		// frames at the looper's pace, instead of each animation run to its end at once
		ShadowChoreographer.setPaused(true);
		HomePageActivity home = home();
		// 100 ms of frames pass on the paused home screen before the tap.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		HomeJobActivity jobs = tap(home, home.findViewById(R.id.Home_tourJob));
		Dialog spots = ShadowDialog.getLatestDialog();
		assertTrue(spots.isShowing());
		ViewGroup progress = spots.findViewById(R.id.progress);
		// The progress row holds five dots.
		assertEquals(5, progress.getChildCount());
		// After three 100 ms idles, the first dot's x translation must differ by more than 1
		// pixel, showing that the animation advances.
		float x = progress.getChildAt(0).getTranslationX();
		for (int i = 0; i < 3; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotEquals(x, progress.getChildAt(0).getTranslationX(), 1f);
		// A finished page closes the dialog.
		shadowOf(web(jobs, R.id.homejobWebView)).getWebViewClient().onPageFinished(web(jobs, R.id.homejobWebView), "x");
		assertFalse(spots.isShowing());
	}
}
