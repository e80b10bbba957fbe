// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: how AlibcTrade.show opens a page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType openType;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
    }

    public OpenType getOpenType() {
        return openType;
    }
}
