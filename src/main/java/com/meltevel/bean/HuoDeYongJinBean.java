/*
 * Models a commission reply whose result_data holds three decimal amounts, read through getters.
 */
package com.meltevel.bean;

/**
 * The user's three commission amounts.
 */
public class HuoDeYongJinBean {
    private ResultDataBean result_data;

    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        /**
         * Primitive doubles, so an amount missing from the reply reads as 0.0, not null.
         */
        private double cash_commission;
        private double total_quota;
        private double outstand_amount;

        public double getCash_commission() {
            return cash_commission;
        }

        public double getTotal_quota() {
            return total_quota;
        }

        public double getOutstand_amount() {
            return outstand_amount;
        }
    }
}
