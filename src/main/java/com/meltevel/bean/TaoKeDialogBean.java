/*
 * Carries a parse reply's code plus the share text, picture and link of the goods; nothing here
 * sets the fields, so any left unset read as 0 or null.
 */
package com.meltevel.bean;

/**
 * Reply of the share-code parse: the goods a clipboard code stands for.
 */
public class TaoKeDialogBean {
    private int result_code;
    private String result_share_context;
    private String result_share_pic;
    private String result_share_url;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_share_context() {
        return result_share_context;
    }

    public String getResult_share_pic() {
        return result_share_pic;
    }

    public String getResult_share_url() {
        return result_share_url;
    }
}
