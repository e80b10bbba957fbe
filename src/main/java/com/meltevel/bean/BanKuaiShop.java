/*
 * Models one page of goods: a result_data wrapper around a list of items with id, title, image,
 * prices, sales count, coupon value and shop name.
 */
package com.meltevel.bean;

import java.util.List;

/**
 * One page of goods of a section or a category.
 */
public class BanKuaiShop {
    private ResultDataBean result_data;

    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private List<ItemsBean> items;

        /**
         * NewCategoryAdapter reads this list on every bind, so appending the next page's items to
         * it extends what is shown.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String num_iid;
            private String title;
            private String pic_url;
            private String price;
            /**
             * Kept as a string and shown verbatim after a currency sign, so no number formatting
             * applies.
             */
            private String zk_final_price;
            private int volume;
            private int coupon_info;
            private String shop_title;

            public String getNum_iid() {
                return num_iid;
            }

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getZk_final_price() {
                return zk_final_price;
            }

            public int getVolume() {
                return volume;
            }

            public int getCoupon_info() {
                return coupon_info;
            }
        }
    }
}
