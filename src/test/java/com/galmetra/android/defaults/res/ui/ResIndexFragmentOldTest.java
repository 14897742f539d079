/*
 * Checks page 0 of the resource centre, built from six server lists: latest courses, subjects,
 * recommended courses, live sessions, mobile apps and promotions. A section with items is shown
 * with one row per item. A failed request hides its section, an unanswered one stays hidden, and
 * an empty app list leaves that RecyclerView with no adapter. Promotions fill a banner pager that
 * wraps around: with more than one item it holds two extra copies and starts on page 1, and with
 * one item there are no copies. The "more" buttons and the search views start activities, and each
 * "more" click also posts an event that the test reads back after sorting.
 */
package com.galmetra.android.defaults.res.ui;

import static com.galmetra.android.defaults.TestServer.idle;
import static com.galmetra.android.defaults.TestServer.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.TestServer;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.els.ui.ElsIndexActivity;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResIndexFragmentOldTest {
	/**
	 * Kept as a constant because the banner tests replace this answer.
	 */
	private static final String PROMOTIONS = "csm/listResourcePromotion.do";
	private TestServer mServer;

	@Before
	public void setUp() throws Exception {
		mServer = new TestServer();
		mServer.answer("course/listSpecifiedNumLatestCourse.do", list("courseName", "最新课程一", "最新课程二"));
		mServer.answer("course/listSpecifiedNumLatestSubject.do", list("subjectName", "专题一"));
		mServer.answer("course/listSpecifiedNumberCourse.do", list("courseName", "推荐课程一"));
		mServer.answer("live/listSpecifiedNumLatestLive.do", list("activityName", "直播一"));
		mServer.answer("tam/discoveryMobileApps.do", "[{\"appCode\":\"up_my_course\",\"appName\":\"我的课程\",\"appUrl\":\"http://m/course\"},"
				+ "{\"appCode\":\"els_subject_manage\",\"appName\":\"专题管理\",\"appUrl\":\"http://m/subject\"},"
				+ "{\"appCode\":\"els_course_center\",\"appName\":\"课程中心\",\"appUrl\":\"http://m/els\"}]");
		mServer.answer(PROMOTIONS, list("linkTitle", "推广一", "推广二", "推广三"));
	}

	@After
	public void tearDown() throws Exception {
		mServer.shutdown();
	}

	/** The resource centre as the launcher opens it; page 0 is the resource home page. */
	private ResIndexActivity start() throws Exception {
		ResIndexActivity activity = Robolectric.buildActivity(ResIndexActivity.class).setup().get();
		// Lets all six answers be applied before the sections are read.
		idle();
		return activity;
	}

	private static int items(ResIndexActivity activity, int listId) {
		// Counts adapter items rather than laid-out children, so rows off screen still count.
		return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
	}

	@Test
	public void eachSectionShowsItsItemsAndAnEmptyOneIsHidden() throws Exception {
		ResIndexActivity activity = start();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.res_index_latest_courses).getVisibility());
		assertEquals(2, items(activity, R.id.res_latest_courses_rl));
		assertEquals(1, items(activity, R.id.res_latest_courses_subject_rl));
		assertEquals(1, items(activity, R.id.res_index_recommend_course_rl));
		assertEquals(1, items(activity, R.id.res_latest_live_rl));
		assertEquals(3, items(activity, R.id.res_index_mobile_app_rl));
		RecyclerView latest = (RecyclerView) activity.findViewById(R.id.res_latest_courses_rl);
		assertEquals("最新课程一", ((TextView) latest.getChildAt(0)).getText().toString());
		// no knowledge points answered
		assertEquals(View.GONE, activity.findViewById(R.id.res_index_latest_km).getVisibility());
	}

	@Test
	public void aFailedSectionIsHiddenAndNoAppsLeaveThePageWorking() throws Exception {
		mServer.fail("course/listSpecifiedNumLatestCourse.do");
		mServer.answer("tam/discoveryMobileApps.do", "[]");
		ResIndexActivity activity = start();

		assertEquals(View.GONE, activity.findViewById(R.id.res_index_latest_courses).getVisibility());
		// An empty app list leaves the adapter null rather than set to an empty one, while the
		// other sections are still shown.
		assertNull(((RecyclerView) activity.findViewById(R.id.res_index_mobile_app_rl)).getAdapter());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.res_index_recommend_course).getVisibility());
	}

	/**
	 * Returns the index of the dot whose background was created from banner_selected, or -1 if no
	 * dot has it.
	 */
	private static int selectedDot(ResIndexActivity activity) {
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.res_extend_bar_sliding_pot_layout);
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.banner_selected) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void threeBannersWrapAround() throws Exception {
		ResIndexActivity activity = start();
		ViewPager banner = (ViewPager) activity.findViewById(R.id.res_index_bar_pager);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.res_extend_bar_sliding_pot_layout);

		// With three promotions there are 3 dots and 5 pages, one copy at each end, and the pager
		// starts on page 1, the first real item, with dot 0 lit.
		assertEquals(3, dots.getChildCount());
		assertEquals(5, banner.getAdapter().getCount());
		assertEquals(1, banner.getCurrentItem());
		assertEquals(0, selectedDot(activity));

		// Page 3 is the third real item, so dot 2 lights; page 4 is the trailing copy of the
		// first, so once the scroll settles the pager is back on page 1 with dot 0.
		banner.setCurrentItem(3);
		settle(banner);
		assertEquals(2, selectedDot(activity));
		banner.setCurrentItem(4);
		settle(banner);
		assertEquals(1, banner.getCurrentItem());
		assertEquals(0, selectedDot(activity));
	}

	/** Runs the pager's smooth scroll frame by frame, as drawing would, until it settles. */
	private static void settle(ViewPager pager) {
		// Sixty frames of 16 ms add up to about one second of main-looper time; computeScroll
		// after each frame applies the scroller's progress, as drawing would.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	@Test
	public void oneBannerHasOneDotAndNoCopies() throws Exception {
		// A single promotion gives one dot, one page and no copies, so the pager starts at 0
		// instead of 1.
		mServer.answer(PROMOTIONS, list("linkTitle", "推广一"));
		ResIndexActivity activity = start();
		ViewPager banner = (ViewPager) activity.findViewById(R.id.res_index_bar_pager);

		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.res_extend_bar_sliding_pot_layout)).getChildCount());
		assertEquals(1, banner.getAdapter().getCount());
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void bannersPlayOnlyWhenTheSwitchIsOn() throws Exception {
		ViewPager banner = (ViewPager) start().findViewById(R.id.res_index_bar_pager);
		// With the auto-scroll switch off, four seconds leave the banner on page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, banner.getCurrentItem());

		// With BANNER_AUTO_SCROLL saved as true, a fresh start moves one page, from 1 to 2, in the
		// same four seconds.
		TbcSharedpreferences.save(WelcomeLocalDataSource.BANNER_AUTO_SCROLL, true);
		banner = (ViewPager) start().findViewById(R.id.res_index_bar_pager);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(2, banner.getCurrentItem());
	}

	private static Intent click(ResIndexActivity activity, int viewId) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(viewId).performClick();
		// Returns the Intent this click started, read right away, so each assertion pairs one
		// button with the screen it opened.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachMoreButtonOpensItsScreenAndSendsItsEvent() throws Exception {
		ResIndexActivity activity = start();
		mServer.takeRequests();

		Intent courseCentre = click(activity, R.id.res_index_recommend_course_more);
		assertEquals(ElsIndexActivity.class.getName(), courseCentre.getComponent().getClassName());
		// The course centre is started with ISFROMRES set to true.
		assertTrue(courseCentre.getBooleanExtra(ResIndexFragmentOld.ISFROMRES, false));
		// The latest-courses button opens the up_my_course appUrl.
		assertEquals("http://m/course", click(activity, R.id.res_index_latest_courses_more).getStringExtra("url"));
		Intent subjects = click(activity, R.id.res_index_latest_courses_subject_more);
		assertEquals("专题管理", subjects.getStringExtra("title"));
		// The subject url is the els_subject_manage appUrl with ?mode=STUDY appended.
		assertEquals("http://m/subject?mode=STUDY", subjects.getStringExtra("url"));
		assertEquals(AppWebViewActivity.class.getName(), click(activity, R.id.res_index_latest_live_more).getComponent().getClassName());
		assertEquals(activity.getString(R.string.reference_center), click(activity, R.id.res_index_latest_km_more).getStringExtra("title"));
		// Lets the event posts go out before they are taken.
		idle();

		// sent side by side, so in any order
		List<String> events = mServer.takeRequests();
		Collections.sort(events);
		// res_course_more appears twice because both the recommended-course and latest-course
		// buttons send it.
		assertEquals(Arrays.asList("/ck/pushEvent.do eventName=res_course_more", "/ck/pushEvent.do eventName=res_course_more",
				"/ck/pushEvent.do eventName=res_km_more", "/ck/pushEvent.do eventName=res_live_more",
				"/ck/pushEvent.do eventName=res_subject_more"), events);
	}

	@Test
	public void theSearchBarAndFieldOpenTheSearch() throws Exception {
		ResIndexActivity activity = start();
		for (int viewId : new int[] {R.id.res_search_ll, R.id.res_search_keyword_edittext}) {
			Intent search = click(activity, viewId);
			assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
			// Both the search bar and the search field pass isfromres=true.
			assertTrue(search.getBooleanExtra("isfromres", false));
		}
	}
}
