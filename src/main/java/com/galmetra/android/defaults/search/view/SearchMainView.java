/*
 * The search screen's view contract: one callback takes each result, while showErrorMessage comes
 * from BaseMVPView.
 */
package com.galmetra.android.defaults.search.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.search.domain.SearchResult;

public interface SearchMainView extends BaseMVPView {
   void showSeacrchResultList(SearchResult searchResult);
}
