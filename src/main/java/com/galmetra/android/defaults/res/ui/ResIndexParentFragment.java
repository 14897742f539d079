/*
 * Hosts a two-page screen: a LazyViewPager shows ResIndexFragmentOld on page 0 and
 * ResShuKeFragment on page 1, and two header tabs switch between them. onCreateView inflates the
 * layout, starts the course demo fetch, then binds views, the pager and its listeners. Every page
 * change ends in toRes or toShuaKe, whether it comes from a swipe, a tab click or the fragment
 * being shown again. Those two methods restyle the header, record mPosition and notify the
 * registered ShukeToResClickListener. A long downward drag on page 1 calls
 * ElsNativeUtil.checkUserCanLoadCourse with the hosting activity.
 */
package com.galmetra.android.defaults.res.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.res.adapter.ResParentViewPagetAdapter;
import com.galmetra.android.defaults.res.api.ResService;
import com.galmetra.android.defaults.res.domain.CourseDemo;
import com.galmetra.android.defaults.res.presenter.ResIndexParentPresenter;
import com.galmetra.android.defaults.res.view.ResIndexParentView;
import com.galmetra.android.defaults.res.widget.LazyViewPager;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Gets its presenter from initPresenter. It is also the click handler for both header tabs and the
 * search icon.
 */
public class ResIndexParentFragment extends BaseMVPFragment<ResIndexParentPresenter> implements ResIndexParentView, View.OnClickListener {

    public ResIndexFragmentOld mResIndexFragment;
    ImageView mResIndexResImg;
    LinearLayout mResIndexResLl;
    TextView mResIndexResTv;
    LazyViewPager mResIndexResViewpager;
    RelativeLayout mResIndexRl;
    ImageView mResIndexShuakeImg;
    LinearLayout mResIndexShuakeLl;
    TextView mResIndexShuakeTv;
    /**
     * Holds the course demo request so onDestroyView can cancel it. It is overwritten each time
     * getCourseDemoList runs.
     */
    protected Subscription mSubscription;
    public static final String COURSEDEMOS = "course_domes";
    /**
     * Tracks the shown pager page (0 or 1); toRes sets 0 and toShuaKe sets 1. The swipe check and
     * onHiddenChanged read it.
     */
    private int mPosition = 1;
    private ShukeToResClickListener mShukeToResClickListener;//切换到刷刻按钮监听
    ImageView mResSearchImg;
    /**
     * Set to this in initData so the touch listener can reach the hosting activity through
     * getActivity.
     */
    private Fragment mFragment;
    /**
     * Context of the inflated view; the touch listener uses it to look up the window service for
     * the screen width.
     */
    private Context mContext;

    List<CourseDemo> mCourseDemos;

    /**
     * Root of the inflated layout; every findViewById in initComponents searches it.
     */
    public View mFragmentView;

    public List<Fragment> fragmentsList;
    public ResShuKeFragment mResShuKeFragment;

    @Override
    protected ResIndexParentPresenter initPresenter() {
        return new ResIndexParentPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        mFragmentView = inflater.inflate(R.layout.res_index_fragment_parent,container,false);
        mContext = mFragmentView.getContext();
        // initData must run before initComponents, because the touch listener reads mContext and
        // mFragment. As a result the network fetch starts before any view is bound.
        initData();
        initComponents();
        return mFragmentView;
    }

    private void initComponents() {
        mResIndexResViewpager = (LazyViewPager) mFragmentView.findViewById(R.id.res_index_res_viewpager);
        mResIndexResLl = (LinearLayout) mFragmentView.findViewById(R.id.res_index_res_ll);
        mResIndexResLl.setOnClickListener(this);
        mResIndexRl = (RelativeLayout) mFragmentView.findViewById(R.id.res_index_parent_rl);
        mResIndexShuakeLl = (LinearLayout) mFragmentView.findViewById(R.id.res_index_shuake_ll);
        mResIndexShuakeLl.setOnClickListener(this);
        mResIndexResTv = (TextView) mFragmentView.findViewById(R.id.res_index_res_tv);
        mResIndexShuakeTv = (TextView) mFragmentView.findViewById(R.id.res_index_shuake_tv);
        mResIndexResImg = (ImageView) mFragmentView.findViewById(R.id.res_index_res_img);
        mResIndexShuakeImg = (ImageView) mFragmentView.findViewById(R.id.res_index_shuake_img);
        mResSearchImg = (ImageView) mFragmentView.findViewById(R.id.res_search);
        mResSearchImg.setOnClickListener(this);

        // The list order fixes the page mapping: index 0 is the Res page and index 1 the ShuaKe
        // page, which onPageSelected, mPosition and onClick all rely on.
        fragmentsList = new ArrayList<>();
        mResIndexFragment = ResIndexFragmentOld.newInstance();
        mResShuKeFragment = ResShuKeFragment.newInstance();
        fragmentsList.add(mResIndexFragment);
        fragmentsList.add(mResShuKeFragment);

        // The child fragment manager nests the two pages inside this fragment's lifecycle.
        mResIndexResViewpager.setAdapter(new ResParentViewPagetAdapter(getChildFragmentManager(), fragmentsList));
        // Page 1 is selected before the change listener is attached, so toShuaKe does not run
        // here; mPosition starts at 1 to match.
        mResIndexResViewpager.setCurrentItem(1);
        mResIndexResViewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 holds mResIndexFragment and page 1 holds mResShuKeFragment, matching the
                // order of fragmentsList; page 0 maps to toRes and page 1 to toShuaKe.
                if (position == 0) {
                    toRes();
                } else if (position == 1) {
                    toShuaKe();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start and end coordinates are fields of this listener instance, so the ACTION_DOWN
        // values are still there when ACTION_UP arrives.
        mResIndexResViewpager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();
                        // The screen width is read again on each release, so the threshold follows
                        // the current display size.
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Point outSize = new Point();
                        wm.getDefaultDisplay().getSize(outSize);
                        int screenWidth = outSize.x;
                        LogUtil.debug("okhttp=res=", "startX=" + startX + "startY=" + startY + "endX=" + endX + "endY=" + endY + "mPosition=" + mPosition);
                        // Fires only while page 1 is shown and only when the finger moved down by at
                        // least a third of the screen width; with a 1080 px wide screen the
                        // threshold is 360 (integer division), so startY 400 and endY 900
                        // (difference 500) trigger it.
                        if (mPosition == 1 && endY - startY > 0 && (endY - startY) >= screenWidth / 3) {
                            ElsNativeUtil.checkUserCanLoadCourse("0847118175927c3ff33d562048d6da30", true, mFragment.getActivity());
                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the pager still performs its
                // normal swipe handling.
                return false;
            }
        });
    }

    /**
     * Fetches course demos into mCourseDemos; until onNext arrives the list stays null. Errors go
     * to ThrowableUtil and leave the list unchanged. The subscription is kept in mSubscription and
     * cancelled in onDestroyView.
     */
    public void getCourseDemoList(){
        final ResService resService = ServiceManager.getService(ResService.class);
        final Observable<ResponseModel<List<CourseDemo>>> courseDemoList = resService.getCourseDemoList();
        mSubscription = courseDemoList
                .compose(RxJavaUtil.<List<CourseDemo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<CourseDemo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.throwableToAppErrorInfo(e);
                    }

                    @Override
                    public void onNext(List<CourseDemo> getCourseDemoList) {
                        mCourseDemos = getCourseDemoList;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when getCourseDemoList never ran. Unsubscribing stops a late response from reaching
        // onNext after the view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Called without a null check, so a listener must be set through setShukeToResClickListener
     * before any switch. It makes the header white with black text, bolds the Res tab and shows
     * the search icon.
     */
    private void toRes() {
        mPosition = 0;
        mShukeToResClickListener.onShukeToResClicked();
        mResIndexRl.setBackgroundResource(R.color.white);
        mResIndexResTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
        mResIndexShuakeTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
        mResIndexResTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mResIndexShuakeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mResIndexResImg.setVisibility(View.VISIBLE);
        mResSearchImg.setVisibility(View.VISIBLE);
        mResIndexShuakeImg.setVisibility(View.INVISIBLE);
    }

    /**
     * Header state for page 1, the mirror of toRes; the search icon is GONE here rather than
     * INVISIBLE.
     */
    private void toShuaKe() {
        mPosition = 1;
        mShukeToResClickListener.onResToShuaKelicked();
        mResIndexRl.setBackgroundResource(R.color.black);
        mResIndexResTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        mResIndexResTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mResIndexShuakeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mResIndexShuakeTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        mResIndexResImg.setVisibility(View.INVISIBLE);
        mResSearchImg.setVisibility(View.GONE);
        mResIndexShuakeImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        // The Res tab restyles before moving the pager, and the ShuaKe tab restyles after. Either
        // way, onPageSelected may run the same method again, which sets identical state.
        switch (view.getId()) {
            case R.id.res_index_res_ll:
                toRes();
                mResIndexResViewpager.setCurrentItem(0);
                break;
            case R.id.res_index_shuake_ll:
                mResIndexResViewpager.setCurrentItem(1);
                toShuaKe();
                break;
            case R.id.res_search:
                // Opens search with the fragment's context. The icon can only be tapped on page 0,
                // because toShuaKe sets it GONE.
                Intent intent = new Intent(mContext, SearchMainActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding while page 1 is shown calls the child's onPause directly, since hiding a fragment
        // does not move it through onPause.
        if (hidden && mPosition == 1) {
            mResShuKeFragment.onPause();
        }
        // Showing the fragment again while page 0 is current always returns to page 1. A hide on
        // page 0 and a show on page 1 do nothing here.
        if (!hidden && mPosition == 0) {
            mResIndexResViewpager.setCurrentItem(1);
            toShuaKe();
        }
    }



    /**
     * Notified on every header switch, not only on clicks: onShukeToResClicked comes from toRes
     * and onResToShuaKelicked from toShuaKe, including switches caused by swipes and by
     * onHiddenChanged.
     */
    public interface ShukeToResClickListener {
        void onShukeToResClicked();
        void onResToShuaKelicked();
    }

    public ResIndexParentFragment.ShukeToResClickListener getShukeToResClickListener() {
        return mShukeToResClickListener;
    }

    /**
     * Must be set before the first page change, because toRes and toShuaKe call it
     * unconditionally. It is kept until replaced.
     */
    public void setShukeToResClickListener(ResIndexParentFragment.ShukeToResClickListener shukeToResClickListener) {
        mShukeToResClickListener = shukeToResClickListener;
    }

    /**
     * Takes no arguments; all state is built later in onCreateView.
     */
    public static ResIndexParentFragment newInstance() {
        return new ResIndexParentFragment();
    }

    /**
     * Runs on every onCreateView, so each recreation of the view starts a new fetch and replaces
     * mSubscription.
     */
    private void initData() {
        mFragment = this;
        getCourseDemoList();
    }
}
