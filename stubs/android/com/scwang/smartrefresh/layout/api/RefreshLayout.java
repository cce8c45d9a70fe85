/* Stand-in for SmartRefreshLayout 1.x (not served by a registry): the v1 name of SmartRefreshLayout 2's RefreshLayout. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
