// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: an item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String describe() {
        return "detail page of item " + itemId;
    }
}
