/*
 * Shows three money amounts for the stored user. It posts the user id as JSON once in onCreate,
 * re-decodes and parses the reply, and fills the three text views when the reply carries result
 * data. earnings is written by the reply callback and read by updateViews, so updateViews needs a
 * parsed reply first.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meltevel.R;
import com.meltevel.bean.HuoDeYongJinBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.SpUtils;
import com.meltevel.utils.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HuoDeYongJinActivity extends BaseActivity {

    @BindView(R.id.huode_yongjin_back)
    ImageView huodeYongjinBack;
    @BindView(R.id.huode_yongjin_money)
    TextView huodeYongjinMoney;
    @BindView(R.id.yijiesuan_yongjin_money)
    TextView yijiesuanYongjinMoney;
    @BindView(R.id.weijiesuan_yongjin_money)
    TextView weijiesuanYongjinMoney;

    /**
     * Last parsed reply; null until one arrives.
     */
    private HuoDeYongJinBean earnings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huode_yongjin_layout);
        // Views are bound before the request so the reply can fill them.
        ButterKnife.bind(this);
        loadEarnings();
    }
    private void loadEarnings() {

        Map<String,String> params = new HashMap<>();
        // Puts null in the map when no user id is stored.
        params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID,null));

        OkHttpUtils.postString().url(AppConstants.COMMISSION_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            try {
                                // Encodes each character back to one Latin-1 byte, then reads the
                                // bytes as UTF-8.
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("收益钱包返回数据",""+body);
                                Gson gson = new Gson();
                                earnings = gson.fromJson(body, HuoDeYongJinBean.class);
                                //更新UI
                                // An empty body, or a reply without result_data such as the one
                                // for no user id, leaves the amounts as they are.
                                if (earnings != null && earnings.getResult_data() != null) {
                                    updateViews();
                                }
                            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        }
    /**
     * Precondition: earnings and its result_data are non-null, as the reply handler checks; each
     * amount passes through DateUtil.formatMoney before display.
     */
    public void updateViews(){
        //提现余额
        huodeYongjinMoney.setText(DateUtil.formatMoney(earnings.getResult_data().getCash_commission()));
        //累计结算
        yijiesuanYongjinMoney.setText(DateUtil.formatMoney(earnings.getResult_data().getTotal_quota()));
        //未结算
        weijiesuanYongjinMoney.setText(DateUtil.formatMoney(earnings.getResult_data().getOutstand_amount()));
    }

    @OnClick(R.id.huode_yongjin_back)
    public void onClick() {
        finish();
    }
}
