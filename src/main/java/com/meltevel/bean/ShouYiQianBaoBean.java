/*
 * Carries a flat reply with a result code and six figures, each read through its own getter.
 */
package com.meltevel.bean;

/**
 * The wallet figures. The amounts and the rate come as number strings, the count as a number.
 */
public class ShouYiQianBaoBean {
    private int result_code;
    private String result_today;
    private String result_deposit;
    private String result_wallet;
    private String result_profit;
    /**
     * An int, so a missing count reads as 0 rather than null.
     */
    private int result_count;
    private String result_rate;

    /**
     * Returned exactly as received; parse before doing arithmetic.
     */
    public String getResult_today() {
        return result_today;
    }

    public String getResult_deposit() {
        return result_deposit;
    }

    public String getResult_wallet() {
        return result_wallet;
    }

    public String getResult_profit() {
        return result_profit;
    }

    public int getResult_count() {
        return result_count;
    }

    public String getResult_rate() {
        return result_rate;
    }
}
