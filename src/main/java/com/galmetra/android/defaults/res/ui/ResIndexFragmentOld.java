/*
 * Builds the resource-center home screen: a banner carousel, a search entry, and sections for
 * recommended courses, latest courses, course subjects, live sessions, knowledge points and open
 * apps. The fragment passes itself to a ResIndexPresenter as its ResIndexView and asks it for
 * every section's data. The show and hide callbacks switch a section's container between VISIBLE
 * and GONE and hand the list to that section's adapter. The banner treats its page list as padded
 * with one wrap copy at each end, and drives auto-play with a Handler whose next step is re-armed
 * on each page selection. The live list is requested only on resume and when the fragment is shown
 * again.
 */
package com.galmetra.android.defaults.res.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.SpacesItemDecoration;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;
import com.galmetra.android.defaults.els.ui.ElsIndexActivity;
import com.galmetra.android.defaults.home.domain.PopularizeInfo;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;
import com.galmetra.android.defaults.res.adapter.DisBannerPagerAdapter;
import com.galmetra.android.defaults.res.adapter.ResLatestCoursesAdapter;
import com.galmetra.android.defaults.res.adapter.ResLatestKMAdapter;
import com.galmetra.android.defaults.res.adapter.ResLatestLiveAdapter;
import com.galmetra.android.defaults.res.adapter.ResLatestSubjectlListAdapter;
import com.galmetra.android.defaults.res.adapter.ResOpenMobileAppAdapter;
import com.galmetra.android.defaults.res.adapter.ResRecommendCoursesAdapter;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.res.presenter.ResIndexPresenter;
import com.galmetra.android.defaults.res.view.ResIndexView;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.square.repository.MobileAppLocalDataSource;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.android.mc.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心首页fragment.
 */
public class ResIndexFragmentOld extends BaseMVPFragment<ResIndexPresenter> implements
        ResIndexView {

    // 从资源中心进入的标识
    public final static String ISFROMRES = "isfromres";
    // 开放最新课程列表
    private ResLatestCoursesAdapter mCoursesAdapter;
    // 推荐课程列表
    private ResRecommendCoursesAdapter mResRecommendCoursesAdapter;
    // 最新课程专题列表
    private ResLatestSubjectlListAdapter mResLatestSubjectlListAdapter;
    // 最新知识点列表
    private ResLatestKMAdapter mKMAdapter;
    // 最新公开直播列表
    private ResLatestLiveAdapter mResLatestLiveAdapter;
    // 开放APP适配器
    private ResOpenMobileAppAdapter mResOpenMobileAppAdapter;
    // 最新课程区域等
    private LinearLayout res_index_latest_courses;

    private LinearLayout res_index_latest_courses_subject;

    private RelativeLayout res_index_latest_courses_more;

    private RelativeLayout res_index_latest_courses_subject_more;

    RecyclerView mobileAppListView;

    private Context mContext;
    // 最新知识点区域
    private LinearLayout res_index_latest_km;

    private RelativeLayout res_index_latest_km_more;
    // 最新直播区域
    private LinearLayout res_index_latest_live;

    private RelativeLayout res_index_latest_live_more;
    // 推荐课程区域
    private LinearLayout res_index_recommend_course;

    private RelativeLayout res_index_recommend_course_more;

    // 自动轮播固定值
    private static final long AUTOPLAY_DELAY = 3000;
    // banner区域自动轮播handle的消息标识
    private static final int UPDATE_PAGE = 100;
    // banner区域自动轮播handle的消息标识
    private static final int STOP_UPDATE = 200;

    // 首页Fragment View对象
    private View mFragmentView;

    // viewpager_bar 滑动点
    private ImageView[] pots;

    /**
     * Starts true, so the first onResume reloads the live list. onHiddenChanged sets it false
     * while the fragment is hidden, and onResume then skips that reload.
     */
    private boolean mIsShowing = true;
    // banner区域切页handler
    Handler mBannerScrollHandler = new Handler() {

        // Runs on the thread whose Looper the no-argument Handler bound to, which is the thread
        // that created the fragment.
        @Override
        public void handleMessage(Message msg) {
            // STOP_UPDATE only reaches this method from pauseAutoPlay, and it is dropped here
            // without moving the pager.
            if (STOP_UPDATE == msg.what) {
                return;
            }
            if (UPDATE_PAGE == msg.what) {
                // Clearing a queued UPDATE_PAGE keeps a single step pending at a time, because
                // onPageSelected queues a fresh one after this move.
                if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                    mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                }
                // Moves one page forward with animation. Starting from the last real page, this
                // lands on the trailing wrap copy, and onPageScrollStateChanged then jumps back to
                // index 1.
                mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
            }
            super.handleMessage(msg);
        }
    };
    // banner区域轮播adapter
    private DisBannerPagerAdapter mBannerAdapter;
    // banner区域viewpager
    private ViewPager mBannerViewPager;
    /**
     * Copy of the stored user setting, read in initData. It only says auto-play may run.
     */
    private boolean mIsBannerAutoPlay = false;
    /**
     * True only when the setting is on and more than one banner entry arrived. It decides whether
     * pages are scheduled, started or paused.
     */
    private boolean mAllowBannerAutoPlay = false;

    public static ResIndexFragmentOld newInstance() {
        return new ResIndexFragmentOld();
    }

    /**
     * 初始化presenter.
     **/
    @Override
    protected ResIndexPresenter initPresenter() {
        // The presenter receives this fragment as its view, so the ResIndexView methods below are
        // where its results land.
        return new ResIndexPresenter(this);
    }

    /**
     * 创建view对象.
     **/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Passing false for attachToRoot returns the inflated view itself, which the fragment
        // framework then attaches to container.
        mFragmentView =
                inflater.inflate(R.layout.res_index_fragment_old, container, false);
        // Taken from the inflated view so later views, layout managers and intents share one
        // Context without asking the activity again.
        mContext = mFragmentView.getContext();
        initData();
        // The show and hide callbacks use the layouts and adapters assigned in initComponents, so
        // the data is requested only after that method has run. The live list is not requested
        // here; onResume fetches it through reLoadData.
        initComponents();
        loadData();
        return mFragmentView;
    }

    /**
     * Must run before any banner data arrives, since showBannerBoard combines this flag with the
     * entry count.
     */
    private void initData() {
        // 首页banner轮播是否开启
        mIsBannerAutoPlay = WelcomeLocalDataSource.getBannerAutoScroll();
    }

    /**
     * 初始化控建.
     */
    private void initComponents() {
        // These section containers are the views the show and hide callbacks toggle. Each is
        // looked up once here and kept for the fragment's life.
        res_index_latest_courses = (LinearLayout) mFragmentView
                .findViewById(R.id.res_index_latest_courses);

        res_index_latest_courses_subject = (LinearLayout) mFragmentView
                .findViewById(R.id.res_index_latest_courses_subject);

        res_index_latest_km = (LinearLayout) mFragmentView
                .findViewById(R.id.res_index_latest_km);

        res_index_latest_live = (LinearLayout) mFragmentView
                .findViewById(R.id.res_index_latest_live);

        res_index_recommend_course = (LinearLayout) mFragmentView
                .findViewById(R.id.res_index_recommend_course);

        mBannerViewPager = (ViewPager) mFragmentView.findViewById(R.id.res_index_bar_pager);

        /**
         * 推荐课程
         */
        RecyclerView recommendCourseListView = (RecyclerView) mFragmentView
                .findViewById(R.id.res_index_recommend_course_rl);
        // Each list is wired only if the layout contains it. Its adapter starts with null data and
        // is filled later through updateData.
        if (recommendCourseListView != null) {
            recommendCourseListView.setFocusable(false);
            // A one-column grid lays the recommended courses out as a single vertical column.
            recommendCourseListView.setLayoutManager(new GridLayoutManager(mContext, 1));
            mResRecommendCoursesAdapter = new ResRecommendCoursesAdapter(null, ResIndexFragmentOld.this);
            recommendCourseListView.setAdapter(mResRecommendCoursesAdapter);
        }

        res_index_recommend_course_more = (RelativeLayout) mFragmentView
                .findViewById(R.id.res_index_recommend_course_more);
        // This click handler has no null check, so the layout must contain the recommend "more"
        // view.
        res_index_recommend_course_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Repeated taps within TbcFastClickUtil's window are ignored, so a double tap does
                // not stack two activities.
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    new CkEventColectionUtil().pushResCourseMorePoint();
                    Intent intent = new Intent();
                    intent.setClass(mContext, ElsIndexActivity.class);
                    // The flag tells ElsIndexActivity it was opened from the resource center. The
                    // search intents below put the same key.
                    intent.putExtra(ISFROMRES, true);
                    startActivity(intent);
                }
            }
        });

        /**
         * 最新课程
         */
        RecyclerView latestCourseListView = (RecyclerView) mFragmentView.findViewById(R.id.res_latest_courses_rl);
        if (latestCourseListView != null) {
            latestCourseListView.setFocusable(false);
            // The latest courses are shown two per row.
            latestCourseListView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mCoursesAdapter = new ResLatestCoursesAdapter(null, ResIndexFragmentOld.this);
            latestCourseListView.setAdapter(mCoursesAdapter);
        }
        res_index_latest_courses_more = (RelativeLayout) mFragmentView
                .findViewById(R.id.res_index_latest_courses_more);
        res_index_latest_courses_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    new CkEventColectionUtil().pushResCourseMorePoint();
                    // Opens the module with code "up_my_course" through MobileAppUtil, using its
                    // configured app name and the source tag "res", instead of a direct intent.
                    MobileAppUtil.openDefaultApp(getActivity(), "up_my_course", MobileAppUtil.getAppName("up_my_course"), "res");
                }
            }
        });


        RecyclerView latestCourseSubjectListView = (RecyclerView) mFragmentView.findViewById(R.id.res_latest_courses_subject_rl);
        if (latestCourseSubjectListView != null) {
            latestCourseSubjectListView.setFocusable(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // Subjects scroll sideways in one row. The live list below uses the same setup.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            latestCourseSubjectListView.setLayoutManager(layoutManager);
            mResLatestSubjectlListAdapter =
                    new ResLatestSubjectlListAdapter(null, ResIndexFragmentOld.this);
            latestCourseSubjectListView.setAdapter(mResLatestSubjectlListAdapter);

        }
        res_index_latest_courses_subject_more = (RelativeLayout) mFragmentView
                .findViewById(R.id.res_index_latest_courses_subject_more);
        res_index_latest_courses_subject_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    new CkEventColectionUtil().pushResSubjectMorePoint();
                    Intent intent = new Intent();
                    intent.setClass(mContext, AppWebViewActivity.class);
                    // The page title comes from the name stored for "els_subject_manage". The URL
                    // is that module's link, formatted by LinkUtil with "STUDY", and
                    // AppWebViewActivity reads both from the "title" and "url" extras.
                    String appName = MobileAppLocalDataSource.getMobileAppName("els_subject_manage");
                    intent.putExtra("title", appName);
                    String url = LinkUtil.getFormatLink(MobileAppUtil.getModelLink("els_subject_manage"), "STUDY");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        /**
         * 最新公开直播
         */
        RecyclerView liveCourseListView =
                (RecyclerView) mFragmentView.findViewById(R.id.res_latest_live_rl);
        if (liveCourseListView != null) {
            liveCourseListView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            liveCourseListView.setLayoutManager(linearLayoutManager);
            mResLatestLiveAdapter = new ResLatestLiveAdapter(null, ResIndexFragmentOld.this);
            liveCourseListView.setAdapter(mResLatestLiveAdapter);
        }
        res_index_latest_live_more = (RelativeLayout) mFragmentView
                .findViewById(R.id.res_index_latest_live_more);
        res_index_latest_live_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    new CkEventColectionUtil().pushResLiveMorePoint();
                    // Uses the same MobileAppUtil route as the latest-courses "more" button, here
                    // with the "live_user" module code.
                    MobileAppUtil.openDefaultApp(getActivity(), "live_user", MobileAppUtil.getAppName("live_user"), "res");
                }
            }
        });

        /**
         * 最新知识点
         */
        RecyclerView kmListView =
                (RecyclerView) mFragmentView.findViewById(R.id.res_latest_km_data_rl);
        if (kmListView != null) {
            kmListView.setFocusable(false);
            // Knowledge points use a two-column grid, like the latest courses.
            kmListView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mKMAdapter = new ResLatestKMAdapter(null, ResIndexFragmentOld.this);
            kmListView.setAdapter(mKMAdapter);
        }

        res_index_latest_km_more = (RelativeLayout) mFragmentView
                .findViewById(R.id.res_index_latest_km_more);
        res_index_latest_km_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    new CkEventColectionUtil().pushResKMMorePoint();
                    // Unlike the other "more" buttons, this one takes its title from a string
                    // resource rather than from MobileAppUtil.getAppName.
                    String appName = ResourcesUtils.getString(R.string.reference_center);
                    MobileAppUtil.openDefaultApp(getActivity(), "km_user", appName, "res");
                }
            }
        });

        // Both the search container and the edit field open SearchMainActivity instead of
        // accepting typed text, so either tap leads to the same screen.
        LinearLayout mSearchLayout = (LinearLayout) mFragmentView.findViewById(R.id.res_search_ll);

        if (mSearchLayout != null) {
            mSearchLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TbcFastClickUtil.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, SearchMainActivity.class);
                        intent.putExtra(ResIndexFragmentOld.ISFROMRES, true);
                        startActivity(intent);
                    }
                }
            });
        }

        EditTextWithClear mSearch = (EditTextWithClear) mFragmentView
                .findViewById(R.id.res_search_keyword_edittext);

        // The edit field only acts as a button here. Its click starts the same intent as the
        // container above.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, SearchMainActivity.class);
                    intent.putExtra(ResIndexFragmentOld.ISFROMRES, true);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * onCreate加载数据.
     **/
    private void loadData() {
        /**
         * 获取最新课程
         */
        mPresenter.getLatestCourseInfo();

        /**
         * 获取最新课程中心专题
         */
        mPresenter.getLatesCourseSubjectInfo();

        /**
         * 推荐课程
         */
        mPresenter.getRecommendCourseInfo();

        /**
         * 获取最新知识点
         */
        mPresenter.getLatesKmKDatainfo();

        /**
         * 获取轮播
         */
        mPresenter.getBannerInfo();

        /**
         * 加载开放的APP
         */
        mPresenter.getListOpenMobileApps();
    }

    /**
     * @param latestCourseInfos 最新课程
     * @see ResIndexView
     */
    @Override
    public void showLatestCoursesList(final List<LatestCourseInfo> latestCourseInfos) {
        // Showing a section always makes its container visible before the adapter refreshes. The
        // paired hide method only collapses it and leaves the adapter's old data in place.
        res_index_latest_courses.setVisibility(View.VISIBLE);
        mCoursesAdapter.updateData(latestCourseInfos);
    }

    @Override
    public void hideLatestCoursesList() {
        // GONE rather than INVISIBLE, so a section without data takes no space in the page.
        res_index_latest_courses.setVisibility(View.GONE);
    }

    /**
     * @param latestCourseSubjectInfos 最新课程中心专题
     */
    @Override
    public void showLatesCourseSubjectInfos(
            final List<CourseSubjectInfo> latestCourseSubjectInfos) {
        res_index_latest_courses_subject.setVisibility(View.VISIBLE);
        mResLatestSubjectlListAdapter.updateData(latestCourseSubjectInfos);
    }

    @Override
    public void hideLatesCourseSubjectInfos() {
        res_index_latest_courses_subject.setVisibility(View.GONE);
    }

    /**
     * @param latestCourseInfos 推荐课程
     * @see ResIndexView
     */
    @Override
    public void showRecommendCoursesList(List<LatestCourseInfo> latestCourseInfos) {
        res_index_recommend_course.setVisibility(View.VISIBLE);
        mResRecommendCoursesAdapter.updateData(latestCourseInfos);
    }

    /**
     * 隐藏推荐课程
     */
    @Override
    public void hideRecommendCoursesList() {
        res_index_recommend_course.setVisibility(View.GONE);
    }

    /**
     * @param vHallActivityInfos 最新公开直播
     * @see ResIndexView
     */
    @Override
    public void showLatestLiveList(List<VHallActivityInfo> vHallActivityInfos) {
        res_index_latest_live.setVisibility(View.VISIBLE);
        mResLatestLiveAdapter.updateData(vHallActivityInfos);
    }

    @Override
    public void hideLatestLiveList() {
        res_index_latest_live.setVisibility(View.GONE);
    }

    /**
     * @param kmKnowledgeDetails 最新知识点
     * @see ResIndexView
     */
    @Override
    public void showLatestKMList(List<KmKnowledgeDetail> kmKnowledgeDetails) {
        res_index_latest_km.setVisibility(View.VISIBLE);
        mKMAdapter.updateData(kmKnowledgeDetails);
    }

    @Override
    public void hideLatestKMList() {
        res_index_latest_km.setVisibility(View.GONE);
    }

    /**
     * @param openMobileAppList 开放的APP列表
     * @see ResIndexView
     */
    @Override
    public void showOpenMobileApp(List<MobileApp> openMobileAppList) {

        mobileAppListView =
                (RecyclerView) mFragmentView.findViewById(R.id.res_index_mobile_app_rl);

        // count must be positive, because it divides the spare width below.
        int count = openMobileAppList.size();

        if (mobileAppListView != null) {

            // With nested scrolling off, this horizontal strip does not join nested scrolling with
            // a scrolling parent.
            mobileAppListView.setNestedScrollingEnabled(false);
            mobileAppListView.setFocusable(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mobileAppListView.setLayoutManager(layoutManager);
            // Each call builds a new adapter and adds another item decoration to the same
            // RecyclerView.
            mResOpenMobileAppAdapter = new ResOpenMobileAppAdapter(null, ResIndexFragmentOld.this);
            // 屏幕宽度减去各APP占用宽度后的剩余宽度
            int reWidth = DensityUtils.getScreenWidth(mContext)
                    - DensityUtils.dpToPx(mContext, count * 70 + 40);
            // The spare width is split evenly per item. For example, on a 1080 px screen at
            // density 3 with 4 apps, 4 × 70 + 40 = 320 dp is 960 px, leaving 120 px, so each item
            // gets a 30 px gap.
            int mergin = reWidth / count;
            mobileAppListView.addItemDecoration(new SpacesItemDecoration(mergin,
                    DensityUtils.dpToPx(mContext, 4.0F), mContext));
            mobileAppListView.setAdapter(mResOpenMobileAppAdapter);
        }

        // Runs even when the RecyclerView was not found. In that case the adapter field keeps
        // whatever an earlier call left in it.
        mResOpenMobileAppAdapter.updateData(openMobileAppList);

    }

    /**
     * viewpager_bar 切换滑动点切换.
     *
     * @param position 选中滑动点
     */
    private void changeExtensionPotsState(int position) {
        // pots is null until showExtensionPots runs, so a page change before the first banner load
        // changes no dots.
        if (pots != null) {
            for (int i = 0; i < pots.length; i++) {
                // When the loop ends, the dot at position uses the selected drawable and every
                // other dot uses the normal one.
                pots[position].setBackgroundResource(R.drawable.banner_selected);
                if (position != i) {
                    pots[i].setBackgroundResource(R.drawable.banner_normal);
                }
            }
        }
    }

    /**
     * viewpager_bar 获取实际对应选中点位置.
     *
     * @param dataSize               数据长度
     * @param currentVirtualPosition 对应viewpaerposition
     * @return 实际选中点位置
     */
    private int getRealPosition(int dataSize, int currentVirtualPosition) {

        int realPosition;
        // Maps a pager index to a dot index, for a list with one wrap copy at each end. With 5
        // pages (3 real), index 0 (the copy of the last page) gives 2, index 4 (the copy of the
        // first page) gives 0, and index 2 gives 1.
        if (currentVirtualPosition == 0) {
            realPosition = dataSize - 3;
        } else if (currentVirtualPosition == dataSize - 1) {
            realPosition = 0;
        } else {
            realPosition = currentVirtualPosition - 1;
        }
        return realPosition;
    }

    /**
     * viewpager_bar 开启自动轮播.
     */
    private void startAutoPlayBanner() {
        // The first step fires after AUTOPLAY_DELAY ms, and each later one is scheduled from
        // onPageSelected.
        mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
    }

    /**
     * 停止自动轮播.
     */
    private void pauseAutoPlay() {
        // Dropping the queued step stops the chain, because no later onPageSelected fires to
        // re-arm it until the user swipes or showBannerBoard runs again.
        if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
            mBannerScrollHandler.removeMessages(UPDATE_PAGE);
        }
        // The handler ignores STOP_UPDATE, so this message changes nothing by itself.
        mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
    }

    /**
     * @param popularizeInfos 轮播信息
     */
    @Override
    public void showBannerBoard(final List<PopularizeInfo> popularizeInfos) {
        // Expects the entries in pager order, one wrap copy at each end when there are several.
        // The dot count and the starting index below rely on that.
        int listSize = popularizeInfos.size();
        // A single banner never auto-plays, even when the setting is on.
        mAllowBannerAutoPlay = mIsBannerAutoPlay && listSize > 1;
        final List<DisBannerBarFragment> fragmentList = new ArrayList<DisBannerBarFragment>();
        for (int i = 0; i < popularizeInfos.size(); i++) {
            PopularizeInfo popularizeInfo = popularizeInfos.get(i);
            String imagePath = popularizeInfo.getImagePath();

            // When subFileName3 is set, the last path segment is replaced with it. For example,
            // "img/a/pic.jpg" with "pic_s.jpg" becomes "img/a/pic_s.jpg". String.replace swaps
            // every match of that segment text.
            if (StringUtils.isNotBlank(imagePath)) {
                String subFileName3 = popularizeInfo.getSubFileName3();
                if (StringUtils.isNotEmpty(subFileName3)) {
                    int endIndex = imagePath.length();
                    int startIndex = imagePath.lastIndexOf('/') + 1;
                    String replaceString = imagePath.substring(startIndex, endIndex);
                    imagePath = imagePath.replace(replaceString, subFileName3);
                }
            }

            // 添加推广图到viewpager
            DisBannerBarFragment fragment = DisBannerBarFragment
                    .newInstance(popularizeInfo.getSourceType(), popularizeInfo.getLinkTitle(),
                            imagePath, popularizeInfo.getResourceId(),
                            popularizeInfo.getLinkUrl(), popularizeInfo.getPopularizeId());
            // Fragments are added in entry order, so pager index i shows popularizeInfos entry i.
            fragmentList.add(fragment);
        }

        // One entry gives one dot. Otherwise the two wrap copies get no dot of their own, so 5
        // pages give 3 dots.
        showExtensionPots(
                fragmentList.size() == 1 ? fragmentList.size() : fragmentList.size() - 2);
        // The child fragment manager makes the banner pages children of this fragment, so they
        // follow its lifecycle.
        FragmentManager manager = getChildFragmentManager();
        mBannerAdapter = new DisBannerPagerAdapter(manager, fragmentList);
        // viewpager 添加adapter
        mBannerViewPager.setAdapter(mBannerAdapter);
        // 首页默认显示第一页
        mBannerViewPager.setCurrentItem(fragmentList.size() == 1 ? 0 : 1);

        // Each call to showBannerBoard adds another listener to the same pager.
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 滑动点的改变
                changeExtensionPotsState(getRealPosition(fragmentList.size(), position));
                // 开启自动轮播
                if (mAllowBannerAutoPlay) {
                    if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                        mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                    }
                    // Every newly selected page, whether swiped or auto-advanced, schedules the
                    // next advance; this keeps the auto-play chain going. Removing the pending
                    // message first restarts the full AUTOPLAY_DELAY after a manual swipe.
                    mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A single page has no wrap copies, so no jump is needed.
                if (fragmentList.size() > 1) {
                    // 这代表完成滑动，已停止
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Once scrolling stops on a wrap copy, the pager jumps without animation
                        // to the real page it mirrors. With 5 pages, index 4 jumps to 1 and index
                        // 0 jumps to 3, so swiping seems endless.
                        int currentItem = mBannerViewPager.getCurrentItem();
                        if (currentItem == fragmentList.size() - 1) {
                            // 将首页设置显示在索引1的位置
                            mBannerViewPager.setCurrentItem(1, false);
                        }
                        if (currentItem == 0) {
                            mBannerViewPager.setCurrentItem(fragmentList.size() - 2, false);
                        }
                    }
                }
            }
        });
        // Auto-play begins only after the adapter, start page and listener are in place, because
        // the first step reads the current item.
        if (mAllowBannerAutoPlay) {
            startAutoPlayBanner();
        }
    }

    /**
     * 拓展区域滑动点显示方法.
     *
     * @param dataSize 滑动点个数
     */
    private void showExtensionPots(int dataSize) {
        // New dots are appended to this layout without removing earlier ones. pots is replaced
        // with only the newest set.
        LinearLayout potLayout =
                (LinearLayout) mFragmentView.findViewById(R.id.res_extend_bar_sliding_pot_layout);
        pots = new ImageView[dataSize];
        for (int i = 0; i < dataSize; i++) {
            // 滑动点
            ImageView potView = new ImageView(mContext);
            LinearLayout.LayoutParams potLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 15 is in pixels, not dp, so the gap between dots varies with screen density.
            potLayoutParam.setMargins(15, 0, 0, 0);
            potView.setLayoutParams(potLayoutParam);
            // 设定滑动点的默认样式
            potView.setBackgroundResource(R.drawable.banner_normal);
            // 将滑动点添加进线性布局
            potLayout.addView(potView);
            // 添加进数组，方便对滑动点的状态进行查询
            pots[i] = potView;
        }
        // The first dot starts selected, matching the pager's starting page. dataSize must be at
        // least 1 for this index.
        pots[0].setBackgroundResource(R.drawable.banner_selected);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play is paused only if it was allowed. onResume does not restart it; the next page
        // selection does.
        if (mAllowBannerAutoPlay) {
            pauseAutoPlay();
        }
    }

    // 切换到其他Fragment时隐藏, 重新显示时重新请求数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing through the FragmentManager does not run onPause or onResume, so they
        // are called here to pause the banner and reload the live list.
        if (hidden) {
            mIsShowing = false;
            onPause();
        } else {
            mIsShowing = true;
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is still hidden skips the reload when its activity resumes.
        if (mIsShowing) {
            reLoadData();
        }
    }

    /**
     * Only the live list is fetched again. The other sections keep the data loaded in
     * onCreateView.
     */
    private void reLoadData() {
        // 重新载入最新直播数据
        mPresenter.getLatesLiveinfo();
    }
}
