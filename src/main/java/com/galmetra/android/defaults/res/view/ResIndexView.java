package com.galmetra.android.defaults.res.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.els.domain.LatestCourseInfo;
import com.galmetra.android.defaults.home.domain.PopularizeInfo;
import com.galmetra.android.defaults.live.domain.VHallActivityInfo;
import com.galmetra.android.defaults.res.domain.KmKnowledgeDetail;

import java.util.List;

/**
 * The sections of the resource home page: each is shown with its items or hidden.
 */
public interface ResIndexView extends BaseMVPView {
   void showLatestCoursesList(List<LatestCourseInfo> latestCourseInfos);

   void hideLatestCoursesList();

   void showLatesCourseSubjectInfos(List<CourseSubjectInfo> latestCourseSubjectInfos);

   void hideLatesCourseSubjectInfos();

   void showRecommendCoursesList(List<LatestCourseInfo> latestCourseInfos);

   void hideRecommendCoursesList();

   void showLatestLiveList(List<VHallActivityInfo> vHallActivityInfos);

   void hideLatestLiveList();

   void showLatestKMList(List<KmKnowledgeDetail> kmKnowledgeDetails);

   void hideLatestKMList();

   /**
    * Only called with at least one app.
    */
   void showOpenMobileApp(List<MobileApp> openMobileAppList);

   /**
    * With more than one banner, the list starts with a copy of the last and ends with a copy of
    * the first.
    */
   void showBannerBoard(List<PopularizeInfo> popularizeInfos);
}
