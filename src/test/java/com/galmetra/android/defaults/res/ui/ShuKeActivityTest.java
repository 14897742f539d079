/*
 * Tests the ShuKe vertical video feed. videos(first, count) builds a JSON page of videos numbered
 * by index with resourceId c plus that index, and start answers the video list with it before
 * launching. The feed asks for pages of 5 by pageNo, and pulling up past the last page loads the
 * next one until a page shorter than 5 shows the end. Tapping a video toggles a play icon. The
 * details icon checks the course and either opens it or toasts the server's message or the HTTP
 * error. The players are copied from the adapter so the test can prove that destroy stops them
 * all. The last test detaches presenters and then fires their failure callbacks, and passes as
 * long as nothing throws.
 */
package com.galmetra.android.defaults.res.ui;

import static com.galmetra.android.defaults.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.TestServer;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.res.presenter.ResShuKePresenter;
import com.galmetra.android.defaults.res.presenter.ShuKePresenter;
import com.galmetra.android.defaults.res.widget.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShuKeActivityTest {
	private static final String VIDEOS = "video/listVideoInfo.do";
	private static final String COURSE_CHECK = "els/checkUserCanLoadCourse.do";
	private TestServer mServer;

	@Before
	public void setUp() throws Exception {
		mServer = new TestServer();
	}

	@After
	public void tearDown() throws Exception {
		mServer.shutdown();
	}

	/**
	 * For example, videos(6, 2) gives two entries with resourceId c6 and c7, each with
	 * selectedCourse true; a comma goes before every entry except the first.
	 */
	private static String videos(int first, int count) {
		StringBuilder json = new StringBuilder("[");
		for (int i = first; i < first + count; i++) {
			json.append(i > first ? "," : "").append("{\"videoName\":\"视频").append(i).append("\",\"description\":\"简介")
					.append(i).append("\",\"videoUrl\":\"http://v/").append(i).append(".mp4\",\"resourceId\":\"c")
					.append(i).append("\",\"selectedCourse\":true}");
		}
		return json.append("]").toString();
	}

	private ShuKeActivity start(String firstPage) throws Exception {
		// The answer is set before the activity is built so the first request gets it, and idle
		// then applies it.
		mServer.answer(VIDEOS, firstPage);
		ShuKeActivity activity = Robolectric.buildActivity(ShuKeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShuKeActivity.class)).setup().get();
		idle();
		return activity;
	}

	private static VerticalViewPager pager(ShuKeActivity activity) {
		return (VerticalViewPager) activity.findViewById(R.id.vertical_view_pager);
	}

	/** An upward drag on the pager, which pulls past the last page. */
	private static void pullUp(VerticalViewPager pager) {
		// Starts at 80% of the height, moves up 60 px every 10 ms for five moves, and lifts 300 px
		// above the start.
		long time = SystemClock.uptimeMillis();
		float x = pager.getWidth() / 2f;
		float y = pager.getHeight() * 0.8f;
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	@Test
	public void showsTheFirstPageOfVideos() throws Exception {
		ShuKeActivity activity = start(videos(1, 5));

		// The first request asks for page 1 with size 5.
		assertEquals(Collections.singletonList("/" + VIDEOS + "?pageNo=1&pageSize=5"), mServer.takeRequests());
		View firstPage = pager(activity).findViewById(0);
		assertEquals("视频1", ((TextView) firstPage.findViewById(R.id.res_shuake_els_title)).getText().toString());
		assertEquals("简介1", ((TextView) firstPage.findViewById(R.id.res_shuake_els_introduce)).getText().toString());
	}

	@Test
	public void pullingPastTheLastPageLoadsTheNextUntilAShortOne() throws Exception {
		ShuKeActivity activity = start(videos(1, 5));
		VerticalViewPager pager = pager(activity);
		mServer.takeRequests();
		// The second page holds only 2 videos, fewer than pageSize 5.
		mServer.answer(VIDEOS, videos(6, 2));

		// Jumps without animation to the last of the 5 loaded videos, so the pull goes past it.
		pager.setCurrentItem(4, false);
		pullUp(pager);
		idle();

		assertEquals(Collections.singletonList("/" + VIDEOS + "?pageNo=2&pageSize=5"), mServer.takeRequests());
		// 5 + 2 = 7 pages after the second load.
		assertEquals(7, pager.getAdapter().getCount());

		pager.setCurrentItem(6, false);
		Thread.sleep(1000);
		pullUp(pager);
		idle();

		// Page 2 returned 2 videos, fewer than 5, so pulling past page 6 shows a toast instead of
		// asking for page 3.
		assertEquals("到底了", ShadowToast.getTextOfLatestToast());
		assertTrue(mServer.takeRequests().isEmpty());
	}

	@Test
	public void tappingTheVideoTogglesPlay() throws Exception {
		ShuKeActivity activity = start(videos(1, 5));
		View video = pager(activity).findViewById(0).findViewById(R.id.res_shuake_video_view_new);
		assertEquals(0, visiblePlayIcons(activity));

		// The first tap shows one play icon, and the second tap hides it again.
		video.performClick();
		assertEquals(1, visiblePlayIcons(activity));

		video.performClick();
		assertEquals(0, visiblePlayIcons(activity));
	}

	/**
	 * Counts visible play icons on every child the pager holds, not only on the current page.
	 */
	private static int visiblePlayIcons(ShuKeActivity activity) {
		int visible = 0;
		VerticalViewPager pager = pager(activity);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.res_shuake_play_img).getVisibility() == View.VISIBLE) {
				visible++;
			}
		}
		return visible;
	}

	@Test
	public void detailsOpensTheCourseOrShowsWhyNot() throws Exception {
		ShuKeActivity activity = start(videos(1, 5));
		View details = pager(activity).findViewById(0).findViewById(R.id.res_shuake_details_img);
		mServer.takeRequests();

		// A good answer opens AppWebViewActivity at courseUrl after a check for courseId c1, the
		// first video's resourceId.
		mServer.answer(COURSE_CHECK, "{\"courseName\":\"课程1\",\"courseUrl\":\"http://course/c1\"}");
		details.performClick();
		idle();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppWebViewActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://course/c1", opened.getStringExtra("url"));
		assertEquals(Arrays.asList("/" + COURSE_CHECK + "?courseId=c1&isSelected=true"), mServer.takeRequests());

		mServer.refuse(COURSE_CHECK, "您没有学习该课程的权限");
		details.performClick();
		idle();
		// A refusal toasts the server's message.
		assertEquals("您没有学习该课程的权限", ShadowToast.getTextOfLatestToast());

		mServer.fail(COURSE_CHECK);
		details.performClick();
		idle();
		// A failure toasts the HTTP status text.
		assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
		// The successful open was already taken above, so this null also proves neither the
		// refusal nor the failure started an activity.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFailedVideoRequestLeavesAnEmptyFeed() throws Exception {
		mServer.fail(VIDEOS);
		// Starts with no extras; after the failed list the activity stays open with zero pages.
		ShuKeActivity activity = Robolectric.buildActivity(ShuKeActivity.class).setup().get();
		idle();

		assertFalse(activity.isFinishing());
		assertEquals(0, pager(activity).getAdapter().getCount());
	}

	@Test
	public void playersOutliveALeaveAndAllStopOnClose() throws Exception {
		mServer.answer(VIDEOS, videos(1, 5));
		ActivityController<ShuKeActivity> controller = Robolectric.buildActivity(ShuKeActivity.class).setup();
		idle();
		ShuKeActivity activity = controller.get();

		// A full leave-and-return cycle runs before playing, so the players must survive it.
		controller.pause().stop().restart().start().resume();
		pager(activity).findViewById(0).findViewById(R.id.res_shuake_video_view_new).performClick();
		assertEquals(1, visiblePlayIcons(activity));

		// Copies the adapter's player list before destroy, so the loop checks the same players
		// even if the list is emptied.
		List<ShuKeActivity.PlayerInfo> players = new ArrayList<>(((ShuKeActivity.MyPagerAdapter) pager(activity).getAdapter()).playerInfoList);
		// More than one player exists, so pages beyond the first hold players too.
		assertTrue(players.size() > 1);
		controller.pause().stop().destroy();
		for (ShuKeActivity.PlayerInfo info : players) {
			// Resuming each player after destroy must not make it play, which shows every player
			// was stopped for good.
			info.txVodPlayer.resume();
			assertFalse(info.txVodPlayer.isPlaying());
		}
	}

	@Test
	public void detachedPresentersIgnoreLateFailures() throws Exception {
		// Built on a started activity, then detached before the late failure callback arrives.
		ShuKePresenter shuKePresenter = new ShuKePresenter(start(videos(1, 5)));
		shuKePresenter.detachView();
		shuKePresenter.getVideoInfoVOListFailed();

		// Built on a new fragment that was never attached, and detached before its failure
		// callback.
		ResShuKePresenter resShuKePresenter = new ResShuKePresenter(ResShuKeFragment.newInstance());
		resShuKePresenter.detachView();
		resShuKePresenter.getCourseDemoListFailed(new AppErrorInfo("课程演示暂不可用"));
	}
}
