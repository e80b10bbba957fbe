// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: the answer to AlibcTrade.show.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
    void onTradeSuccess(String result);

    void onFailure(int code, String msg);
}
