/* Stand-in for SmartRefreshLayout 1.x (not served by a registry): the v1 name of SmartRefreshLayout 2's RefreshFooter. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
