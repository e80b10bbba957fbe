/*
 * Shows one shop section: a four-column grid of banner entries on top and a paged list of goods
 * below, both fetched by JSON POST requests that use the same section id. onCreate binds the
 * views, prepares the goods list's one-column GridLayoutManager, then asks for goods page 1 and
 * for the banners. Each reply is re-decoded, parsed with Gson and, if it is non-empty, turned into
 * an adapter plus a click listener. The page field is shared by pull-down refresh, pull-up
 * load-more and the error callback, and items holds every loaded goods row so click positions can
 * be looked up. Clicks on goods, web banners and detail banners pass a login check and then an
 * authorization check.
 */
package com.meltevel.activity;

import android.annotation.SuppressLint;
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
import com.meltevel.listener.ItemClickListener;
import com.meltevel.adapter.GridAdapter;
import com.meltevel.adapter.NewHomeAdapter;
import com.meltevel.bean.BanKuaiLunBo;
import com.meltevel.bean.BanKuaiShop;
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

/**
 * 天猫
 */
public class HomeTianMaoActivity extends BaseActivity {

    @BindView(R.id.home_taobao_back)
    ImageView homeTaobaoBack;
    @BindView(R.id.home_taobao_grid)
    RecyclerView homeTaobaoGrid;//九格界面
    @BindView(R.id.home_taobao_search)
    LinearLayout homeTaobaoSearch;
    @BindView(R.id.home_taobao_shop_rv)
    RecyclerView homeTaobaoShopRv;//商品列表
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private String[] tabNames = {"淘宝", "聚划算", "海抢购", "我的淘宝", "超级惠选", "九块九", "今日特惠", "专享优惠券"};
    private int[] tabIcons = {R.mipmap.shouye_taobao_icon_atb, R.mipmap.shouye_taobao_icon_jhs,
            R.mipmap.shouye_taobao_icon_sqg, R.mipmap.shouye_taobao_icon_qdtb, R.mipmap.shouye_taobao_icon_cjhx,
            R.mipmap.shouye_taobao_icon_jkj, R.mipmap.shouye_taobao_icon_jrth, R.mipmap.shouye_taobao_icon_zxyhq};

    private GridAdapter gridAdapter;
    /**
     * Created together with items on the first non-empty reply, so the append branch never finds
     * it null.
     */
    private NewHomeAdapter homeAdapter;
    /**
     * Shared with NewHomeAdapter; it starts at one span and updateSpanCount switches it to two
     * once the first page is shown.
     */
    private GridLayoutManager layoutManager;
    private BanKuaiLunBo bannerData;
    /**
     * Holds only the latest page's reply; setItemClickListener checks its item count.
     */
    private BanKuaiShop shopData;
    /**
     * Every goods row loaded since the last page-1 reply, in order; click positions index into
     * this list.
     */
    private List<BanKuaiShop.ResultDataBean.ItemsBean> items;
    private Gson gson = new Gson();
    private String numIid;
    private String userId;
    /**
     * Last page asked for; load-more raises it before the request, and onError lowers it when that
     * same request fails.
     */
    private int page = 1;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.activity_tianmao));
        setContentView(R.layout.activity_home_tian_mao);
        // Binding must come before setupShopList and the requests, since they use the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        // Creates layoutManager, which the goods reply hands to the adapter and resizes, so this
        // must run before any reply can arrive.
        setupShopList();//设置商品列表
        loadShopItems(1);//获取商品列表
        loadBanners();//获取banner
        //下拉刷新
        initRefresh();
    }
    /**
     * Wires pull-down to reload page 1 and pull-up to fetch the next page; both end the indicator
     * at once rather than when the reply comes.
     */
    private void initRefresh(){
        //下拉刷新
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadShopItems(page = 1);
                // The request is asynchronous, so the spinner closes right away and the list
                // changes later, when the reply lands.
                smartLayout.finishRefresh();
            }
        });

        //加载更多
        refreshFooter.setArrowResource(R.mipmap.xiaobaidian);
        refreshFooter.setFinishDuration(0);
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The increment happens before the request, so after the first page a pull-up asks
                // for page 2, then page 3. A failed request steps it back.
                loadShopItems(page += 1);
                // As with refresh, the footer closes before the reply; the new rows appear when it
                // arrives.
                smartLayout.finishLoadmore();
            }
        });
    }
    /**
     * Posts the section id and, when the reply has at least one banner, builds the banner grid;
     * errors are only logged, which leaves the grid empty.
     */
    private void loadBanners() {
        Map<String, Integer> params = new HashMap<>();
        params.put("section_id", 40);
        OkHttpUtils.postString().url(AppConstants.SECTION_BANNER_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                // Turns each character back into one Latin-1 byte and reads those
                                // bytes as UTF-8, which recovers text whose UTF-8 bytes were taken
                                // one byte per character.
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("这是淘宝的两行功能",""+body);
                                bannerData = gson.fromJson(body, BanKuaiLunBo.class);
                                // The grid and its click listener are set up only for a non-empty
                                // banner list; an empty one leaves the grid without an adapter.
                                if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
                                    setupBannerGrid();//设置两排的banner
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests one page of goods and either replaces the list (page 1, or nothing loaded yet) or
     * appends to it; requestedPage is captured so the callbacks can tell whether page still refers
     * to this request.
     */
    private void loadShopItems(final int requestedPage) {


        Map<String, Object> params = new HashMap<>();
        params.put("section_id", 40);
        params.put("page", requestedPage);
        params.put("client_type", "Android");
        OkHttpUtils.postString().url(AppConstants.SECTION_ITEMS_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                        // Steps page back only if nothing has changed it since. For example, page
                        // 3 fails while page is still 3, so page becomes 2 and the next pull-up
                        // asks for 3 again. If a refresh has set page to 1 by then, a late page-3
                        // failure leaves it alone.
                        if (requestedPage == page) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("淘宝商品返回数据", "" + body);
                                shopData = gson.fromJson(body, BanKuaiShop.class);
                                if (shopData.getResult_data().getItems().size() != 0) {
                                    // The items == null test also covers a later page whose reply
                                    // arrives before any page-1 reply, so homeAdapter exists
                                    // before anything is appended.
                                    if (requestedPage == 1 || items == null) {
                                        // items starts as the first page's list (or the first
                                        // that arrives) and every later page is appended to it,
                                        // so click positions index across all loaded pages.
                                        items = shopData.getResult_data().getItems();
                                        // A fresh adapter replaces the old one on each page-1
                                        // reply, and items restarts from this page.
                                        homeAdapter = new NewHomeAdapter(HomeTianMaoActivity.this, layoutManager, shopData);
                                        homeTaobaoShopRv.setAdapter(homeAdapter);
                                        homeAdapter.notifyDataSetChanged();
                                        // Runs only on this branch, so the list switches to two
                                        // columns once and later appends keep that layout.
                                        updateSpanCount();
                                    } else {
                                        // Appended rows take positions after the earlier ones; if
                                        // pages hold 20 rows, the second page occupies positions
                                        // 20 to 39.
                                        items.addAll(shopData.getResult_data().getItems());
                                        homeAdapter.notifyDataSetChanged();
                                    }
                                    // Called after every non-empty page so the listener is
                                    // attached to whichever adapter is current.
                                    setItemClickListener();
                                } else {
                                    // An empty page only shows a toast, and page keeps its raised
                                    // value.
                                    Toast.makeText(HomeTianMaoActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 商品点击事件
     */
    private void setItemClickListener() {
        // Repeats the caller's non-empty check on the latest reply; the listener then reads rows
        // from items, so positions on any loaded page resolve.
        if (shopData.getResult_data().getItems().size() != 0) {
            homeAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Three outcomes: not logged in opens the login screen; logged in and
                    // authorized records the click and opens the item; otherwise the authorization
                    // dialog is shown.
                    if (LoginUtil.isNotLoggedIn(HomeTianMaoActivity.this)){
                        Toast.makeText(HomeTianMaoActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(HomeTianMaoActivity.this,LoginActivity.class));
                    }else if(LoginUtil.isAuthorized(HomeTianMaoActivity.this)){
                        numIid = items.get(position).getNum_iid();
                        // Falls back to an empty string when no user id is stored, and that empty
                        // id is still sent.
                        userId = SpUtils.getString(HomeTianMaoActivity.this,AppConstants.USER_ID,"");
                        //提交直接点击的商品信息
                        submitItemUser(numIid,userId);
                        // Sent right after the record request without waiting for it; the two
                        // calls do not depend on each other.
                        requestConvertedUrl(numIid, items.get(position).getTitle(),0);
                    }else {
                        LoginUtil.showAuthDialog(HomeTianMaoActivity.this);
                    }

                }
            });
        }
    }

    /**
     * Posts the clicked item's id with the user id; the reply is ignored and a failure is only
     * logged, so the item opens either way.
     */
    public void submitItemUser(String numIid, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("num_iid", numIid);
        params.put("user_id", userId);
        OkHttpUtils.postString().url(AppConstants.ITEM_RECORD_URL)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }

                });
    }
    /**
     * Switches the shared layout manager from one to two columns and redraws every row so each
     * picks up the new span; a second call keeps two.
     */
    private void updateSpanCount() {
        if (layoutManager.getSpanCount() == 1) {
            layoutManager.setSpanCount(2);
        }
        homeAdapter.notifyItemRangeChanged(0, homeAdapter.getItemCount());
    }

    /**
     * One column at first; setHasFixedSize tells the RecyclerView that its own size does not
     * change with the adapter's contents.
     */
    private void setupShopList() {
        layoutManager = new GridLayoutManager(this, 1);//布局管理器

        homeTaobaoShopRv.setLayoutManager(layoutManager);
        homeTaobaoShopRv.setHasFixedSize(true);
    }

    /**
     * Uses its own four-column manager, separate from the goods list's field of the same name, and
     * must run after bannerData is set because the adapter and the listener read it.
     */
    private void setupBannerGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        homeTaobaoGrid.setLayoutManager(layoutManager);
        homeTaobaoGrid.setHasFixedSize(true);
        gridAdapter = new GridAdapter(HomeTianMaoActivity.this, bannerData);
        homeTaobaoGrid.setAdapter(gridAdapter);
        setBannerClickListener();
    }

    private void setBannerClickListener() {
        // Link type 1 opens a web page and type 3 a detail page, both behind the login checks;
        // type 2 opens a module screen without them; any other type does nothing.
        if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
            gridAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    int linkTypeId = bannerData.getResult_data().getAdvert_banner().get(position).getLink_type_id();
                    String linkUrl = bannerData.getResult_data().getAdvert_banner().get(position).getLink_url();
                    if (linkTypeId == 1) {//表示网页
                        if (LoginUtil.isNotLoggedIn(HomeTianMaoActivity.this)) {
                            Toast.makeText(HomeTianMaoActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTianMaoActivity.this,LoginActivity.class));
                        } else if (LoginUtil.isAuthorized(HomeTianMaoActivity.this)) {
                            openPage(linkUrl, 0);
                        } else {
                            LoginUtil.showAuthDialog(HomeTianMaoActivity.this);
                        }
                    } else if (linkTypeId == 2) {//二级页面
                        openModuleActivity(HomeTianMaoActivity.this, linkUrl);
                    } else if (linkTypeId == 3) {//表示详情页面
                        if (LoginUtil.isNotLoggedIn(HomeTianMaoActivity.this)) {
                            Toast.makeText(HomeTianMaoActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTianMaoActivity.this,LoginActivity.class));
                        } else if (LoginUtil.isAuthorized(HomeTianMaoActivity.this)) {
                            // A link containing "http" is opened as a page; anything else is
                            // passed to openDetailPage as it stands.
                            if (linkUrl.contains("http")) {//链接地址
                                openPage(linkUrl, 0);
                            } else {
                                openDetailPage(linkUrl);
                            }
                        } else {
                            LoginUtil.showAuthDialog(HomeTianMaoActivity.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.home_taobao_back, R.id.home_taobao_search})
    public void onClick(View view) {
        // The search screen is given checkState 1; back simply closes this screen.
        switch (view.getId()) {
            case R.id.home_taobao_back:
                finish();
                break;
            case R.id.home_taobao_search:
                startActivity(new Intent(HomeTianMaoActivity.this, AllSearchActivity.class).putExtra("checkState", 1));
                break;
        }
    }
}
