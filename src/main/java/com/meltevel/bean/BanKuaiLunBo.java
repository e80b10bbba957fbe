/*
 * Models a reply whose result_data holds a list of advert entries, each with a link type, link
 * URL, image and name, read-only through getters.
 */
package com.meltevel.bean;

import java.util.List;

/**
 * The link entries shown in a section's grid.
 */
public class BanKuaiLunBo {
    private ResultDataBean result_data;

    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private List<AdvertBannerBean> advert_banner;

        public List<AdvertBannerBean> getAdvert_banner() {
            // GridAdapter indexes and sizes this list directly, so it must be non-null for any
            // adapter built on this bean.
            return advert_banner;
        }

        public static class AdvertBannerBean {
            /**
             * 1 a web page, 2 a module screen, 3 a detail page or a link.
             */
            private int link_type_id;
            private String link_url;
            /**
             * Image URL that GridAdapter loads with Glide.
             */
            private String image;
            private String name;

            public int getLink_type_id() {
                return link_type_id;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
