/*
 * Wires eight rows to one click handler, reloads the user's nick and head from the server on every
 * resume, and passes those values on to the screens opened from the rows. Navigation goes through
 * open, which swaps in the login screen for a signed-out user, so rows never reach their target
 * without a sign-in.
 */
package com.meltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.bean.UserInfoBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LoginUtil;
import com.meltevel.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The personal centre: one row per user screen. Each row needs a signed-in user, otherwise it
 * opens LoginActivity instead.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * From the user info loaded on every resume; null until a 200 reply arrives.
     */
    private String nick;
    private String head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Each id must exist in activity_user_info, since a null from findViewById would make
        // setOnClickListener throw.
        int[] ids = {R.id.user_info_back, R.id.user_info_history, R.id.user_info_commission, R.id.user_info_contact,
                R.id.user_info_nick, R.id.user_info_alipay, R.id.user_info_phone, R.id.user_info_feedback};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so after the nick is edited on another screen the value is
        // fresh when the user returns.
        loadUserInfo();
    }

    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        // The stored user id, or an empty string when none is saved, as in a signed-out session.
        params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        OkHttpUtils.postString().url(AppConstants.USER_INFO_URL).content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Same re-decoding as at login: each char becomes one byte and the
                            // bytes are read as UTF-8.
                            String str = new String(response.getBytes("ISO-8859-1"), "utf-8");
                            UserInfoBean userInfo = new Gson().fromJson(str, UserInfoBean.class);
                            // On any other code the fields keep the values from the last
                            // successful reply.
                            if (userInfo.getResult_code() == 200) {
                                nick = userInfo.getResult_user().getNick();
                                head = userInfo.getResult_user().getHead();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load only shows a toast; the earlier nick and head stay in
                        // place.
                        Toast.makeText(UserInfoActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.user_info_history:
                open(new Intent(this, LiuLanZuJiActivity.class));
                break;
            case R.id.user_info_commission:
                open(new Intent(this, HuoDeYongJinActivity.class));
                break;
            case R.id.user_info_contact:
                open(new Intent(this, LIanXiActivity.class));
                break;
            case R.id.user_info_nick:
                // The nick may still be null if the load has not finished, in which case the extra
                // is null.
                open(new Intent(this, BoundActivity.class).putExtra(AppConstants.KEY_TYPE, "name").putExtra("info_nick", nick));
                break;
            case R.id.user_info_alipay:
                open(new Intent(this, BoundActivity.class).putExtra(AppConstants.KEY_TYPE, "zfb"));
                break;
            case R.id.user_info_phone:
                // Uses different extra keys from the nick row to carry the nick here, alongside
                // head.
                open(new Intent(this, BoundActivity.class).putExtra(AppConstants.KEY_TYPE, "phone").putExtra("user_nick", nick).putExtra("user_ava", head));
                break;
            case R.id.user_info_feedback:
                open(new Intent(this, BoundActivity.class).putExtra(AppConstants.KEY_TYPE, "yijian"));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Starts the row's screen, or LoginActivity with a toast when no user is signed in.
     */
    private void open(Intent intent) {
        // Checked at tap time rather than in onCreate, so signing in and coming back takes effect
        // without reopening this screen.
        if (LoginUtil.isNotLoggedIn(this)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            // The row's intent and its extras are dropped; the login screen gets none.
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }
}
