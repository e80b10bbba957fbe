// Stand-in for the SmartRefreshLayout library, which no registry serves: the pull-down refresh listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    void a_(h refreshLayout);
}
