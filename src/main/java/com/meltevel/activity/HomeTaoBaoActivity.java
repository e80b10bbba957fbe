/*
 * Shows one product section: a four-column grid of banner entries on top and a paged,
 * pull-to-refresh product list below, both filled from JSON POST requests that send the same
 * section_id. onCreate binds the views, sets up the list's layout manager, requests page 1 and the
 * banner, then installs the refresh and load-more handlers that move the page counter. Each
 * response is re-decoded and parsed with Gson into shopData or bannerData, then either builds a
 * new adapter or is appended into items. Product and banner clicks pass a login and authorization
 * gate before anything is opened.
 */
package com.meltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.adapter.GridAdapter;
import com.meltevel.adapter.NewHomeAdapter;
import com.meltevel.bean.BanKuaiLunBo;
import com.meltevel.bean.BanKuaiShop;
import com.meltevel.listener.ItemClickListener;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.LoginUtil;
import com.meltevel.utils.SpUtils;
import com.meltevel.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HomeTaoBaoActivity extends BaseActivity {

    @BindView(R.id.home_taobao_grid)
    RecyclerView homeTaobaoGrid;
    @BindView(R.id.home_taobao_back)
    ImageView homeTaobaoBack;
    @BindView(R.id.home_taobao_search)
    LinearLayout homeTaobaoSearch;
    @BindView(R.id.home_taobao_shop_rv)
    RecyclerView homeTaobaoShopRv;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private GridAdapter gridAdapter;
    private NewHomeAdapter newHomeAdapter;//商品列表
    private GridLayoutManager gridLayoutManager;
    private BanKuaiLunBo bannerData;
    private BanKuaiShop shopData;//商品数据
    /**
     * Stays null until the first non-empty product response; the product click listener reads from
     * it by position.
     */
    private List<BanKuaiShop.ResultDataBean.ItemsBean> items;
    /**
     * Eight titles paired by index with the eight icons below.
     */
    private String[] tabTitles = {"淘宝", "聚划算", "海抢购", "我的淘宝", "超级惠选", "九块九", "今日特惠", "专享优惠券"};
    private int[] tabIcons = {R.mipmap.shouye_taobao_icon_atb, R.mipmap.shouye_taobao_icon_jhs,
            R.mipmap.shouye_taobao_icon_sqg, R.mipmap.shouye_taobao_icon_qdtb,
            R.mipmap.shouye_taobao_icon_cjhx, R.mipmap.shouye_taobao_icon_jkj,
            R.mipmap.shouye_taobao_icon_jrth, R.mipmap.shouye_taobao_icon_zxyhq};
    private Gson gson = new Gson();
    /**
     * Starts at 1 to match the loadShopList(1) call in onCreate; after that it holds the page last
     * requested.
     */
    private int page = 1;
    private String numIid;
    private String userId;

    @Override
    @OnClick({R.id.home_taobao_back, R.id.home_taobao_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_taobao_back:
                finish();
                break;
            case R.id.home_taobao_search:
                startActivity(new Intent(this, AllSearchActivity.class).putExtra("checkState", 1));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(HomeTaoBaoActivity.this, getResources().getColor(R.color.activity_taobao));//改变状态栏颜色
        setContentView(R.layout.activity_home_tao_bao);
        // Binding must come before initShopLayout, which uses homeTaobaoShopRv.
        ButterKnife.bind(this);
        // The layout manager has to exist before the first response, because the product callback
        // passes gridLayoutManager into the adapter and adjustSpanCount reads it.
        initShopLayout();
        loadShopList(1);
        loadBanner();
        initRefresh();
    }

    //刷新布局
    private void initRefresh() {
        // Pull-down resets page to 1 and reloads the first page, which replaces the list and
        // adapter. finishRefresh() runs as soon as the request is issued, not when it returns.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadShopList(1);
                smartLayout.finishRefresh();
            }
        });
        refreshFooter.setArrowResource(R.mipmap.xiaobaidian);
        // With a zero finish duration the footer leaves its finished state at once after
        // finishLoadmore.
        refreshFooter.setFinishDuration(0);
        // Load-more advances page before requesting, so the field holds the last page asked for;
        // a failed request steps it back. finishLoadmore() also runs before the response arrives.
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                loadShopList(page);
                smartLayout.finishLoadmore();
            }
        });
    }

    private void loadBanner() {//请求网络类目grid
        Map<String, Object> params = new HashMap<>();
        // Same section_id as the product list but no page; loadBanner is called only from
        // onCreate, so a refresh does not reload the banner.
        params.put("section_id", 39);
        OkHttpUtils.postString()
                .url(AppConstants.SECTION_BANNER_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only logs, so initBannerGrid is not reached and the grid gets
                        // no adapter.
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                //按 utf-8 重新解码响应
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("这是淘宝的两行功能", body + "");
                                bannerData = gson.fromJson(body, BanKuaiLunBo.class);
                                // An empty advert_banner list also skips initBannerGrid, leaving
                                // the grid without a layout manager or adapter.
                                if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
                                    initBannerGrid();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The callback tests the captured requestedPage, so a late reply still takes the branch for the
     * page it asked for.
     */
    private void loadShopList(final int requestedPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("section_id", 39);
        // Page 1 comes from onCreate and refresh, the incremented field from load-more.
        params.put("page", requestedPage);
        params.put("client_type", "Android");
        OkHttpUtils.postString()
                .url(AppConstants.SECTION_ITEMS_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                        // With page at 2, load-more sets it to 3 and requests 3; if that fails
                        // while page is still 3, it steps back to 2 so the next load-more asks for
                        // 3 again. If a refresh has already reset page to 1, the test fails and
                        // page stays 1.
                        if (requestedPage == page) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("淘宝商品返回数据", body + "");
                                shopData = gson.fromJson(body, BanKuaiShop.class);
                                if (shopData.getResult_data().getItems().size() != 0) {
                                    // Page 1, or any page while no list has arrived, replaces
                                    // items and builds a new adapter over that response. Later
                                    // pages append into items and only notify.
                                    // shopData is overwritten by every page, so after paging it
                                    // holds the latest page, not the one the adapter was built
                                    // from.
                                    if (requestedPage == 1 || items == null) {
                                        items = shopData.getResult_data().getItems();
                                        newHomeAdapter = new NewHomeAdapter(HomeTaoBaoActivity.this, gridLayoutManager, shopData);
                                        homeTaobaoShopRv.setAdapter(newHomeAdapter);
                                        newHomeAdapter.notifyDataSetChanged();
                                        adjustSpanCount();
                                    } else {
                                        items.addAll(shopData.getResult_data().getItems());
                                        newHomeAdapter.notifyDataSetChanged();
                                    }
                                    // Runs after every non-empty page, so an adapter newly built
                                    // in the branch above also gets the product click listener.
                                    bindItemClicks();
                                } else {
                                    // An empty page leaves page unchanged, so with page at 4 the
                                    // next load-more asks for page 5.
                                    Toast.makeText(HomeTaoBaoActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The empty check repeats the one the product callback has already passed, so from there it
     * always holds. The listener looks products up in items at click time, so rows appended by
     * later pages resolve through the same list.
     */
    private void bindItemClicks() {
        if (shopData.getResult_data().getItems().size() != 0) {
            newHomeAdapter.setOnItemClickListener(new ItemClickListener() {//shopitem点击
                @Override
                public void onItemClick(View view, int position) {
                    // Same gate as the banner clicks: a logged-out user gets a toast and the login
                    // screen, a logged-in but unauthorized one gets the authorization dialog, and
                    // only an authorized user goes on.
                    if (LoginUtil.isNotLoggedIn(HomeTaoBaoActivity.this)) {
                        Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                    } else {
                        if (LoginUtil.isAuthorized(HomeTaoBaoActivity.this)) {
                            // position is used directly as an index into items, which holds every
                            // page appended since the last page 1.
                            numIid = items.get(position).getNum_iid();
                            // Falls back to an empty string when no user id is stored, and that
                            // value is sent with the record.
                            userId = SpUtils.getString(HomeTaoBaoActivity.this, AppConstants.USER_ID, "");
                            // The record is posted without waiting for its reply before the
                            // product's id and title are passed on.
                            submitItemRecord(numIid, userId);
                            requestConvertedUrl(numIid, items.get(position).getTitle(), 0);
                        } else {
                            LoginUtil.showAuthDialog(HomeTaoBaoActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * The reply body is ignored and a failure is only logged, so the click flow never depends on
     * this request.
     */
    public void submitItemRecord(String numIid, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("num_iid", numIid);
        params.put("user_id", userId);
        OkHttpUtils.postString()
                .url(AppConstants.ITEM_RECORD_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Only the first call finds the span count at 1, set by initShopLayout, and raises it to 2;
     * later rebuilds after a refresh leave it at 2. Every call then notifies all items so rows are
     * laid out again with the current span count.
     */
    private void adjustSpanCount() {
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(2);
        }
        newHomeAdapter.notifyItemRangeChanged(0, newHomeAdapter.getItemCount());
    }

    private void initShopLayout() {
        gridLayoutManager = new GridLayoutManager(HomeTaoBaoActivity.this, 1);
        homeTaobaoShopRv.setLayoutManager(gridLayoutManager);
        homeTaobaoShopRv.setHasFixedSize(true);
    }

    private void initBannerGrid() {//初始化homegrid
        // Four columns for the banner entries, with a separate layout manager from the product
        // list.
        GridLayoutManager grid = new GridLayoutManager(HomeTaoBaoActivity.this, 4);
        homeTaobaoGrid.setLayoutManager(grid);
        homeTaobaoGrid.setHasFixedSize(true);
        gridAdapter = new GridAdapter(HomeTaoBaoActivity.this, bannerData);
        homeTaobaoGrid.setAdapter(gridAdapter);
        bindBannerClicks();
    }

    private void bindBannerClicks() {
        if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
            gridAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked entry's link_type_id picks the action: 1 and 3 require login and
                    // authorization, 2 opens a module screen with no login check, and any other
                    // value does nothing.
                    int link_type_id = bannerData.getResult_data().getAdvert_banner().get(position).getLink_type_id();
                    String link_url = bannerData.getResult_data().getAdvert_banner().get(position).getLink_url();
                    if (link_type_id == 1) {
                        if (LoginUtil.isNotLoggedIn(HomeTaoBaoActivity.this)) {
                            Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                        } else {
                            if (LoginUtil.isAuthorized(HomeTaoBaoActivity.this)) {
                                openPage(link_url, 0);
                            } else {
                                LoginUtil.showAuthDialog(HomeTaoBaoActivity.this);
                            }
                        }
                    } else if (link_type_id == 2) {
                        openModuleActivity(HomeTaoBaoActivity.this, link_url);
                    } else if (link_type_id == 3) {
                        if (LoginUtil.isNotLoggedIn(HomeTaoBaoActivity.this)) {
                            Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                        } else {
                            if (LoginUtil.isAuthorized(HomeTaoBaoActivity.this)) {
                                // A substring test: any link_url containing http, such as one
                                // starting with https, opens as a page, and anything else goes to
                                // openDetailPage.
                                if (link_url.contains("http")) {
                                    openPage(link_url, 0);
                                } else {
                                    openDetailPage(link_url);
                                }
                            } else {
                                LoginUtil.showAuthDialog(HomeTaoBaoActivity.this);
                            }
                        }
                    }
                }
            });
        }
    }
}
