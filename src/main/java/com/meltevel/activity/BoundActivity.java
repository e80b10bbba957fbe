/*
 * One activity hosts four forms, picked in onCreate from the KEY_TYPE extra: "zfb" binds an
 * account with a real name, "phone" asks for a code and then binds a number, "yijian" sends free
 * text, and "name" changes the nickname. onCreate inflates only the chosen layout and wires its
 * views, so the view fields of the other three forms stay null and the shared onClick only
 * receives ids from the inflated layout. Each submit checks its input locally, posts a JSON map
 * built with the shared Gson to a fixed URL, and reads the reply as a TBBean whose result_message
 * is shown as a toast. A result_code of 200 closes the screen for the account, nickname,
 * phone-bind and feedback requests, but never for the code request. The account and nickname forms
 * also post an EventBean on EventBus before closing.
 */
package com.meltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.bean.EventBean;
import com.meltevel.bean.TBBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.RegexUtils;
import com.meltevel.utils.SpUtils;
import com.meltevel.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class BoundActivity extends BaseActivity implements View.OnClickListener {
    ImageView zfbBackImage;

    /**
     * One Gson serves both the request maps and the TBBean replies of every form.
     */
    private Gson gson = new Gson();
    /**
     * Set only by the "phone" branch of onCreate from the user_nick and user_ava extras and
     * forwarded unchanged by bindPhone; on the other forms they stay null.
     */
    private String nickName;
    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With a type other than the four cases below, no layout is set and no listener is
        // attached.
        String boundType = intent.getStringExtra(AppConstants.KEY_TYPE);
        switch (boundType) {
            case "zfb":
                // Each branch sets its own layout before calling findViewById, because the ids it
                // looks up only resolve once that layout is inflated.
                setContentView(R.layout.activity_bound_zfb);
                zfbBackImage = findViewById(R.id.zfb_btimg_back);
                zfbNumEdit = findViewById(R.id.zfb_ed_num);
                zfbUsernameEdit = findViewById(R.id.zfb_ed_username);
                zfbOkButton = findViewById(R.id.zfb_bt_ok);

                // Only the back and confirm views get listeners; the two text fields are read when
                // confirm is pressed.
                zfbBackImage.setOnClickListener(this);
                zfbOkButton.setOnClickListener(this);
                break;
            case "phone":
                nickName = intent.getStringExtra("user_nick");
                avatarUrl = intent.getStringExtra("user_ava");
                setContentView(R.layout.activity_bound_phone);
                phoneBackImage = findViewById(R.id.phone_btimg_back);
                phoneNumEdit = findViewById(R.id.phone_ed_num);
                phoneCodeEdit = findViewById(R.id.phone_ed_yzm);
                getCodeButton = findViewById(R.id.phone_bt_hqyzm);
                phoneOkButton = findViewById(R.id.phone_bt_ok);

                phoneBackImage.setOnClickListener(this);
                getCodeButton.setOnClickListener(this);
                phoneOkButton.setOnClickListener(this);
                break;
            case "yijian":
                setContentView(R.layout.activity_yijian_back);
                feedbackOkButton = findViewById(R.id.yijian_bt_ok);
                feedbackBackImage = findViewById(R.id.yijian_btimg_back);
                feedbackText = findViewById(R.id.yijian_ed_text);

                feedbackBackImage.setOnClickListener(this);
                feedbackOkButton.setOnClickListener(this);
                break;
            case "name":
                String nick = intent.getStringExtra("info_nick");
                setContentView(R.layout.activity_change_name);
                changeBackImage = findViewById(R.id.change_btimg_back);
                nameEdit = findViewById(R.id.change_ed_name);
                saveButton = findViewById(R.id.change_bt_save);
                noticeText = findViewById(R.id.change_text_zhuyi);

                changeBackImage.setOnClickListener(this);
                saveButton.setOnClickListener(this);

                // The incoming nickname prefills the field and the cursor moves to its end; when
                // the extra is null or empty the field is empty and no selection is set.
                nameEdit.setText(nick);
                Editable nickText = nameEdit.getText();
                if (!TextUtils.isEmpty(nickText)) {
                    nameEdit.setSelection(nickText.length());
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves every form, and only the branch of onCreate that ran attached it, so
        // ids from the other layouts never arrive here.
        switch (view.getId()) {
            case R.id.zfb_btimg_back:
                // Every back view only finishes the activity; nothing is sent.
                finish();
                break;
            case R.id.zfb_bt_ok:
                bindAlipay();

                break;

            case R.id.change_btimg_back:
                finish();

                break;
            case R.id.change_bt_save:
                // This local nickName shadows the field of the same name, so the trimmed text from
                // the field, not the phone extra, goes to setNickName.
                String nickName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    nameEdit.shakeError();
                    Toast.makeText(BoundActivity.this, "昵称不能为空哦~", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Length counts chars after trimming: "abcdefghijkl" (12) passes, while
                // "abcdefghijklm" (13) shows a toast and turns the notice red without sending.
                if (nickName.length() > 12) {
                    Toast.makeText(BoundActivity.this, "昵称不可多于12个字符", Toast.LENGTH_SHORT).show();
                    noticeText.setTextColor(getResources().getColor(R.color.red));
                    break;
                } else {
                    // A valid length restores the grey notice colour, so a red warning left by an
                    // earlier attempt does not linger.
                    noticeText.setTextColor(getResources().getColor(R.color.color_text_999999));

                }
                setNickName(nickName);
                break;
            case R.id.yijian_btimg_back:
                finish();
                break;
            case R.id.yijian_bt_ok:
                feedBack();
                break;
            case R.id.phone_btimg_back:
                finish();
                break;
            case R.id.phone_bt_hqyzm:
                getPhoneCode();
                break;
            case R.id.phone_bt_ok:
                bindPhone();
                break;
        }
    }
    /**
     * Found in the "zfb" branch of onCreate; null while another form is shown.
     */
    ClearEditText zfbNumEdit;
    ClearEditText zfbUsernameEdit;
    Button zfbOkButton;

    /**
     * Sends only when the account matches the email or phone pattern and a real name is given;
     * otherwise it shows a toast and sends no request. user_id is "" when none is stored.
     */
    private void bindAlipay() {
        HashMap<String, String> alimap = new HashMap<>();
        String zfbNum = zfbNumEdit.getText().toString().trim();
        String zfbUsername = zfbUsernameEdit.getText().toString().trim();
        boolean emailOk = RegexUtils.isEmail(zfbNum);
        boolean phoneOk = RegexUtils.isPhone(zfbNum);
        boolean nameOk = !TextUtils.isEmpty(zfbUsername);
        // An account passing either isEmail or isPhone is enough, but the real name must also be
        // non-empty; a valid email with a blank name still ends in the else toast.
        if ((emailOk || phoneOk) && (nameOk)) {
            String userId = SpUtils.get(this,AppConstants.USER_ID,"");
            alimap.put("user_id", userId);
            alimap.put("user_alipay", zfbNum);
            alimap.put("user_realname", zfbUsername);
            // The map is sent as a JSON string with a UTF-8 JSON media type; the callback runs
            // later, after this method has returned.
            OkHttpUtils.postString().url(AppConstants.URL_BIND_ALIPAY)
                    .content(gson.toJson(alimap))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            parseResponse((String) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Any transport error shows the generic onError string and leaves the
                            // form open for another try.
                            Toast.makeText(BoundActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        }

                        // Called only from onResponse; a null response is dropped without a toast.
                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    // Each char of the reply is turned back into one ISO-8859-1
                                    // byte and the bytes are decoded as UTF-8, re-reading a body
                                    // that was decoded byte-per-char. Java supports both charsets
                                    // on every platform, so the catch is not reached for them.
                                    String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                    Log.e("qwe", res);
                                    TBBean tbBean = gson.fromJson(res, TBBean.class);
                                    int result_code = tbBean.getResult_code();
                                    if (result_code == 200) {
                                        // Before finishing, an EventBean tagged "zfbshuaxin" goes
                                        // to the default EventBus so that subscribers hear of the
                                        // new binding.
                                        EventBean eventBean = new EventBean("zfbshuaxin");
                                        EventBus.getDefault().post(eventBean);
                                        BoundActivity.this.finish();
                                        // The server's result_message is shown in both branches;
                                        // only the 200 branch also posts the event and finishes.
                                        Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } else {
            // The same toast covers both a malformed account and a blank real name.
            Toast.makeText(this, "请输入正确邮箱或手机号", Toast.LENGTH_SHORT).show();
        }
    }

    //改昵称页面
    ClearEditText nameEdit;
    Button saveButton;
    ImageView changeBackImage;
    private TextView noticeText;

    /**
     * Posts the token, user id and new nickname. On 200 it posts EventBean "syshuaxin" and closes;
     * otherwise it only shows the server message.
     */
    private void setNickName(String nickName) {
        HashMap<String, String> nickMap = new HashMap<>();
        // The stored token and user id default to "" when not saved, and the request is still sent
        // with them.
        String token = SpUtils.get(this, AppConstants.KEY_TOKEN, "");
        String userId = SpUtils.get(this, AppConstants.USER_ID, "");
        try {
            // The nickname's UTF-8 bytes are packed one per char into an ISO-8859-1 string, the
            // mirror of how replies are decoded; for example, a character that takes 3 bytes in
            // UTF-8 becomes 3 chars in the JSON.
            String newNick = new String(nickName.getBytes("utf-8"), "ISO-8859-1");
            nickMap.put("token_text", token);
            nickMap.put("user_id", userId);
            nickMap.put("user_nick", newNick);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(AppConstants.URL_CHANGE_NICK)
                .content(gson.toJson(nickMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(BoundActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    public void parseResponse(String response, int id) {
                        if (response != null) {
                            try {
                                String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                Log.e("qwe", res);
                                TBBean tbBean = gson.fromJson(res, TBBean.class);
                                int result_code = tbBean.getResult_code();
                                if (result_code == 200) {
                                    // "syshuaxin" is the tag subscribers receive after a nickname
                                    // change, distinct from the account form's tag.
                                    EventBean eventBean = new EventBean("syshuaxin");
                                    EventBus.getDefault().post(eventBean);
                                    BoundActivity.this.finish();
                                    Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    //手机页面
    ClearEditText phoneNumEdit;
    ClearEditText phoneCodeEdit;
    Button getCodeButton;
    Button phoneOkButton;
    ImageView phoneBackImage;

    /**
     * Asks the server to issue a code for the number; its message is shown whatever the result.
     */
    private void getPhoneCode() {
        // Nothing is sent when checkedPhone rejects the number; the code field is not looked at
        // for this request.
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        HashMap<String, String> codeMap = new HashMap<>();
        codeMap.put("user_id", SpUtils.get(this, AppConstants.USER_ID, ""));
        codeMap.put("phone", phone);
        sendPhoneRequest(AppConstants.URL_PHONE_CODE, codeMap);
    }

    /**
     * Binds number and code, with the nick and avatar the screen was opened with, to the stored
     * user. Only result_code 200 closes the screen.
     */
    private void bindPhone() {
        // The number is checked before the code, so when both are wrong only the number field
        // shakes and shows its toast.
        String phone = checkedPhone();
        String code = phoneCodeEdit.getText().toString().trim();
        if (phone == null) {
            return;
        }
        // An empty code stops here with a shake on the code field; otherwise the code is sent
        // trimmed, as typed.
        if (TextUtils.isEmpty(code)) {
            phoneCodeEdit.shakeError();
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> phoneMap = new HashMap<>();
        phoneMap.put("user_id", SpUtils.get(this, AppConstants.USER_ID, ""));
        phoneMap.put("phone", phone);
        phoneMap.put("code", code);
        phoneMap.put("user_nick", nickName);
        phoneMap.put("user_ava", avatarUrl);
        sendPhoneRequest(AppConstants.URL_BIND_PHONE, phoneMap);
    }

    /**
     * The typed number, or null after a shake and a toast when it is not a phone number.
     */
    private String checkedPhone() {
        String phone = phoneNumEdit.getText().toString().trim();
        if (!RegexUtils.isPhone(phone)) {
            phoneNumEdit.shakeError();
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    /**
     * Posts one of the phone form's requests and shows the server's message. A 200 reply to the
     * bind request closes the screen.
     */
    private void sendPhoneRequest(final String url, HashMap<String, String> params) {
        // url is final so the callback can tell the bind request from the code request by
        // comparing it with URL_BIND_PHONE.
        OkHttpUtils.postString().url(url)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        if (response != null) {
                            try {
                                String res = new String(((String) response).getBytes("ISO-8859-1"), "utf-8");
                                TBBean tbBean = gson.fromJson(res, TBBean.class);
                                // The code request's 200 only shows its message and leaves the
                                // form open so the user can enter the code.
                                if (url.equals(AppConstants.URL_BIND_PHONE) && tbBean.getResult_code() == 200) {
                                    BoundActivity.this.finish();
                                }
                                // The toast shows for every parsed reply, and on a successful bind
                                // it shows after finish has been called.
                                Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(BoundActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //意见返馈
    private Button feedbackOkButton;
    private ImageView feedbackBackImage;
    private TextView feedbackText;

    /**
     * Only an empty field is refused: text made only of spaces is sent, because this form does not
     * trim. On 200 the screen closes without any EventBus post.
     */
    private void feedBack() {
        String feedbackStr = feedbackText.getText().toString();
        if (TextUtils.isEmpty(feedbackStr)) {
            Toast.makeText(this, "请先收入内容", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> feedbackMap = new HashMap<>();
            String userId = SpUtils.get(this, AppConstants.USER_ID, "");
            // The field is read again here, so user_text is exactly what the field holds when the
            // request is built.
            feedbackMap.put("user_text", feedbackText.getText().toString());
            feedbackMap.put("user_id", userId);
            OkHttpUtils.postString().url(AppConstants.URL_FEEDBACK)
                    .content(gson.toJson(feedbackMap))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            parseResponse((String) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(BoundActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        }

                        public void parseResponse(String response, int id) {
                            if (response != null) {
                                try {
                                    String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                    Log.e("qwe", res);
                                    TBBean tbBean = gson.fromJson(res, TBBean.class);
                                    int result_code = tbBean.getResult_code();
                                    if (result_code == 200) {
                                        BoundActivity.this.finish();
                                        Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BoundActivity.this, tbBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
        }

    }
}
