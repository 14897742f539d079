/*
 * MVP view contract through which a presenter hands a list of CourseDemo items to the screen for
 * display.
 */
package com.galmetra.android.defaults.res.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.res.domain.CourseDemo;

import java.util.List;

public interface ResShuKeView extends BaseMVPView {
   /**
    * 展示数据
    */
   void showCourseDemos(List<CourseDemo> demoList);
}
