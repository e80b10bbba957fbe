// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: how a page would be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
