package com.briviza.jianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briviza.Utils.Single;
import com.briviza.stubs.JzServiceStub;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Shared by the tests: a fresh server stand-in for each test, and logging in through the app. */
public final class AppHelper {
	private static JzServiceStub server;

	/** Starts a fresh stand-in on this JVM's port, points Constant at it and forgets the last login. */
	public static void startServer() throws Exception {
		if (System.getProperty("jianyu.web") == null) {
			try (ServerSocket free = new ServerSocket(0)) {
				System.setProperty("jianyu.web", "http://127.0.0.1:" + free.getLocalPort());
				System.setProperty("jianyu.service", System.getProperty("jianyu.web"));
			}
		}
		if (server != null) {
			server.stop();
		}
		String web = System.getProperty("jianyu.web");
		server = new JzServiceStub(Integer.parseInt(web.substring(web.lastIndexOf(':') + 1)),
				Paths.get("stubs/server/businesses.json"));
		server.start();
		Single.getInstance().setUser(null);
		Single.getInstance().setBusiness(null);
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Stops the stand-in, so that the app finds no server. */
	public static void stopServer() {
		server.stop();
	}

	/** Idles the main looper until done holds or ten seconds pass. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Posts a form to a servlet of the stand-in and returns its answer. */
	public static String post(String servlet, String... fields) throws InterruptedException {
		RequestParams params = new RequestParams();
		for (int i = 0; i < fields.length; i += 2) {
			params.addBodyParameter(fields[i], fields[i + 1]);
		}
		final String[] answer = new String[1];
		new HttpUtils().send(HttpRequest.HttpMethod.POST, System.getProperty("jianyu.service") + "/jz_service/" + servlet,
				params, new RequestCallBack<String>() {
					public void onSuccess(ResponseInfo<String> info) {
						answer[0] = info.result;
					}

					public void onFailure(HttpException error, String msg) {
						answer[0] = msg;
					}
				});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** Registers a user on the stand-in and logs in on the login screen's user tab. */
	public static loginActivity loginUser(String tel, String password) throws InterruptedException {
		post("UserRegisterServlet", "txcode", "U010001", "tel", tel, "userPwd", password, "inviter", "");
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		submit(login, tel, password);
		waitFor(() -> Single.getInstance().getUser() != null);
		return login;
	}

	/** Types the name and password into the login screen and taps 登录. */
	public static void submit(loginActivity login, String name, String password) {
		type(login.findViewById(R.id.loginUser), name);
		type(login.findViewById(R.id.loginPwd), password);
		login.findViewById(R.id.login_btnOK).performClick();
	}

	/** Waits for a toast, then checks it is the latest. */
	public static void waitToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * On a password screen, taps 确认修改 with no old password, then with no new one, then with a wrong old
	 * one, and checks each is refused on the phone.
	 */
	public static void emptyOrWrongOldRefused(Activity alter, String wrongOld, String newPassword) {
		EditText oldPwd = alter.findViewById(R.id.Business_OldPwd), newPwd = alter.findViewById(R.id.Business_NewPwd);
		View ok = alter.findViewById(R.id.title_rightTv);
		ok.performClick();
		assertEquals("不能为空", oldPwd.getError().toString());
		oldPwd.setText(wrongOld);
		ok.performClick();
		assertEquals("不能为空", newPwd.getError().toString());
		newPwd.setText(newPassword);
		ok.performClick();
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * On a password screen, types the old password and a new one and taps 确认修改: the server refuses it, so
	 * 修改密码失败 shows and the dialog closes; then the same tap with no server.
	 */
	public static void refusedThenNoServer(Activity alter, String oldPassword) throws InterruptedException {
		((EditText) alter.findViewById(R.id.Business_OldPwd)).setText(oldPassword);
		((EditText) alter.findViewById(R.id.Business_NewPwd)).setText("other");
		alter.findViewById(R.id.title_rightTv).performClick();
		waitToast("修改密码失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		stopServer();
		alter.findViewById(R.id.title_rightTv).performClick();
		waitToast("修改密码失败");
	}

	/** The text of the view id under root, an Activity or a View. */
	public static String text(Object root, int id) {
		View view = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static void type(View customUser, String text) {
		((EditText) customUser.findViewById(R.id.custom_user_editext)).setText(text);
	}
}
