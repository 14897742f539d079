/*
 * Starts the resource centre the way the system launcher would and checks its two-page pager. The
 * screen opens on page 1 with a black header and status bar, a bold tab and the search icon
 * hidden. Page 0 turns both white, bolds its own tab and shows search. Tab clicks, horizontal
 * swipes and a hide-then-show of the root fragment move between the two states. Page 1 lists the
 * course demos the TestServer answers, and a refused answer must surface as a toast. A down-left
 * swipe on page 1 sends one course-check request, while a flat left swipe sends none.
 */
package com.galmetra.android.defaults.res.ui;

import static com.galmetra.android.defaults.TestServer.idle;
import static com.galmetra.android.defaults.TestServer.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.TestServer;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ResIndexActivityTest {
	/**
	 * setUp answers this path with two named demos; aFailedCourseDemoRequestShowsTheMessage
	 * replaces that answer with refuse before it launches.
	 */
	private static final String COURSE_DEMOS = "course/courseDemoList";
	private TestServer mServer;

	@Before
	public void setUp() throws Exception {
		mServer = new TestServer();
		mServer.answer(COURSE_DEMOS, list("name", "演示课一", "演示课二"));
	}

	@After
	public void tearDown() throws Exception {
		mServer.shutdown();
	}

	/** Starts the app as Android does, from the manifest's launcher Intent. */
	private static ResIndexActivity launch() throws Exception {
		// Resolving the manifest's launcher Intent means the cast below throws if the launcher
		// activity is ever anything other than ResIndexActivity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResIndexActivity activity = (ResIndexActivity) Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// Lets the course-demo answer be applied before any test reads the views.
		idle();
		return activity;
	}

	private static ViewPager pager(ResIndexActivity activity) {
		return (ViewPager) activity.findViewById(R.id.res_index_res_viewpager);
	}

	private static int headerColor(ResIndexActivity activity) {
		// The header background must be a ColorDrawable, or this cast throws.
		return ((ColorDrawable) activity.findViewById(R.id.res_index_parent_rl).getBackground()).getColor();
	}

	private static boolean bold(ResIndexActivity activity, int tabId) {
		// Counts as bold only when the style is exactly BOLD, so BOLD_ITALIC would fail.
		return ((TextView) activity.findViewById(tabId)).getTypeface().getStyle() == Typeface.BOLD;
	}

	/**
	 * The home state that launch, the swipe and a fragment re-show must all reach: page 1, opaque
	 * black 0xFF000000 header and status bar, bold tab label, and search icon GONE.
	 */
	private static void assertOnShuaKe(ResIndexActivity activity) {
		assertEquals(1, pager(activity).getCurrentItem());
		assertEquals(0xFF000000, headerColor(activity));
		assertEquals(0xFF000000, activity.getWindow().getStatusBarColor());
		assertTrue(bold(activity, R.id.res_index_shuake_tv));
		assertEquals(View.GONE, activity.findViewById(R.id.res_search).getVisibility());
	}

	/**
	 * Sends a down, five evenly spaced moves 20 ms apart, and an up at 120 ms; for example, from
	 * x=900 to x=100 the moves land at 740, 580, 420, 260 and 100.
	 */
	private static void drag(View view, float startX, float startY, float endX, float endY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, startX, startY, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE,
					startX + (endX - startX) * i / 5, startY + (endY - startY) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, endX, endY, 0));
	}

	@Test
	public void opensOnShuaKeWithTheCourseDemos() throws Exception {
		ResIndexActivity activity = launch();

		assertOnShuaKe(activity);
		// Asks the adapter for page 1's fragment and reads its root view, which must hold one
		// child per answered demo, in order.
		ViewGroup demos = (ViewGroup) ((Fragment) pager(activity).getAdapter().instantiateItem(pager(activity), 1)).getView();
		assertEquals(2, demos.getChildCount());
		assertEquals("演示课一", ((TextView) demos.getChildAt(0)).getText().toString());
	}

	@Test
	public void theTabsAndSwipesSwitchPagesAndHeaders() throws Exception {
		ResIndexActivity activity = launch();

		activity.findViewById(R.id.res_index_res_ll).performClick();
		assertEquals(0, pager(activity).getCurrentItem());
		assertEquals(0xFFFFFFFF, headerColor(activity));
		assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());
		assertTrue(bold(activity, R.id.res_index_res_tv));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.res_search).getVisibility());

		ViewPager pager = pager(activity);
		// A right-to-left drag across 80% of the width moves from page 0 to page 1 and restores
		// every part of the home state.
		drag(pager, pager.getWidth() * 0.9f, 200, pager.getWidth() * 0.1f, 200);
		assertOnShuaKe(activity);
	}

	@Test
	public void theSearchIconOpensTheSearch() throws Exception {
		ResIndexActivity activity = launch();
		activity.findViewById(R.id.res_index_res_ll).performClick();
		activity.findViewById(R.id.res_search).performClick();

		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
	}

	@Test
	public void showingItAgainReturnsToShuaKe() throws Exception {
		ResIndexActivity activity = launch();
		Fragment resIndex = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		activity.findViewById(R.id.res_index_res_ll).performClick();

		// Hiding and then showing the root fragment, each committed synchronously, sends the pager
		// back to page 1 even though page 0 had been chosen.
		activity.getSupportFragmentManager().beginTransaction().hide(resIndex).commitNow();
		activity.getSupportFragmentManager().beginTransaction().show(resIndex).commitNow();
		assertOnShuaKe(activity);
	}

	@Test
	public void aDownLeftSwipeOnShuaKeChecksItsCourse() throws Exception {
		ResIndexActivity activity = launch();
		// Drains the requests made at launch so the checks below see only what the swipes send.
		mServer.takeRequests();

		ViewPager pager = pager(activity);
		// A flat leftward swipe near the bottom edge must send no request.
		drag(pager, pager.getWidth() * 0.5f, pager.getHeight() - 10, pager.getWidth() * 0.1f, pager.getHeight() - 10);
		idle();
		assertTrue(mServer.takeRequests().isEmpty());

		// This drag moves down by the full pager width while moving left by 70% of it, and it is
		// the only one that must send the course check.
		drag(pager, pager.getWidth() * 0.9f, 100, pager.getWidth() * 0.2f, 100 + pager.getWidth());
		idle();

		// Exactly one request: a GET with this courseId and isSelected=true.
		assertEquals(Collections.singletonList("/els/checkUserCanLoadCourse.do?courseId=0847118175927c3ff33d562048d6da30&isSelected=true"),
				mServer.takeRequests());
	}

	@Test
	public void aFailedCourseDemoRequestShowsTheMessage() throws Exception {
		// The refusal message itself must become the launch toast.
		mServer.refuse(COURSE_DEMOS, "课程演示暂不可用");
		launch();
		assertEquals("课程演示暂不可用", ShadowToast.getTextOfLatestToast());
	}
}
