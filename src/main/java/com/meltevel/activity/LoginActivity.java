/*
 * Validates a typed phone number, posts it as JSON to the login URL and, on a 200 result code,
 * saves the returned user id and token in preferences before closing. Back and OK go to this
 * activity's onClick, and other ids go to the superclass. Invalid input never reaches the network,
 * and a rejected login keeps the screen open with the server's message.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.RegexUtils;
import com.meltevel.utils.SpUtils;
import com.meltevel.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with a phone number. On success the user id and token are stored and the screen closes,
 * back to where the user was.
 */
public class LoginActivity extends BaseActivity {
    private ClearEditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.login_phone);
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.login_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_ok:
                login();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void login() {
        // Trimmed so leading or trailing spaces do not fail the phone check.
        String phone = phoneEdit.getText().toString().trim();
        if (!RegexUtils.isPhone(phone)) {
            phoneEdit.shakeError();
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        // The map serialises to a one-key JSON object such as {"phone":"<number>"}, sent with a
        // UTF-8 JSON content type.
        OkHttpUtils.postString().url(AppConstants.URL_LOGIN).content(new Gson().toJson(paramMap)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Turns each char back into one byte and decodes those bytes as UTF-8,
                            // which restores multi-byte text from a body read one byte per char;
                            // malformed JSON lands in the catch and only prints a trace.
                            JSONObject result = new JSONObject(new String(response.getBytes("ISO-8859-1"), "utf-8"));
                            if (result.getInt("result_code") == 200) {
                                // Both values are read with getString, which throws when a key is
                                // absent, so a 200 reply missing either key ends in the catch
                                // without closing the screen.
                                SpUtils.put(LoginActivity.this, AppConstants.USER_ID, result.getString("user_id"));
                                SpUtils.put(LoginActivity.this, AppConstants.KEY_TOKEN, result.getString("token"));
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // optString gives an empty toast text instead of throwing when
                                // result_message is missing.
                                Toast.makeText(LoginActivity.this, result.optString("result_message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures show a generic message; the screen stays open
                        // for another try.
                        Toast.makeText(LoginActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
