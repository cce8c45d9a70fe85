/* Stand-in for SmartRefreshLayout 1.x (not served by a registry): makes the default footer. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
