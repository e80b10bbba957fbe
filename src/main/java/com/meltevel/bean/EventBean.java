/*
 * Carries one string message, set at construction and read-only afterwards.
 */
package com.meltevel.bean;

/**
 * EventBus message between screens.
 */
public class EventBean {
    private String msg;

    public EventBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
