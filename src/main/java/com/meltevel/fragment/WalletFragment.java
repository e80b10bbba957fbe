/*
 * Shows the user's earnings wallet. The stored user id is posted as JSON to the wallet endpoint,
 * and a reply with result_code 200 is parsed into walletBean, whose figures fill five animated
 * numbers, a rate number and a rate circle. Views are bound in onCreateView before the first
 * request, and the network callbacks check getView() so they write to views only while the view
 * exists. walletBean is the shared state: only a 200 reply replaces it, while pull-to-refresh and
 * a login change each start a new request and at once redraw from the bean the previous reply
 * left. Every button first checks login and sends a logged-out user to the login screen instead of
 * its target.
 */
package com.meltevel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.listener.LoginStateListener;
import com.meltevel.activity.AnnualizedDetailsActivity;
import com.meltevel.activity.AnnualizedShowActivity;
import com.meltevel.activity.ConsumeTotalActivity;
import com.meltevel.activity.LoginActivity;
import com.meltevel.activity.TiXianDaoYueActivity;
import com.meltevel.activity.TodayEarningsActivity;
import com.meltevel.activity.ZHJTActivity;
import com.meltevel.bean.ShouYiQianBaoBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.LoginUtil;
import com.meltevel.utils.SpUtils;
import com.meltevel.view.CountNumberView;
import com.meltevel.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * Implements LoginStateListener so that a "yes" login state passed to onLoginStateChanged triggers
 * a wallet reload for the stored user.
 */
public class WalletFragment extends Fragment implements LoginStateListener{
    @BindView(R.id.share_url_rl)
    LinearLayout shareUrlRl;
    @BindView(R.id.share_app_rl)
    LinearLayout shareAppRl;
    @BindView(R.id.shouyi_smart_refresh)
    SmartRefreshLayout shouyiSmartRefresh;
    private View rootView;

    Unbinder unbinder;
    @BindView(R.id.wallet_btimg_help)
    ImageView walletBtimgHelp;
    /**
     * Opened both by the help icon and by the share-app row.
     */
    private String helpUrl = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
    @BindView(R.id.wallet_text_ckprice)
    CountNumberView walletTextCkprice;
    @BindView(R.id.wallet_text_jrsy)
    CountNumberView walletTextJrsy;
    @BindView(R.id.wallet_text_xfprice)
    CountNumberView walletTextXfprice;
    @BindView(R.id.wallet_text_yeprice)
    CountNumberView walletTextYeprice;
    @BindView(R.id.wallet_text_syprice)
    CountNumberView walletTextSyprice;
    /**
     * Last bean parsed from a 200 reply; null until one arrives and kept across later failures, so
     * refresh and login redraws can show older figures.
     */
    private ShouYiQianBaoBean walletBean;

    @BindView(R.id.shouyi_zhishu_text)
    CountNumberView shouyizhiShu;
    @BindView(R.id.pointcirc_bar)
    MyView pointcircBar;
    @BindView(R.id.wallet_img_shouyi)
    ImageView walletImgShouyi;
    @BindView(R.id.wallet_img_xiaofei)
    ImageView walletImgXiaofei;
    @BindView(R.id.wallet_img_cunkuan)
    ImageView walletImgCunkuan;
    @BindView(R.id.wallet_img_yue)
    ImageView walletImgYue;
    @BindView(R.id.wallet_btrl_jrsy)
    RelativeLayout walletBtrlJrsy;
    @BindView(R.id.wallet_btrl_xfzck)
    LinearLayout walletBtrlXfzck;
    @BindView(R.id.wallet_btrl_kyye)
    LinearLayout walletBtrlKyye;
    @BindView(R.id.wallet_btrl_ljsy)
    LinearLayout walletBtrlLjsy;
    @BindView(R.id.wallet_btrl_ckbs)
    LinearLayout walletBtrlCkbs;
    @BindView(R.id.wallet_bttext_snhsyl)
    ImageView walletBttextSnhsyl;
    @BindView(R.id.wallet_bttext_ljnhsyl)
    ImageView walletBttextLjnhsyl;
    @BindView(R.id.tixian_dao_yue)
    ImageView tixianDaoYue;

    // value shown on the rate circle when loading the wallet fails
    private float ratioStep = 0.1f;
    /**
     * One instance serializes the request map and parses the reply bean.
     */
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallet_layout, null);
        // Binding must come before initRefreshLayout and loadWalletData, because both read the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initRefreshLayout();
        loadWalletData();
        return rootView;
    }

    /**
     * Starts an asynchronous POST and returns at once; results arrive only through the callback,
     * so code that reads walletBean right after this call still sees the previous reply.
     */
    private void loadWalletData() {
        Map<String, String> paramMap = new HashMap<>();
        String userId = SpUtils.get(getActivity(), AppConstants.USER_ID, null);
        // The body is a one-key JSON object, e.g. {"user_id":"42"} for a stored id of 42.
        paramMap.put("user_id", userId);
        OkHttpUtils
                .postString()
                .url(AppConstants.WALLET_URL)
                .content(gson.toJson(paramMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast to String relies on the body being delivered as a String by
                        // this StringCallback.
                        parseResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After onDestroyView (the user has left) the bound views are gone: a
                        // failure then only logs, and a reply is dropped.
                        if (getView() != null) {
                            pointcircBar.setRate(ratioStep, 0);
                            pointcircBar.postInvalidate();
                        }
                        // Appending "" turns a null exception message into the text "null", so the
                        // log always gets a string.
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    public void parseResponse(String response, int i) {
                        String result = null;
                        try {
                            // A null body is skipped too; every skip leaves walletBean and the
                            // views as they were.
                            if (response != null && getView() != null) {
                                // the body arrives decoded as ISO-8859-1; decode its bytes again as UTF-8
                                result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("收益钱包返回数据", result + "");
                                int result_code;
                                try {
                                    // A body that is not JSON, or lacks an integer result_code,
                                    // throws JSONException, which is only printed: neither the
                                    // figures nor the fallback circle value are set then.
                                    result_code = new JSONObject(result).getInt("result_code");
                                    if (result_code == 200) {
                                        // Only here is walletBean replaced, and only from a reply
                                        // whose result_code is 200.
                                        walletBean = gson.fromJson(result, ShouYiQianBaoBean.class);
                                        if (walletBean != null) {
                                            updateWalletViews();
                                        }
                                    } else {
                                        // Any other code, e.g. 500, puts the fallback value on the
                                        // circle but leaves the earlier figures and walletBean in
                                        // place.
                                        pointcircBar.setRate(ratioStep, 0);
                                        pointcircBar.postInvalidate();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initRefreshLayout() {
        shouyiSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request just started has not answered yet, so the block below redraws the
                // figures of the previous 200 reply; the new reply redraws them again through
                // updateWalletViews when it arrives.
                loadWalletData();
                if (walletBean != null) {
                    walletTextJrsy.showNumber(Float.parseFloat(walletBean.getResult_today()), "%1$01.3f");
                    walletTextXfprice.showNumber(Float.parseFloat(walletBean.getResult_deposit()), "%1$01.2f");
                    walletTextYeprice.showNumber(Float.parseFloat(walletBean.getResult_wallet()), "%1$01.2f");
                    walletTextSyprice.showNumber(Float.parseFloat(walletBean.getResult_profit()), "%1$01.2f");
                    walletTextCkprice.showNumber(walletBean.getResult_count(), "%1$01.0f");
                    shouyizhiShu.showNumber(Float.parseFloat(walletBean.getResult_rate()), "%1$01.2f");

                    // The circle is set to 0 and then back to the rate by refreshRateCircle, e.g.
                    // 0 and then 3.5 for a result_rate of "3.5".
                    pointcircBar.setRate(0, 0);
                    pointcircBar.postInvalidate();
                    refreshRateCircle();
                }
                // Runs right after the request starts, so the refresh indicator closes without
                // waiting for the reply; with no cached bean a pull only starts the request.
                shouyiSmartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Needs a non-null walletBean whose result_rate parses as a float; both callers check
     * walletBean first.
     */
    public void refreshRateCircle() {
        pointcircBar.setRate(Float.parseFloat(walletBean.getResult_rate()), 2000);
        pointcircBar.postInvalidate();
    }

    /**
     * Today's earnings use three decimals, so %1$01.3f renders 1.5 as 1.500; deposit, wallet,
     * profit and rate use two, and result_count none. Each string field goes through
     * Float.parseFloat, which throws on null or non-numeric text, while result_count is passed as
     * is.
     */
    private void updateWalletViews() {
        walletTextJrsy.showNumber(Float.parseFloat(walletBean.getResult_today()), "%1$01.3f");
        walletTextXfprice.showNumber(Float.parseFloat(walletBean.getResult_deposit()), "%1$01.2f");
        walletTextYeprice.showNumber(Float.parseFloat(walletBean.getResult_wallet()), "%1$01.2f");
        walletTextSyprice.showNumber(Float.parseFloat(walletBean.getResult_profit()), "%1$01.2f");
        walletTextCkprice.showNumber(walletBean.getResult_count(), "%1$01.0f");
        shouyizhiShu.showNumber(Float.parseFloat(walletBean.getResult_rate()), "%1$01.2f");
        // Unlike the refresh and login paths, the circle is not set to 0 first here.
        pointcircBar.setRate(Float.parseFloat(walletBean.getResult_rate()), 2000);
    }

    @OnClick({R.id.wallet_btimg_help, R.id.wallet_bttext_snhsyl, R.id.wallet_bttext_ljnhsyl,
            R.id.wallet_btrl_jrsy, R.id.wallet_btrl_xfzck, R.id.wallet_btrl_kyye,
            R.id.wallet_btrl_ljsy, R.id.wallet_btrl_ckbs, R.id.share_app_rl,
            R.id.share_url_rl, R.id.tixian_dao_yue})
    public void onViewClicked(View view) {
        // Each case opens with the same login check: when logged out it shows a toast and opens
        // LoginActivity, and the row's own screen is not opened.
        switch (view.getId()) {
            case R.id.wallet_btimg_help:
                //帮助中心
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", helpUrl)
                            .putExtra("title", "帮助中心");
                    startActivity(intent);
                }
                break;
            case R.id.wallet_bttext_snhsyl:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AnnualizedShowActivity.class));
                }
                break;
            case R.id.wallet_bttext_ljnhsyl:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AnnualizedDetailsActivity.class));
                }
                break;
            case R.id.wallet_btrl_jrsy:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //今日收益
                    startActivity(new Intent(getContext(), TodayEarningsActivity.class));
                }
                break;
            case R.id.wallet_btrl_xfzck:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //消费总存款
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class)
                            .putExtra("shouyi_title", "消费总存款")
                            .putExtra("query_type", 2));
                }
                break;
            case R.id.wallet_btrl_kyye:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //可用余额
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class)
                            .putExtra("shouyi_title", "可用余额")
                            .putExtra("query_type", 3));
                }
                break;
            case R.id.wallet_btrl_ljsy:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //累计收益
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class)
                            .putExtra("shouyi_title", "累计收益")
                            .putExtra("query_type", 0));
                }
                break;
            case R.id.wallet_btrl_ckbs:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Opens the same screen with the same title and query_type 2 as the xfzck row.
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class)
                            .putExtra("shouyi_title", "消费总存款")
                            .putExtra("query_type", 2));
                }
                break;
            case R.id.share_app_rl:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Opens the help page with the help title, exactly as the help icon does.
                    Intent intent = new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", helpUrl)
                            .putExtra("title", "帮助中心");
                    startActivity(intent);
                }
                break;
            case R.id.share_url_rl:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The stored user id is appended as the userId query value, e.g. an id of 42
                    // ends the URL in improve.html?userId=42; with no stored id the value is
                    // empty.
                    Intent intent = new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", AppConstants.BASE_URL+"/soukeProductInformation/h5/improve.html?userId="+SpUtils.get(getActivity(), AppConstants.USER_ID, ""))
                            .putExtra("title", "分享");
                    startActivity(intent);
                }
                break;
            // Passes the cached wallet balance string as yue, or null while no 200 reply has
            // loaded yet, with tixianstate 0.
            case R.id.tixian_dao_yue:
                if (LoginUtil.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //提现到余额
                    startActivity(new Intent(getContext(), TiXianDaoYueActivity.class)
                            .putExtra("tixianstate", 0)
                            .putExtra("yue", walletBean == null ? null : walletBean.getResult_wallet()));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields after the view is gone; the getView() checks in the
        // callbacks keep a late reply from writing to them.
        unbinder.unbind();
    }

    @Override
    public void onLoginStateChanged(String loginState) {
        // Only "yes" is handled and any other state does nothing; a null state throws, as a switch
        // on a null String does.
        switch (loginState) {
            case "yes":
                String userId = SpUtils.get(getActivity(), AppConstants.USER_ID, "");
                // With an empty or missing stored id nothing is requested or redrawn.
                if (!TextUtils.isEmpty(userId)) {
                    loadWalletData();
                    // Same steps as the pull-to-refresh handler: the request just sent has not
                    // answered, so these are the previous reply's figures, with the circle set to
                    // 0 and then to the rate.
                    if (walletBean != null) {
                        walletTextJrsy.showNumber(Float.parseFloat(walletBean.getResult_today()), "%1$01.3f");
                        walletTextXfprice.showNumber(Float.parseFloat(walletBean.getResult_deposit()), "%1$01.2f");
                        walletTextYeprice.showNumber(Float.parseFloat(walletBean.getResult_wallet()), "%1$01.2f");
                        walletTextSyprice.showNumber(Float.parseFloat(walletBean.getResult_profit()), "%1$01.2f");
                        walletTextCkprice.showNumber(walletBean.getResult_count(), "%1$01.0f");
                        shouyizhiShu.showNumber(Float.parseFloat(walletBean.getResult_rate()), "%1$01.2f");

                        pointcircBar.setRate(0, 0);
                        pointcircBar.postInvalidate();
                        refreshRateCircle();
                    }
                }
                break;
        }
    }
}
