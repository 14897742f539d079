/*
 * Covers the search screen. An IME search action sends the keyword to the search endpoint and
 * shows either the results or the empty text, and a blank keyword is refused with a toast. Each
 * search is saved as a JSON array under one of two history keys, chosen by the isfromres extra.
 * The history holds at most ten keywords, newest first, and a keyword already in it is not added
 * again. Tapping a history tag runs that search again, and cancel finishes the activity.
 */
package com.galmetra.android.defaults.search.ui;

import static com.galmetra.android.defaults.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.TestServer;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.hsx.taggroup.TagCloudView;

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
public class SearchMainActivityTest {
	private static final String SEARCH = "search/searchResource.do";
	private static final String RES_HISTORY = "search_history_res";
	private static final String TASK_HISTORY = "search_history_task";
	private TestServer mServer;

	@Before
	public void setUp() throws Exception {
		mServer = new TestServer();
		mServer.answer(SEARCH, "{\"resultList\":" + TestServer.list("name", "Java 入门", "Java 进阶") + "}");
	}

	@After
	public void tearDown() throws Exception {
		mServer.shutdown();
	}

	/**
	 * isFromRes picks the history key that gets written: true for search_history_res, false for
	 * search_history_task.
	 */
	private static SearchMainActivity start(boolean isFromRes) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class);
		intent.putExtra("isfromres", isFromRes);
		return Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
	}

	private static void search(SearchMainActivity activity, String keyword) throws Exception {
		EditText keywordEditText = (EditText) activity.findViewById(R.id.search_main_keyword_edittext);
		// Robolectric keeps the activity's focus apart from its views'
		shadowOf(activity).setCurrentFocus(keywordEditText);
		keywordEditText.setText(keyword);
		// IME_ACTION_SEARCH is passed as the keyboard's search key would send it, and idle then
		// applies the answer.
		keywordEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
	}

	@Test
	public void showsTheResultsAndKeepsTheHistoryOfItsOrigin() throws Exception {
		SearchMainActivity fromRes = start(true);
		search(fromRes, "Java");

		assertEquals(Collections.singletonList("/" + SEARCH + "?keyword=Java"), mServer.takeRequests());
		RecyclerView results = (RecyclerView) fromRes.findViewById(R.id.search_main_recycler_view);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(2, results.getAdapter().getItemCount());
		// Once results are shown, the history tags are hidden.
		assertEquals(View.GONE, fromRes.findViewById(R.id.search_main_history_tag_ll).getVisibility());
		assertEquals("[\"Java\"]", TbcSharedpreferences.get(RES_HISTORY, ""));
		assertEquals("", TbcSharedpreferences.get(TASK_HISTORY, ""));

		// A second activity from the other origin writes only its own key and leaves the first one
		// unchanged.
		search(start(false), "Android");
		assertEquals("[\"Java\"]", TbcSharedpreferences.get(RES_HISTORY, ""));
		assertEquals("[\"Android\"]", TbcSharedpreferences.get(TASK_HISTORY, ""));
	}

	@Test
	public void aSearchThatFindsNothingShowsTheEmptyText() throws Exception {
		mServer.answer(SEARCH, "{\"resultList\":[]}");
		SearchMainActivity activity = start(true);
		search(activity, "无此课程");

		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_main_search_empty_textview).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.search_main_recycler_view).getVisibility());
	}

	@Test
	public void aBlankKeywordIsRefused() throws Exception {
		SearchMainActivity activity = start(true);
		// Two spaces count as blank: a toast, no request and no history entry.
		search(activity, "  ");

		assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(mServer.takeRequests().isEmpty());
		assertEquals("", TbcSharedpreferences.get(RES_HISTORY, ""));
	}

	@Test
	public void theHistoryKeepsTheTenNewestFirst() throws Exception {
		TbcSharedpreferences.save(RES_HISTORY, "[\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\",\"k10\"]");
		SearchMainActivity activity = start(true);

		// An eleventh keyword goes first and pushes out the oldest, k10.
		search(activity, "k11");
		assertEquals("[\"k11\",\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\"]",
				TbcSharedpreferences.get(RES_HISTORY, ""));

		// k5 is already in the list, so the saved list stays exactly as it was.
		search(activity, "k5");
		assertEquals("[\"k11\",\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\"]",
				TbcSharedpreferences.get(RES_HISTORY, ""));
	}

	@Test
	public void aHistoryTagSearchesAgain() throws Exception {
		TbcSharedpreferences.save(TASK_HISTORY, "[\"Android\",\"Java\"]");
		SearchMainActivity activity = start(false);

		((TagCloudView) activity.findViewById(R.id.search_main_history_tag)).getChildAt(1).performClick();
		idle();

		// Clicking the second tag searched for Java, its saved keyword, and filled the field with
		// it.
		assertEquals(Collections.singletonList("/" + SEARCH + "?keyword=Java"), mServer.takeRequests());
		assertEquals("Java", ((EditText) activity.findViewById(R.id.search_main_keyword_edittext)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_main_recycler_view).getVisibility());
	}

	@Test
	public void cancelCloses() {
		SearchMainActivity activity = start(true);
		activity.findViewById(R.id.search_main_cancel_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
