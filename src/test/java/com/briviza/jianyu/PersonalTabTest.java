/*
 * Robolectric tests of the personal tab on HomePageActivity and the settings screens behind it.
 * Each test starts a fresh local server, and most log a user in through the login screen before
 * tapping the tab's grids, head image and settings rows. Started activities are read back from the
 * shadow's queue, and gallery and crop results are fed back with receiveResult.
 */
package com.briviza.jianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.fragment.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab, its head image and the settings screens of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

	@Before
	public void setUp() throws Exception {
		// Also clears Single's login and resets the ImageLoader, so a served head image is loaded
		// afresh.
		AppHelper.startServer();
	}

	@Test
	public void personalTabShowsUserAndOpensItsPages() throws Exception {
		// a stored user the stand-in does not know, so the refresh at start leaves it as it is
		new PreferencesHelper(RuntimeEnvironment.getApplication(), "isLogin").SaveLoginInfor("[{\"State\":{\"retCode\":"
				+ "\"SUCCESS\",\"retReason\":\"\",\"data\":{\"pid\":\"p9\",\"userName\":\"13900000009\",\"password\":\"x\","
				+ "\"userdetail\":{\"userNike\":\"小明\",\"charm\":0.5,\"amountMoney\":12.5,\"phone\":\"13900000009\"}}}}]");
		// The tab shows the stored nickname, a badge for the charm, the money as text, and the
		// default head image because no userImg is set.
		HomePageActivity home = personalTab();
		assertEquals("小明", AppHelper.text(home, R.id.personal_nickName));
		assertEquals(R.drawable.bange, shadowOf(home.findViewById(R.id.personal_sharmIm).getBackground()).getCreatedFromResId());
		assertEquals("12.5", AppHelper.text(home, R.id.personal_ZongMoney));
		assertEquals(R.drawable.touxiang, shadowOf(home.findViewById(R.id.personal_headImg).getBackground()).getCreatedFromResId());

		// Each row is {grid id, tapped position, expected userGrid extra}: top positions 1 and 2
		// give 1 and 2, and centre positions 0 to 2 give 4 to 6.
		int[][] cells = { { R.id.personal_topGridView, 1, 1 }, { R.id.personal_topGridView, 2, 2 },
				{ R.id.personal_centerGridView, 0, 4 }, { R.id.personal_centerGridView, 1, 5 },
				{ R.id.personal_centerGridView, 2, 6 } };
		for (int[] cell : cells) {
			tap(home.findViewById(cell[0]), cell[1]);
			assertEquals(cell[2], next(home, UserPersonal_GridViewWB.class).getIntExtra("userGrid", 0));
		}
		AdapterView<?> center = home.findViewById(R.id.personal_centerGridView);
		assertEquals("设置", AppHelper.text(center.getChildAt(3), R.id.CtextView1));
		// Centre position 3, the settings cell, opens Personal_Set instead of
		// UserPersonal_GridViewWB.
		tap(center, 3);
		next(home, Personal_Set.class);
		View strip = home.findViewById(R.id.middle_layout);
		assertEquals("派单证书", AppHelper.text(((android.view.ViewGroup) strip).getChildAt(4), R.id.child_name));
		// Tapping the strip opens the userGrid 5 screen, the same extra as centre position 1.
		strip.performClick();
		assertEquals(5, next(home, UserPersonal_GridViewWB.class).getIntExtra("userGrid", 0));
	}

	@Test
	public void croppedHeadImageIsShownUploadedAndServed() throws Exception {
		loginActivity login = AppHelper.loginUser("13900000001", "pw");
		HomePageActivity home = personalTab();
		// A freshly registered user has an empty nickname.
		assertEquals("", AppHelper.text(home, R.id.personal_nickName));
		ImageView head = home.findViewById(R.id.personal_headImg);
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		crop(home, new Intent().putExtra("data", cropped));
		// The cropped bitmap from the data extra is shown at once, before the upload's answer
		// arrives.
		assertSame(cropped, ((BitmapDrawable) head.getDrawable()).getBitmap());
		AppHelper.waitFor(() -> Single.getInstance().getUser().getUserdetail().getUserImg() != null);
		assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
		String img = Single.getInstance().getUser().getUserdetail().getUserImg();
		// The server's path for the upload is stored both in Single's user and in the saved login.
		assertTrue(img.startsWith("/upload/"));
		assertEquals(img, UserAccountTest.stored(login).getUserdetail().getUserImg());

		// the app started again shows the uploaded image from the image base
		ImageView served = personalTab().findViewById(R.id.personal_headImg);
		// Waiting for a drawable covers the asynchronous image download.
		AppHelper.waitFor(() -> served.getDrawable() != null);
		assertNotNull(served.getDrawable());

		// With no server the same crop still ends in the upload failure toast.
		AppHelper.stopServer();
		crop(home, new Intent().putExtra("data", cropped));
		AppHelper.waitToast("修改头像失败");
	}

	@Test
	public void cancelledCameraOrCropWithoutPictureChangesNothing() throws Exception {
		AppHelper.loginUser("13900000003", "pw");
		HomePageActivity home = personalTab();
		// Robolectric can't start 拍照's camera intent, so its cancelled result is handed straight to the tab
		shadowOf(home).clearNextStartedActivities();
		for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
			if (tab instanceof PersonalFragment) {
				// A cancelled result for request code 2 must start no activity, as checked next.
				tab.onActivityResult(2, Activity.RESULT_CANCELED, null);
			}
		}
		assertNull(shadowOf(home).getNextStartedActivity());

		// A crop result with only EXTRA_OUTPUT and no data extra leaves the head image empty, and
		// no new toast replaces the login one.
		crop(home, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("content://media/external/images/media/2")));
		assertNull(((ImageView) home.findViewById(R.id.personal_headImg)).getDrawable());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsListPrivacyAndLogout() throws Exception {
		AppHelper.loginUser("13900000002", "pw");
		Personal_Set set = Robolectric.buildActivity(Personal_Set.class).setup().get();
		ListView list = set.findViewById(R.id.personal_set_listView);
		// Three rows: row 0 opens userGrid 7, and row 1 opens the privacy screen, which shows the
		// user's phone.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("隐私与安全", AppHelper.text(list.getChildAt(1), R.id.personal_listview_TV));
		assertEquals(R.drawable.privacy, shadowOf(list.getChildAt(1).findViewById(R.id.personal_listview_fristImg)
				.getBackground()).getCreatedFromResId());
		tap(list, 0);
		assertEquals(7, next(set, UserPersonal_GridViewWB.class).getIntExtra("userGrid", 0));
		tap(list, 1);
		Personal_Privacy privacy = Robolectric.buildActivity(Personal_Privacy.class, next(set, Personal_Privacy.class))
				.setup().get();
		assertEquals("13900000002", AppHelper.text(privacy, R.id.personal_privacy_Phone));

		set.findViewById(R.id.personal_listview_fristRelaexit).performClick();
		// The negative button keeps the login: the screen stays open and isLogin is still stored.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the work posted by the dialog click before the checks.
		idle();
		assertFalse(set.isFinishing());
		assertNotNull(new PreferencesHelper(set, "isLogin").GetInfor());
		set.findViewById(R.id.personal_listview_fristRelaexit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive 退出 button clears isLogin and returns to HomePageActivity, which offers the
		// login button again.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(new PreferencesHelper(set, "isLogin").GetInfor());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next(set, HomePageActivity.class))
				.setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.Home_LoginBtn).getVisibility());
	}

	/** Taps the head, picks 相册, and returns a picture and then the crop's result to the app. */
	private static void crop(HomePageActivity home, Intent result) {
		home.findViewById(R.id.personal_headImg).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拍照", pick.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("相册", pick.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		pick.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the click handler start the gallery picker.
		idle();
		Intent picker = shadowOf(home).getNextStartedActivity();
		// The picker's result must be delivered first, because only then does the app start the
		// crop intent read next.
		shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(home).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, result);
	}

	private static HomePageActivity personalTab() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.Homepage_personalLin).performClick();
		// Idling completes the tab switch before the caller looks for its views.
		idle();
		return home;
	}

	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static Intent next(Activity activity, Class<?> screen) {
		// Consumes the next started intent and checks which screen it targets.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void tap(View adapterView, int position) {
		AdapterView<?> grid = (AdapterView<?>) adapterView;
		// Passes the child at that position as the clicked view, and the position as the id too.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

}
