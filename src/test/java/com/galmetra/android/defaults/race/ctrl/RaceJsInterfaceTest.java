/*
 * Calls the race page's JavaScript bridge directly, as the page's script would, and checks what
 * happens to the hosting RaceWebViewActivity: it closes, its share button is shown or hidden, and
 * a three-item share dialog either starts an activity in the com.tencent.mm package or posts to
 * the colleague-circle endpoint. setUp opens the activity with a url extra and takes the bridge
 * from the WebView under the name "RaceJsInterface", so every test drives the instance the page
 * itself would see. Each test gets a fresh TestServer that records requests, and tearDown shuts it
 * down.
 */
package com.galmetra.android.defaults.race.ctrl;

import static com.galmetra.android.defaults.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.TestServer;
import com.galmetra.android.defaults.race.ui.RaceWebViewActivity;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RaceJsInterfaceTest {
	private TestServer mServer;
	private RaceWebViewActivity mActivity;
	private RaceJsInterface mBridge;

	@Before
	public void setUp() throws Exception {
		mServer = new TestServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaceWebViewActivity.class);
		intent.putExtra("url", "http://race.example/1");
		mActivity = Robolectric.buildActivity(RaceWebViewActivity.class, intent).setup().get();
		// The bridge is taken from the shadow WebView by its registered JavaScript name instead of
		// being built, so it is bound to this activity's views.
		mBridge = (RaceJsInterface) shadowOf((WebView) mActivity.findViewById(R.id.app_webview))
				.getJavascriptInterface("RaceJsInterface");
	}

	@After
	public void tearDown() throws Exception {
		mServer.shutdown();
	}

	@Test
	public void goToHomePageCloses() {
		mBridge.goToHomePage();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void thePageShowsAndHidesTheShareButton() {
		View shareBtn = mActivity.findViewById(R.id.app_webview_share_btn);
		mBridge.shareToRace(true);
		assertEquals(View.VISIBLE, shareBtn.getVisibility());
		mBridge.shareToRace(false);
		assertEquals(View.GONE, shareBtn.getVisibility());

		// Hiding wins over an earlier show: after shareToRace(true), imRacingHideShare(true) still
		// leaves the button GONE.
		mBridge.shareToRace(true);
		mBridge.imRacingHideShare(true);
		assertEquals(View.GONE, shareBtn.getVisibility());
	}

	/**
	 * Every call shares the same title, text, link, image, share id r1 and type, and the dialog
	 * must hold exactly three items; item 0 and 1 pick the two com.tencent.mm scenes, and item 2
	 * picks the colleague circle.
	 */
	private void shareAndChoose(int item) {
		mBridge.shareToOther("比赛一", "来看比赛", "http://race.example/1", "http://race.example/1.png", "r1", "race");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(item);
	}

	@Test
	public void wechatSharesCarryTheTitleAndLink() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Adds a stub com.tencent.mm package to the shadow PackageManager so it looks installed
		// when a share chooses it.
		shadowOf(mActivity.getPackageManager()).installPackage(wechat);

		shareAndChoose(0);
		assertWechatGot(0);
		shareAndChoose(1);
		assertWechatGot(1);
	}

	private void assertWechatGot(int scene) {
		// Takes the next started Intent, so each share has to be checked before the next share
		// starts another one.
		Intent sent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		assertEquals("比赛一", sent.getStringExtra("_wxobject_title"));
		assertEquals("http://race.example/1", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
		// 0 a chat, 1 the moments
		assertEquals(scene, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
	}

	@Test
	public void theColleagueCircleShareNeedsItOpen() throws Exception {
		shareAndChoose(2);
		// idle() runs before the toast and the recorded requests are read.
		idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.colleague_circle_unopened),
				ShadowToast.getTextOfLatestToast());
		// With the colleague-circle flag unset, the toast appears and nothing is posted.
		assertTrue(mServer.takeRequests().isEmpty());

		// Saving the flag as true opens the path, so the second attempt posts a form body.
		TbcSharedpreferences.save(WelcomeLocalDataSource.ENABLED_COLLEAGUE, true);
		shareAndChoose(2);
		idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		String posted = mServer.takeRequests().get(0);
		// Requests are recorded as path, a space, then the body; shareId is r1, the fifth argument
		// in shareAndChoose.
		assertTrue(posted, posted.startsWith("/sns/shareToColleagueCircle.do shareId=r1&"));
		assertTrue(posted, posted.contains("&url=http%3A%2F%2Frace.example%2F1&"));
	}
}
