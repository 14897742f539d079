/*
 * MVP view contract: a presenter passes loaded VideoInfoVO lists to showVideoInfoVOs, and has a
 * separate no-argument callback, showVideoErro.
 */
package com.galmetra.android.defaults.res.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;

import java.util.List;

public interface ShuKeView extends BaseMVPView {
   /**
    * 展示数据
    */
   void showVideoInfoVOs(List<VideoInfoVO> videoInfoVOs);
   
   void showVideoErro();
}
