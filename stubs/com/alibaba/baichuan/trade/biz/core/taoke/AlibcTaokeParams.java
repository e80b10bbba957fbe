// Stand-in for the Alibaba Baichuan trade SDK, which no registry serves: the affiliate (taoke) parameters.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {

    public Map<String, String> extraParams;
    private String pid;
    private String adzoneid;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }

    public String getPid() {
        return pid;
    }

    public String getAdzoneid() {
        return adzoneid;
    }
}
