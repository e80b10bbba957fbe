/*
 * Wraps the reply code and a nested user record; callers reach the avatar and nickname through
 * getResult_user(), which is null when no record was set.
 */
package com.meltevel.bean;

/**
 * Reply of the user info request.
 */
public class UserInfoBean {
    private int result_code;
    private ResultUserBean result_user;

    public int getResult_code() {
        return result_code;
    }

    public ResultUserBean getResult_user() {
        return result_user;
    }

    /**
     * Holds id, head, nick, phone and alipay as strings; only head and nick have getters.
     */
    public static class ResultUserBean {
        private String user_id;
        private String head;
        private String nick;
        private String phone;
        private String alipay;

        public String getHead() {
            return head;
        }

        public String getNick() {
            return nick;
        }
    }
}
