// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: a page AlibcTrade.show can open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    /** Says which page this is, for the log. */
    public abstract String describe();
}
