/*
 * Logs the result of a trade flow under a success or failure tag and does nothing else.
 */
package com.meltevel.activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.meltevel.utils.LogUtils;

/**
 * The trade callback BaseActivity hands to AlibcTrade.show: it only logs the outcome.
 */
public class TradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(String result) {
        // Concatenation turns a null result into the text "null" instead of throwing.
        LogUtils.log("onTradeSuccess", "" + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log("onFailure", code + " " + msg);
    }
}
