// Stand-in for the SmartRefreshLayout library, which no registry serves: the pull-up load-more listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface a {
    void a(h refreshLayout);
}
