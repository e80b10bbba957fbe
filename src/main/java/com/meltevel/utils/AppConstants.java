/*
 * Holds preference keys, third-party ids and endpoint addresses built from one base address that
 * is read from the system properties.
 */
package com.meltevel.utils;

/**
 * Keys, ids and the backend's addresses. The backend's base address is a setting: the system
 * property "meltevel.baseUrl", on this machine by default.
 */
public class AppConstants {
    /**
     * Read once when the class initialises, so the property must be set before any URL field is
     * first read; Backend.start sets it for tests. The keys and ids below are compile-time
     * constants, so reading them does not initialise the class.
     */
    public static final String BASE_URL = System.getProperty("meltevel.baseUrl", "http://localhost:8090");

    // SharedPreferences keys
    public static final String USER_ID = "user_id";
    /**
     * The login reply's token is stored under this key; AccountTest shows that a token the backend
     * does not accept makes the nick change fail.
     */
    public static final String KEY_TOKEN = "token";
    // BoundActivity's form: zfb, phone, yijian or name
    public static final String KEY_TYPE = "bound_type";

    // WeChat and Taobao affiliate settings of the app (placeholders: the real ids are the publisher's)
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String TAOKE_APP_KEY = "00000000";
    public static final String TAOKE_PID = "mm_0_0_0";
    public static final String TAOKE_ADZONE_ID = "0";

    /**
     * Each address is BASE_URL followed by a path, so changing the property moves every endpoint
     * together.
     */
    public static final String URL_LOGIN = BASE_URL + "/api/login";
    public static final String CATEGORY_URL = BASE_URL + "/api/category";
    public static final String USER_INFO_URL = BASE_URL + "/api/user/info";
    public static final String SECTION_BANNER_URL = BASE_URL + "/api/section/banner";
    public static final String SECTION_ITEMS_URL = BASE_URL + "/api/section/items";
    public static final String URL_CATEGORY_GOODS = BASE_URL + "/api/category/goods";
    public static final String ITEM_RECORD_URL = BASE_URL + "/api/item/view";
    public static final String BROWSE_HISTORY_URL = BASE_URL + "/api/user/history";
    public static final String COMMISSION_URL = BASE_URL + "/api/user/commission";
    public static final String WALLET_URL = BASE_URL + "/api/user/wallet";
    public static final String URL_BIND_ALIPAY = BASE_URL + "/api/user/alipay";
    public static final String URL_CHANGE_NICK = BASE_URL + "/api/user/nick";
    public static final String URL_FEEDBACK = BASE_URL + "/api/user/feedback";
    public static final String URL_PHONE_CODE = BASE_URL + "/api/user/phone/code";
    public static final String URL_BIND_PHONE = BASE_URL + "/api/user/phone/bind";
    public static final String URL_TAOKOULING = BASE_URL + "/api/taokouling";
    public static final String URL_PARSE_TAOKOULING = BASE_URL + "/api/taokouling/parse";
    public static final String URL_CONVERT_LINK = BASE_URL + "/api/item/convert";
}
