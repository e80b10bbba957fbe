// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: a page by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String describe() {
        return "url page " + url;
    }
}
