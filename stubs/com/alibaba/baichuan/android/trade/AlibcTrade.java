// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves (it opens pages in the Taobao app,
// which is not here): show logs what it was asked to open and answers the callback with a failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** The code handed to onFailure: nothing could be opened. */
    public static final int CODE_NOT_OPENED = -1;

    public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
                           WebChromeClient webChromeClient, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> extraParams,
                           AlibcTradeCallback callback) {
        Log.i("AlibcTrade", "open " + (page == null ? "no page" : page.describe())
                + ", open type " + (showParams == null ? null : showParams.getOpenType())
                + ", pid " + (taokeParams == null ? null : taokeParams.getPid())
                + ", adzone id " + (taokeParams == null ? null : taokeParams.getAdzoneid())
                + ", taoke app key " + (extraParams == null ? null : extraParams.get("taokeAppkey")));
        if (callback != null) {
            callback.onFailure(CODE_NOT_OPENED, "The Taobao app is not installed here, so nothing was opened");
        }
        return 0;
    }
}
