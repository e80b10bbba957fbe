// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: the user's order list.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int orderType;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int orderType, boolean allOrder) {
        this.orderType = orderType;
        this.allOrder = allOrder;
    }

    @Override
    public String describe() {
        return "my orders page, order type " + orderType + (allOrder ? ", all orders" : "");
    }
}
