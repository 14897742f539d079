/*
 * Search screen that keeps a keyword history as a JSON string list in shared preferences and shows
 * it as a tag cloud. The "isfromres" intent extra picks which of two preference keys holds that
 * history. A search from the keyboard or a tag click asks the presenter to load data. The
 * presenter then calls showSeacrchResultList, which hides the history panel and shows either the
 * result list or an empty-state text. initViews runs after setContentView because it looks up
 * views in that layout.
 */
package com.galmetra.android.defaults.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.search.adapter.SearchMainRecyclerViewAdapter;
import com.galmetra.android.defaults.search.domain.SearchResult;
import com.galmetra.android.defaults.search.presenter.SearchMainPresenter;
import com.galmetra.android.defaults.search.view.SearchMainView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.hsx.taggroup.TagCloudView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchMainActivity extends BaseMVPActivity<SearchMainPresenter> implements SearchMainView {
	private EditText   mKeywordEditText;
	private TextView   mCancelBtn;
	private TagCloudView historyTag;
	private LinearLayout tagLinearLayout;
	/**
	 * Search history, newest first. When stored JSON is present, this list is replaced by the
	 * parsed one, so tag positions index the same list the cloud was given.
	 */
	private List<String> mTagList=new ArrayList<String>();	
	private static final String SEARCH_HISTORY_RES="search_history_res";
	private static final String SEARCH_HISTORY_TASK="search_history_task";
	/**
	 * Selects the preference key history is read from and written to, and is passed on to the
	 * result adapter.
	 */
	private boolean isFromRes=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
		initViews();
	}

	/**
	 * 初始化界面及其他需要变量
	 */
	private void initViews(){
		isFromRes=getIntent().getBooleanExtra("isfromres",false);

		mKeywordEditText = (EditText) findViewById(R.id.search_main_keyword_edittext);
		mKeywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_SEARCH)
				{
					//隐藏键盘					
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					//加载操作
					search();
				}
				// Returning false leaves the event unconsumed, so the editor's default action
				// handling still runs after the search.
				return false;
			}
		});
		mCancelBtn = (TextView) findViewById(R.id.search_main_cancel_btn);
		//点击取消推出当前Activity
		mCancelBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		historyTag = (TagCloudView) findViewById(R.id.search_main_history_tag);
		tagLinearLayout = (LinearLayout) findViewById(R.id.search_main_history_tag_ll);
		String json;	
		if(isFromRes){
			json=TbcSharedpreferences.get(SEARCH_HISTORY_RES, "");
		}else{
			json=TbcSharedpreferences.get(SEARCH_HISTORY_TASK, "");
		}
		
		if(!StringUtils.isBlank(json)){
			Gson gson=new Gson();
			// A TypeToken captures the generic List<String> type, which Gson needs to parse the
			// stored array.
			Type type = new TypeToken<List<String>>(){}.getType();
			mTagList =gson.fromJson(json,type);
		}
		// With no stored history this is the initial empty list, so the cloud shows no tags.
		historyTag.setTags(mTagList);
		historyTag.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
			@Override
			public void onTagClick(int position) {
				String keyWord = mTagList.get(position);
				mKeywordEditText.setText(keyWord);
				// Tag clicks load directly, skipping search()'s blank check and its history
				// update.
				mPresenter.loadData(keyWord);
			}
		});
		
	}

	/**
	 * 执行输入法搜索方法
	 */
	private void search(){
		Editable text=mKeywordEditText.getText();
		if(text==null||StringUtils.isBlank(text.toString())){
			ActivityUtils.showShortToast(this,"关键词不能为空");
			return;
		}
		
		String keyword=text.toString();
		// A keyword already in history is neither re-added nor moved to the front.
		if(!mTagList.contains(keyword)){
			// Caps history at ten entries. For example, with 10 entries the last (oldest) is
			// removed, leaving 9, and prepending brings it back to 10.
			if(mTagList.size()>9){
				mTagList.remove(mTagList.size()-1);
			}			
			mTagList.add(0,keyword);
			// The list is saved under the same key it was loaded from, so the two histories stay
			// separate.
			if(isFromRes){
				TbcSharedpreferences.save(SEARCH_HISTORY_RES, new Gson().toJson(mTagList));
			}else{
				TbcSharedpreferences.save(SEARCH_HISTORY_TASK, new Gson().toJson(mTagList));
			}
			
		}
		mPresenter.loadData(keyword);
	}

	@Override
	protected SearchMainPresenter initPresenter() {
		return new SearchMainPresenter(this);
	}

	@Override
	public void showSeacrchResultList(SearchResult searchResult) {
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.search_main_recycler_view);
		recyclerView.setVisibility(View.VISIBLE);
		tagLinearLayout.setVisibility(View.GONE);

		TextView searchEmptyTextView=(TextView)findViewById(R.id.search_main_search_empty_textview);
		// A new adapter is built on every result callback, taking the current keyword text at that
		// moment.
		SearchMainRecyclerViewAdapter recyclerViewAdapter = new SearchMainRecyclerViewAdapter(this, searchResult, isFromRes,
				mKeywordEditText.getText().toString(), recyclerView);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(recyclerViewAdapter);

		recyclerViewAdapter.setKeyWord(mKeywordEditText.getText().toString());

		// An empty result shows the empty-state text in place of the list, which was made visible
		// above.
		if(recyclerViewAdapter.getItemCount() < 1){
			searchEmptyTextView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			searchEmptyTextView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}

	}
}
