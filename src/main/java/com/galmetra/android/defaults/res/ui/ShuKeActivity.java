/*
 * Shows course videos as vertically swiped pages, each page with its own TXVodPlayer, and fetches
 * more videos from the presenter page by page. onCreate builds the pager and asks for page 1.
 * showVideoInfoVOs appends the results and notifies the adapter, which inflates pages and prepares
 * a player for each without playing it. When a page settles in the centre, the page transformer
 * resumes that page's player and makes it the shared mTXVodPlayer. onPageSelected first rewinds
 * and pauses the previous one. The lifecycle methods pause, resume or release that current player,
 * and the adapter stops the rest.
 */
package com.galmetra.android.defaults.res.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;
import com.galmetra.android.defaults.res.presenter.ShuKePresenter;
import com.galmetra.android.defaults.res.view.ShuKeView;
import com.galmetra.android.defaults.res.widget.AnimatorLove;
import com.galmetra.android.defaults.res.widget.VerticalViewPager;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 刷课
 */
public class ShuKeActivity extends BaseMVPActivity<ShuKePresenter> implements ShuKeView {

    private RelativeLayout mRelativeLayout;
    /**当前播放url的位置**/
    private int mCurrentPosition;
    /**腾讯播放器对象**/
    private TXVodPlayer mTXVodPlayer;
    /**视频View**/
    private TXCloudVideoView mTXCloudVideoView;
    /**view pager**/
    private VerticalViewPager mVerticalViewPager;
    /**
     * Owns every page's PlayerInfo; the page transformer reads it to find the centred page's
     * player, and onDestroy uses it to stop them all.
     */
    private MyPagerAdapter mPagerAdapter;
    /**视频url列表**/
    private List<VideoInfoVO> mVideoInfoVOS = null;
    /**
     * Page number sent to the presenter, starting at 1; it rises only when a drag at the last item
     * passes the throttle while canJumpPage is still true.
     */
    private int pageNo = 1;
    /**
     * Recomputed in onPageSelected; true only while the selected position is the last loaded item.
     */
    private boolean isLastPage = false;
    /**
     * True only while the scroll state is DRAGGING, so settling or idle scroll callbacks never
     * start a load.
     */
    private boolean isDragPage = false;
    /**
     * Once false it is never set back: a null result, a result under 5 items, or an error ends
     * paging, and later bottom drags only show a toast.
     */
    private boolean canJumpPage = true;
    /**
     * Time in milliseconds of the last bottom-drag action, used for the 1000 ms throttle in
     * onPageScrolled.
     */
    private long mLasttime = 0;

    /**
     * Play icon of the centred page, reassigned by the page transformer; it is shown when a tap
     * pauses and hidden when playback resumes or starts.
     */
    private ImageView mElsPlay;
    /**
     * Reassigned on every instantiateItem, so it points at the most recently inflated page, not
     * the visible one; each click listener is still bound to its own page's view.
     */
    private ImageView mElsDetails;
    /**
     * Set by the details button so the next onPause only pauses, even while finishing; that
     * onPause resets it.
     */
    private boolean isToDetails;

    private AnimatorLove mAnimatorLove;//点赞动画
    private LinearLayout mLinearLayout;
    private LinearLayout right_ll;
    private LinearLayout mPlayLL;

    @Override
    protected ShuKePresenter initPresenter() {
        return new ShuKePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initCloseBtn and initData look up views. initData builds
        // the adapter before the first request, so a response always has an adapter to notify.
        setContentView(R.layout.shuake_activity);
        initCloseBtn();
        initData();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void initCloseBtn() {
        ImageView closeBtn = (ImageView) findViewById(R.id.return_btn);
        // The layout may lack a return button; then no close handler is set.
        if (closeBtn != null){
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     ShuKeActivity.this.finish();
                }
            });
        }
    }


    /**
     * Looks up the platform's status bar height resource by name and returns its pixel size, or 0
     * when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private void initData() {
        // Created before initComponents because the adapter's getCount reads this list.
        mVideoInfoVOS = new ArrayList<>();
        initComponents();
        mPresenter.getVideoInfoVOList(pageNo);
    }

    @Override
    public void showVideoInfoVOs(List<VideoInfoVO> videoInfoVOList) {
        //返回的结果不足5条，不在请求
        if (videoInfoVOList == null || (videoInfoVOList != null && videoInfoVOList.size() < 5)) {
            canJumpPage = false;
        }
        if (videoInfoVOList != null) {
            mVideoInfoVOS.addAll(videoInfoVOList);
        }
        // The pager then calls getCount again and instantiates pages for the new items; pages
        // already shown stay, since getItemPosition is not overridden.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVideoErro() {
        // Already loaded videos stay; only further page requests are stopped.
        canJumpPage = false;
    }

    private void initComponents() {
        mVerticalViewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);

        // Keeps up to two pages on each side alive, and each has its own player loading, so up to
        // five players exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // A load is considered only when the user drags on the last item and the offset
                // stays at 0 pixels, meaning the pager cannot move further.
                if (isLastPage && isDragPage) {
                    if (positionOffsetPixels == 0) {
                        long currentTime = System.currentTimeMillis();
                        // Throttle example: qualifying callbacks at 0, 400 and 1200 ms act at 0
                        // and 1200 ms only.
                        if (currentTime - mLasttime >= 1000) {
                            mLasttime = currentTime;
                            if (!canJumpPage) {
                                showToast("到底了");
                            } else {
                                // pageNo is raised before the request, so after a failed request
                                // it stays at the higher number.
                                pageNo++;
                                mPresenter.getVideoInfoVOList(pageNo);
                            }
                        }

                    }

                }
            }

            @Override
            public void onPageSelected(int position) {

                // Example: with 10 loaded videos, selecting position 9 sets isLastPage.
                isLastPage = (position == mVideoInfoVOS.size() - 1);

                mCurrentPosition = position;
                // Rewinds and pauses the player of the page being left, before the transformer
                // makes the new page's player current.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragPage = (state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            public void transformPage(View view, float position) {
                // A position of exactly 0 means this page is centred. The view and play icon are
                // taken from that page, and its player is looked up by mCurrentPosition, which
                // onPageSelected has set. If no player is found, mTXVodPlayer keeps its old value.
                if (position == 0) {
                    //view为滑动中心View
                    mTXCloudVideoView = (TXCloudVideoView) view.findViewById(R.id.res_shuake_video_view_new);

                    mElsPlay = (ImageView) view.findViewById(R.id.res_shuake_play_img);

                    PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (info != null) {
                        info.txVodPlayer.resume();
                        mTXVodPlayer = info.txVodPlayer;
                    }
                }
            }
        });

        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Used by the adapter's handler for event 2006; it resumes the current player, whichever
     * player sent the event.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
       // When leaving for the course detail screen or any other screen, playback is only paused so
       // that onResume can continue it. A pause that finishes the screen releases the view and the
       // current player.
       if (isToDetails || !isFinishing()) {
           // Either path handles a null view or player, because both are cleared to null on the
           // release path.
           if (mTXCloudVideoView != null) {
               mTXCloudVideoView.onPause();
           }
           if (mTXVodPlayer != null) {
               mTXVodPlayer.pause();
           }
           isToDetails = false;
       } else {
           if (mTXCloudVideoView != null) {
               mTXCloudVideoView.onDestroy();
               mTXCloudVideoView = null;
           }
           if (mTXVodPlayer != null) {
               stopPlay(true);
               mTXVodPlayer = null;
           }
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops the current player, then the adapter stops every page's player and empties its
        // list.
        stopPlay(true);
        mTXVodPlayer = null;
        // Stops the players of the other instantiated pages too.
        mPagerAdapter.onDestroy();
    }

    /**
     * Passes clearLastState to the player; does nothing when no player is current.
     */
    public void stopPlay(boolean clearLastState) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState);
        }
    }

    /**
     * Keeps one PlayerInfo per instantiated page, found by position. It also receives play events
     * for every player it creates, which it maps back to a page with findPlayerInfo(TXVodPlayer).
     */
    class MyPagerAdapter extends PagerAdapter implements ITXVodPlayListener {

        ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();

        protected PlayerInfo instantiatePlayerInfo(int pos) {
            PlayerInfo info = new PlayerInfo();
            TXVodPlayer txVodPlayer = new TXVodPlayer(ShuKeActivity.this);
            txVodPlayer.setRenderRotation(0);
            txVodPlayer.setRenderMode(1);
            txVodPlayer.setVodListener(this);

            TXVodPlayConfig config = new TXVodPlayConfig();
            // All players share one cache folder on external storage and keep at most 5 cached
            // items.
            config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            config.setMaxCacheItems(5);
            txVodPlayer.setConfig(config);

            //不自动播放
            txVodPlayer.setAutoPlay(false);
            // pos must be a valid index into mVideoInfoVOS, because the page's URL comes from it.
            VideoInfoVO videoInfoVO = mVideoInfoVOS.get(pos);
            info.playURL = videoInfoVO.getVideoUrl();
            info.txVodPlayer = txVodPlayer;
            info.pos = pos;
            playerInfoList.add(info);
            return info;
        }

        protected void destroyPlayerInfo(int pos) {
            PlayerInfo info = null;
            // Stops and removes every entry with this position, so a duplicate left by
            // re-instantiating the same page is also cleared.
            while ((info = findPlayerInfo(pos)) != null) {
                info.txVodPlayer.stopPlay(true);
                if (playerInfoList != null && playerInfoList.size() > 1) {
                    playerInfoList.remove(info);
                } else {
                    // 唯一的播放器不移除，避免重复查找到它
                    break;
                }
            }
        }

        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.txVodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        /**
         * Linear scan returning the first entry for this position, or null when no page there is
         * instantiated.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.pos == pos) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Matches by object identity, so an event from a player whose entry was removed finds
         * nothing.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.txVodPlayer == player) {
                    return info;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return mVideoInfoVOS.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        @RequiresApi(api = 17)
        public Object instantiateItem(ViewGroup container, int position) {
            final VideoInfoVO videoInfoVO = mVideoInfoVOS.get(position);
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.res_index_shuake_item, null);
            // The page view's id is set to its adapter position.
            itemView.setId(position);

            TXCloudVideoView videoView = (TXCloudVideoView) itemView.findViewById(R.id.res_shuake_video_view_new);
            TextView mElsTitle = (TextView) itemView.findViewById(R.id.res_shuake_els_title);
            TextView mElsIntroduce = (TextView) itemView.findViewById(R.id.res_shuake_els_introduce);
            mElsDetails = (ImageView) itemView.findViewById(R.id.res_shuake_details_img);
            right_ll = (LinearLayout) itemView.findViewById(R.id.right_ll);
            mElsTitle.setText(videoInfoVO.getVideoName());
            mElsIntroduce.setText(videoInfoVO.getDescription());
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the current player, not necessarily this page's player, and shows or
                    // hides the centred page's icon to match.
                    if (mTXVodPlayer.isPlaying()) {
                        mTXVodPlayer.pause();
                        mElsPlay.setVisibility(View.VISIBLE);
                    } else {
                        mTXVodPlayer.resume();
                        mElsPlay.setVisibility(View.GONE);
                    }
                }
            });

            mElsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before navigating so that onPause keeps the player paused instead of
                    // releasing it.
                    isToDetails = true;
                    ElsNativeUtil.checkUserCanLoadCourse(videoInfoVO.getResourceId(),videoInfoVO.isSelectedCourse(),ShuKeActivity.this);
                }
            });

            right_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores quick repeated taps, so one tap shows at most one toast.
                    if (!TbcFastClickUtil.isFastDoubleClick()) {
                        showToast("功能未开放，敬请期待！");
                    }
                }
            });

            // Each page gets its own player, bound to this page's video view. With autoplay off,
            // startPlay only prepares the URL; the page transformer resumes it once the page is
            // centred.
            PlayerInfo info = instantiatePlayerInfo(position);

            info.playerView = videoView;
            info.txVodPlayer.setPlayerView(videoView);
            info.txVodPlayer.startPlay(info.playURL);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Stops and drops the page's player before its view is removed.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int e, Bundle bundle) {

            // Event codes are handled as follows: 2009 resets render rotation, 2006 resumes the
            // current player, 2003 marks the sender as begun, 2013 resumes the sender if it is
            // current, and 2004 hides the icon only if the sender has begun.
            if (e == 2009) {
                player.setRenderRotation(0);
            } else if (e == 2006) {
                ShuKeActivity.this.restartPlay();
            } else if (e == 2003) {
                PlayerInfo info = mPagerAdapter.findPlayerInfo(player);
                if (info != null) {
                    info.isBegin = true;
                }
                // Only the current player's start hides the icon; a preloaded neighbour's start
                // only records isBegin.
                if (mTXVodPlayer == player) {
                    mElsPlay.setVisibility(View.GONE);
                }
            } else if (e == 2013) {
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();
                }
            } else if (e == 2004) {
                PlayerInfo info = mPagerAdapter.findPlayerInfo(player);
                if (info != null && info.isBegin) {
                    mElsPlay.setVisibility(View.GONE);
                }

            } else if (e < 0) {
                if (mTXVodPlayer == player) {
                    switch (e) {
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

        }
    }

    // 每个Item的播放信息
    class PlayerInfo {
        public TXVodPlayer txVodPlayer;
        /**
         * Set to true by event 2003 from this player; event 2004 hides the play icon only after
         * that.
         */
        public boolean isBegin;
        public String playURL;
        public View playerView;
        /**
         * Adapter position of the page, used as the lookup key in findPlayerInfo(int).
         */
        public int pos;
    }

}
