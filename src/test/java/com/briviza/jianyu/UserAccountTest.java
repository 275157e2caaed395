/*
 * Tests login, registration, the stored login, password change and the network monitor. Accounts
 * are created or changed by posting txcode requests straight to the servlets through
 * AppHelper.post; the screens are then driven by setting EditText contents and clicking. Success
 * is judged by the user held in Single, the login JSON saved in the isLogin preferences, and the
 * next started activity. Failure is judged by the latest toast. Answers come back on other
 * threads, so the tests wait with AppHelper.waitFor and waitToast.
 */
package com.briviza.jianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.model.JzUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login, registration, stored login, UserAlterPwd and the network monitor. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
	}

	@Test
	public void loginStoresUserOrNamesTheFault() throws Exception {
		// U010001 registers the phone with password pw directly on the server, so the screen's
		// login then succeeds or fails on the password alone.
		AppHelper.post("UserRegisterServlet", "txcode", "U010001", "tel", "13800000001", "userPwd", "pw", "inviter", "");
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		// A wrong password produces the toast that gives the reason, and leaves Single without a
		// user.
		AppHelper.submit(login, "13800000001", "bad");
		AppHelper.waitToast("登录失败,用户名或密码错误");
		assertNull(Single.getInstance().getUser());

		AppHelper.submit(login, "13800000001", "pw");
		// The login answer arrives on another thread, so the test waits for Single to hold a user
		// before checking the toast, the stored JSON and the start of HomePageActivity.
		AppHelper.waitFor(() -> Single.getInstance().getUser() != null);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000001", stored(login).getUserdetail().getPhone());
		assertEquals(HomePageActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());

		login = Robolectric.buildActivity(loginActivity.class).setup().get();
		// With the server stopped, the request cannot complete and the toast is the shorter 登录失败,
		// with no reason given.
		AppHelper.stopServer();
		AppHelper.submit(login, "13800000001", "pw");
		AppHelper.waitToast("登录失败");
	}

	@Test
	public void loginFromThePromptGoesBackHome() {
		// d=10 is the extra the home screen's login prompt sets. Backing out then leads home with
		// dd=11, which TabsTest shows keeps the pager on page 0 rather than reopening the prompt.
		loginActivity login = Robolectric.buildActivity(loginActivity.class,
				new Intent().putExtra("d", 10)).setup().get();
		login.onBackPressed();
		Intent home = next(login);
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(11, home.getIntExtra("dd", 0));
	}

	@Test
	public void registrationChecksPhoneCodeAndPasswords() throws Exception {
		// Registering this phone first means the code request for it meets the duplicate-phone
		// answer.
		AppHelper.post("UserRegisterServlet", "txcode", "U010001", "tel", "13800000002", "userPwd", "pw", "inviter", "");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		TextView codeBtn = reg.findViewById(R.id.phone_Btn);
		// A ten-digit number is refused at once with a toast, so there is nothing to wait for.
		type(reg, R.id.Register_UserNameED, "1380000000");
		codeBtn.performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.Register_UserNameED, "13800000002");
		codeBtn.performClick();
		AppHelper.waitToast("手机号已存在");
		// No code is kept when the phone is already taken.
		assertNull(reg.phoneCode);

		type(reg, R.id.Register_UserNameED, "13800000003");
		codeBtn.performClick();
		// Once a code is sent, the button counts down from 59秒 and stays unclickable during the
		// count.
		AppHelper.waitFor(() -> "59秒".equals(codeBtn.getText().toString()));
		assertEquals("59秒", codeBtn.getText().toString());
		assertFalse(codeBtn.isClickable());
		// phoneCode is read from the activity itself; the x prefix makes it wrong. The code toast
		// appears while the passwords are still empty, so the code is checked first.
		type(reg, R.id.phone_code, "x" + reg.phoneCode);
		reg.findViewById(R.id.Register_Btn).performClick();
		assertEquals("短信验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.phone_code, reg.phoneCode);
		// Only the first password is filled and the repeat is still empty, so the mismatch toast
		// shows.
		type(reg, R.id.Register_UserPwdED, "pw");
		reg.findViewById(R.id.Register_Btn).performClick();
		assertEquals("密码为空或不一致，请重新输入", ShadowToast.getTextOfLatestToast());

		// someone else takes the phone between the check and the sign-up
		AppHelper.post("UserRegisterServlet", "txcode", "U010001", "tel", "13800000003", "userPwd", "x", "inviter", "");
		type(reg, R.id.Register_UserPwdED_Rept, "pw");
		// The phone is now taken on the server, so the sign-up fails with 系统繁忙 and no user is set.
		reg.findViewById(R.id.Register_Btn).performClick();
		AppHelper.waitToast("系统繁忙");
		assertNull(Single.getInstance().getUser());
		endCountdown(reg);
	}

	@Test
	public void registrationLogsTheNewUserIn() throws Exception {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		// The register link starts RegisterActivity, which is built from that same intent.
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
		type(reg, R.id.Register_UserNameED, "13800000004");
		reg.findViewById(R.id.phone_Btn).performClick();
		// Waits for the code itself to arrive rather than for the countdown text.
		AppHelper.waitFor(() -> reg.phoneCode != null);
		type(reg, R.id.phone_code, reg.phoneCode);
		type(reg, R.id.Register_UserPwdED, "pw4");
		type(reg, R.id.Register_UserPwdED_Rept, "pw4");
		reg.findViewById(R.id.Register_Btn).performClick();
		AppHelper.waitFor(() -> Single.getInstance().getUser() != null);

		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The stored login keeps the password that was just chosen.
		assertEquals("pw4", stored(reg).getPassword());
		assertEquals(HomePageActivity.class.getName(), next(reg).getComponent().getClassName());
		assertTrue(reg.isFinishing());
		endCountdown(reg);
	}

	@Test
	public void storedLoginIsRestoredThenRefreshed() throws Exception {
		AppHelper.post("UserRegisterServlet", "txcode", "U010001", "tel", "13800000005", "userPwd", "old", "inviter", "");
		// U010002 on UserRegisterServlet is the login request. Its raw answer is saved in the
		// isLogin preferences to stand for an earlier session.
		String answer = AppHelper.post("UserRegisterServlet", "txcode", "U010002", "tel", "13800000005", "userPwd", "old");
		Context app = RuntimeEnvironment.getApplication();
		new PreferencesHelper(app, "isLogin").SaveLoginInfor(answer);
		String pid = stored(app).getPid();
		// The password is then changed on the server, so the stored copy still holds old.
		AppHelper.post("JzUserServlet", "txcode", "U010002", "pid", pid, "UserName", "13800000005", "oldPassword", "old", "password", "new");

		// HomePageActivity restores the user from storage during setup and hides the login button.
		// It then refreshes the user in the background until new appears both in Single and in
		// storage.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals(pid, Single.getInstance().getUser().getPid());
		assertEquals(View.GONE, home.findViewById(R.id.Home_LoginBtn).getVisibility());
		AppHelper.waitFor(() -> "new".equals(Single.getInstance().getUser().getPassword()));
		assertEquals("new", stored(app).getPassword());

		// With a user restored, the personal tab opens page 3 and no login dialog is created.
		home.findViewById(R.id.Homepage_personalLin).performClick();
		assertEquals(3, ((ViewPager) home.findViewById(R.id.homePage_view_pager)).getCurrentItem());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void userAlterPwdChecksThenChanges() throws Exception {
		AppHelper.loginUser("13800000006", "old");
		UserAlterPwd alter = alterPwd();
		AppHelper.emptyOrWrongOldRefused(alter, "bad", "new");
		((EditText) alter.findViewById(R.id.Business_OldPwd)).setText("old");
		// The title bar's right text submits the change.
		alter.findViewById(R.id.title_rightTv).performClick();
		AppHelper.waitToast("修改密码成功");
		assertTrue(alter.isFinishing());
		// A login with new succeeds, showing that the server stored the change.
		assertTrue(AppHelper.post("UserRegisterServlet", "txcode", "U010002", "tel", "13800000006", "userPwd", "new")
				.contains("SUCCESS"));

		// changed again on another phone: the server refuses the old password this one still knows
		AppHelper.post("JzUserServlet", "txcode", "U010002", "pid", Single.getInstance().getUser().getPid(),
				"oldPassword", "new", "password", "elsewhere");
		// A new screen is built because the first one finished after its success.
		AppHelper.refusedThenNoServer(alterPwd(), "new");
	}

	@Test
	public void unreadableAnswerCountsAsFailure() {
		JsonHelper json = new JsonHelper();
		// An empty answer cannot be parsed: the user parse returns null, and the result code falls
		// back to FAIL instead of throwing.
		assertNull(json.getUserJson(""));
		assertEquals("FAIL", ((ResultCode) json.getResultCode("")).getRetCode());
	}

	@Test
	public void networkMonitorToastsOnlyWhenAllNetworksAreDown() {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile has no info but Wi-Fi is connected, so one network is up and no toast may appear.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The receiver runs on the main looper, so the looper is idled before checking.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());

		// Once Wi-Fi is gone too, the monitor toasts. A count of 1 also proves the first broadcast
		// showed nothing.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("网络断开!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/**
	 * Runs the 60 s countdown out, so that its thread's posts don't reach the main looper of the tests
	 * after this one.
	 */
	private static void endCountdown(RegisterActivity reg) throws InterruptedException {
		// Zeroing the private countdown lets the countdown thread finish early; the button's
		// resend text shows it has ended.
		ReflectionHelpers.setField(reg, "countdown", 0);
		TextView codeBtn = reg.findViewById(R.id.phone_Btn);
		AppHelper.waitFor(() -> "重发验证码".equals(codeBtn.getText().toString()));
	}

	private static UserAlterPwd alterPwd() {
		return Robolectric.buildActivity(UserAlterPwd.class,
				new Intent(RuntimeEnvironment.getApplication(), UserAlterPwd.class)).setup().get();
	}

	static JzUser stored(Context context) {
		// Reads the login JSON saved under isLogin and parses it back into a JzUser.
		return (JzUser) new JsonHelper().getUserJson(new PreferencesHelper(context, "isLogin").GetInfor());
	}

	static Intent next(android.app.Activity activity) {
		// Takes the next start from Robolectric's queue, so each call returns a different intent.
		return shadowOf(activity).getNextStartedActivity();
	}


	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
