// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout.
// It only renames the served 2.x interface (com.scwang.smart.refresh.layout.api.RefreshLayout), so a
// SmartRefreshLayout subclass can implement it with no extra code.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
