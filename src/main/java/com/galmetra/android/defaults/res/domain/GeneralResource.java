package com.galmetra.android.defaults.res.domain;

import com.galmetra.android.defaults.home.domain.PopularizeInfo;

/**
 * A resource promotion: the resource home page's banner.
 */
public class GeneralResource extends PopularizeInfo {
}
