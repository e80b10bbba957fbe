/*
 * Models a categories reply whose result_data is a list of id, name and image entries, exposed
 * through getters only.
 */
package com.meltevel.bean;

import java.util.List;

/**
 * The categories of the home screen.
 */
public class BanKuaiGroup {
    private List<ResultDataBean> result_data;

    public List<ResultDataBean> getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        /**
         * Defaults to 0 when absent, as a primitive field.
         */
        private int id;
        private String class_cn;
        private String image;

        public int getId() {
            return id;
        }

        public String getClass_cn() {
            return class_cn;
        }

        public String getImage() {
            return image;
        }
    }
}
