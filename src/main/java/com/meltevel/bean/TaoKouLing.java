/*
 * Gives callers one item's share text and picture through getters; no field has a setter, so unset
 * ones keep null or 0.
 */
package com.meltevel.bean;

/**
 * Reply of the share-code request for one item: the share text and its picture.
 */
public class TaoKouLing {
    private int result_code;
    private String result_share_context;
    private String result_share_pic;

    public String getResult_share_context() {
        return result_share_context;
    }

    public String getResult_share_pic() {
        return result_share_pic;
    }
}
