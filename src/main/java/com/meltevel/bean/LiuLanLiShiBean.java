/*
 * Models a page of browse-history entries: item id, image URL, item name and last browse time,
 * each as a string.
 */
package com.meltevel.bean;

import java.util.List;

/**
 * One page of the user's browse history, newest first.
 */
public class LiuLanLiShiBean {
    private List<ResultDataBean> result_data;

    public List<ResultDataBean> getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private String num_iid;
        private String pic_url;
        private String item_name;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String last_browse_time;

        public String getPic_url() {
            return pic_url;
        }

        public String getItem_name() {
            return item_name;
        }

        /**
         * Returned as the raw string; callers parse it themselves if they need a date.
         */
        public String getLast_browse_time() {
            return last_browse_time;
        }
    }
}
