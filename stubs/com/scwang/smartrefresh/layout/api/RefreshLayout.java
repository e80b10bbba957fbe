// Stand-in for the SmartRefreshLayout library, which no registry serves: the refresh layout type
// handed to the listeners (the app never calls anything on it).
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares finishRefresh() and finishLoadmore().
 */
public interface RefreshLayout {
}
