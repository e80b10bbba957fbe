/*
 * Holds a reply's code and message; with no setters, the fields change only through reflection and
 * otherwise stay 0 and null.
 */
package com.meltevel.bean;

/**
 * Plain reply of the account forms: a code and a message to show.
 */
public class TBBean {
    private int result_code;
    private String result_message;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_message() {
        return result_message;
    }
}
