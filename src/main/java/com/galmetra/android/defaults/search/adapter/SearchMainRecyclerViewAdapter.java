/*
 * Feeds NameListAdapter the items of a search result and turns each name into text with the
 * current keyword coloured red. The keyword sits in one field that getName reads when rows are
 * bound, so changing it through setKeyWord redraws every row.
 */
package com.galmetra.android.defaults.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.galmetra.android.defaults.app.business.base.NameListAdapter;
import com.galmetra.android.defaults.search.domain.SearchResult;
import com.galmetra.android.mc.character.StringUtils;

/**
 * One row per search result, its name with the keyword marked.
 */
public class SearchMainRecyclerViewAdapter extends NameListAdapter<SearchResult.Item> {
	private String mKeyWord;

	public SearchMainRecyclerViewAdapter(Context context, SearchResult searchResult, boolean isFromRes,
			String keyWord, RecyclerView recyclerView) {
		// A null result hands null to NameListAdapter; the context, isFromRes and recyclerView
		// arguments are not kept.
		super(searchResult == null ? null : searchResult.getResultList());
		mKeyWord = keyWord;
	}

	public void setKeyWord(String keyWord) {
		mKeyWord = keyWord;
		// Every row must be rebound, since each row's highlight depends on the keyword.
		notifyDataSetChanged();
	}

	@Override
	protected CharSequence getName(SearchResult.Item item) {
		SpannableString name = new SpannableString(item.getName());
		// A blank keyword gives -1, so nothing is marked. Otherwise indexOf is case-sensitive and
		// finds only the first match: for name "Java basics" and keyword "basics", start is 5 and
		// the span covers 5 to 11.
		int start = StringUtils.isBlank(mKeyWord) ? -1 : item.getName().indexOf(mKeyWord);
		if (start >= 0) {
			name.setSpan(new ForegroundColorSpan(Color.RED), start, start + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return name;
	}
}
