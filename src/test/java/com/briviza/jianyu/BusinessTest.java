/*
 * Robolectric tests of the business side: login on the business tab, the home grid, the
 * information editor, the password change and the web pages behind the grid. Each test starts a
 * fresh local server seeded from businesses.json, where shop/123456 is b1001 and hotel/654321 is
 * b1002, and drives the screens by clicking views. Started activities are read back from the
 * shadow's queue of intents, and saved logins from SharedPreferences.
 */
package com.briviza.jianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.Single;
import com.briviza.model.Business;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	@Before
	public void setUp() throws Exception {
		// Also clears Single's user and business, so no login carries over between tests.
		AppHelper.startServer();
	}

	@Test
	public void businessTabLogsInOrToastsFailure() throws Exception {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		View userTab = login.findViewById(R.id.Login_UserLin), businessTab = login.findViewById(R.id.Login_BusinessLin);
		businessTab.performClick();
		// 0xFFFF9900 marks the selected tab and white the other one; the register link hides on
		// the business tab and shows again on the user tab.
		assertEquals(0xFFFF9900, ((ColorDrawable) businessTab.getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) userTab.getBackground()).getColor());
		assertTrue(businessTab.getAnimation() != null);
		assertEquals("请输入商家用户名", ((EditText) login.findViewById(R.id.custom_user_editext)).getHint().toString());
		assertEquals(View.INVISIBLE, login.findViewById(R.id.login_register).getVisibility());
		userTab.performClick();
		assertEquals(0xFFFF9900, ((ColorDrawable) userTab.getBackground()).getColor());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_register).getVisibility());

		businessTab.performClick();
		AppHelper.submit(login, "shop", "654321");
		// A wrong password only toasts, and no activity is started.
		AppHelper.waitToast("登录失败,用户名或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());

		AppHelper.submit(login, "shop", "123456");
		assertEquals(BusinessActivity.class.getName(), next(login).getComponent().getClassName());
		// isLogin holds the login answer, so it contains the pid; isBusinessLogin stores its own
		// name as a marker.
		assertTrue(store("isLogin").contains("b1001"));
		assertEquals("isBusinessLogin", store("isBusinessLogin"));
		assertEquals("b1001", Single.getInstance().getBusiness().getPid());
	}

	@Test
	public void businessHomeGridOpensPagesAndStoredLoginLandsThere() throws Exception {
		BusinessActivity home = loginBusiness("hotel", "654321");
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		assertEquals("保利皇冠假日酒店", AppHelper.text(home, R.id.businessName));
		GridView grid = home.findViewById(R.id.businessGridView);
		assertEquals(4, grid.getAdapter().getCount());
		// Grid position i opens Business_second with BusinessFlag i + 1, and its title and page
		// follow from that flag; the URL carries the logged-in pid, b1002 for hotel.
		String[] titles = { "发布兼职", "审核申请", "验收" }, pages = { "e_publishForm", "e_checkedList", "e_orderList" };
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, i, i);
			Intent in = shadowOf(home).getNextStartedActivity();
			assertEquals(i + 1, in.getIntExtra("BusinessFlag", 0));
			Business_second second = Robolectric.buildActivity(Business_second.class, in).setup().get();
			assertEquals(titles[i], AppHelper.text(second, R.id.title_Name));
			assertEquals(System.getProperty("jianyu.web") + "/jy/e1/" + pages[i] + ".html?id=b1002", url(second));
		}
		// The fourth cell opens the information screen instead.
		grid.performItemClick(null, 3, 3);
		assertEquals(BusinessInformationActivity.class.getName(), next(home).getComponent().getClassName());

		// With the in-memory business cleared, HomePageActivity falls back to the stored login,
		// goes straight to BusinessActivity and finishes itself.
		Single.getInstance().setBusiness(null);
		HomePageActivity start = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals(BusinessActivity.class.getName(), next(start).getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void informationEditIsSavedAndRowsOpenTheirScreens() throws Exception {
		loginBusiness("shop", "123456");
		BusinessInformationActivity info = Robolectric.buildActivity(BusinessInformationActivity.class).setup().get();
		ListView rows = info.findViewById(R.id.busiInformation_ListView);
		// The five rows are edited in place: row 0 is the company, row 4 the email, and the
		// title's right button saves them together.
		assertEquals(5, rows.getChildCount());
		assertEquals("联系人", AppHelper.text(rows.getChildAt(2), R.id.businListViewTV1));
		assertEquals("王经理", AppHelper.text(rows.getChildAt(2), R.id.businListViewED));
		((EditText) rows.getChildAt(0).findViewById(R.id.businListViewED)).setText("新公司");
		((EditText) rows.getChildAt(4).findViewById(R.id.businListViewED)).setText("new@shop.example.com");
		info.findViewById(R.id.title_rightTv).performClick();
		// The loading dialog is checked right after the click, before the answer arrives.
		assertEquals("保存中。。。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		// next waits for the started BusinessActivity, so the answer has been handled before the
		// toast and the stored login are checked.
		assertEquals(BusinessActivity.class.getName(), next(info).getComponent().getClassName());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(store("isLogin").contains("new@shop.example.com"));
		BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class).setup().get();
		assertEquals("新公司", AppHelper.text(home, R.id.businessName));

		info = Robolectric.buildActivity(BusinessInformationActivity.class).setup().get();
		info.findViewById(R.id.checkJobRecordLin).performClick();
		// The job record row starts an intent with BusinessFlag 4.
		assertEquals(4, next(info).getIntExtra("BusinessFlag", 0));
		info.findViewById(R.id.AlerBusinessPwdLin).performClick();
		assertEquals(BusinessAlterPwd.class.getName(), next(info).getComponent().getClassName());
		// Exit returns to HomePageActivity and removes both stored login entries.
		info.findViewById(R.id.Business_ExitLin).performClick();
		assertEquals(HomePageActivity.class.getName(), next(info).getComponent().getClassName());
		assertNull(store("isLogin"));
		assertNull(store("isBusinessLogin"));
	}

	@Test
	public void informationSaveFailsOnFailAnswerOrNoServer() throws Exception {
		loginBusiness("shop", "123456");
		// The server does not know pid gone, so it refuses the save and the failure toast shows.
		Single.getInstance().setBusiness(new Gson().fromJson("{pid:'gone',busdetail:{}}", Business.class));
		BusinessInformationActivity info = Robolectric.buildActivity(BusinessInformationActivity.class).setup().get();
		info.findViewById(R.id.title_rightTv).performClick();
		AppHelper.waitToast("保存失败");
		// Resetting toasts keeps the second wait from being satisfied by the first toast.
		ShadowToast.reset();
		AppHelper.stopServer();
		info.findViewById(R.id.title_rightTv).performClick();
		AppHelper.waitToast("保存失败");
		// Neither failure closes the screen.
		assertFalse(info.isFinishing());
	}

	@Test
	public void passwordChangeChecksAndNewPasswordLogsIn() throws Exception {
		loginBusiness("shop", "123456");
		BusinessAlterPwd alter = Robolectric.buildActivity(BusinessAlterPwd.class).setup().get();
		// The helper ends with abcdef in the new password field, so the next step only sets the
		// correct old password.
		AppHelper.emptyOrWrongOldRefused(alter, "000000", "abcdef");
		((EditText) alter.findViewById(R.id.Business_OldPwd)).setText("123456");
		alter.findViewById(R.id.title_rightTv).performClick();
		AppHelper.waitFor(alter::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// The in-memory business and the stored login both carry the new password, and the next
		// login proves the server accepts it too.
		assertEquals("abcdef", Single.getInstance().getBusiness().getPassword());
		assertEquals("abcdef", ((Business) new JsonHelper().getBusinessJson(store("isLogin"))).getPassword());
		loginBusiness("shop", "abcdef");

		// changed again elsewhere: the server refuses the old password this phone still knows
		AppHelper.post("BusinessServlet", "txcode", "B010003", "businessID", "b1001", "oldPassword", "abcdef", "password", "zzz");
		AppHelper.refusedThenNoServer(Robolectric.buildActivity(BusinessAlterPwd.class).setup().get(), "abcdef");
	}

	@Test
	public void secondPageRefreshesClosesDialogAndShowsLoadError() throws Exception {
		loginBusiness("shop", "123456");
		Business_second second = Robolectric.buildActivity(Business_second.class,
				new Intent().putExtra("BusinessFlag", 2)).setup().get();
		WebView web = second.findViewById(R.id.business_secondWebView);
		// The page shows its loading dialog on start, and a pull-to-refresh on the web view's
		// layout closes it.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		WebScreensTest.pullToRefresh(second, R.id.business_secondeRefreshLayout, R.id.business_secondWebView);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A load error reported to the page's WebViewClient shows an alert reading 加载出错.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", url(second));
		assertEquals("加载出错", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Logs in on the login screen's business tab and starts the BusinessActivity it opens. */
	private static BusinessActivity loginBusiness(String name, String password) throws Exception {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		login.findViewById(R.id.Login_BusinessLin).performClick();
		AppHelper.submit(login, name, password);
		// Waiting for the started intent means the server has answered; building BusinessActivity
		// from that intent passes on its extras.
		Intent in = next(login);
		assertEquals(BusinessActivity.class.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(BusinessActivity.class, in).setup().get();
	}

	private static Intent next(Activity activity) throws Exception {
		// Peeking while polling leaves the intent queued, so the following get returns and
		// consumes it; the wait gives up after ten seconds.
		AppHelper.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String store(String name) {
		// Each login entry is its own preferences file with a key of the same name; the result is
		// null when nothing is stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
	}

	private static String url(Activity activity) {
		// The last URL the second page loaded, read from the web view's shadow.
		return shadowOf((WebView) activity.findViewById(R.id.business_secondWebView)).getLastLoadedUrl();
	}

}
