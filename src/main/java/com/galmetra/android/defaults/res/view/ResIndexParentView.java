package com.galmetra.android.defaults.res.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * View contract of the resource centre; it shows nothing from its presenter.
 */
public interface ResIndexParentView extends BaseMVPView {
}
