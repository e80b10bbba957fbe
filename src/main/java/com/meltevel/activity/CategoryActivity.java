/*
 * Shows one category's goods in a RecyclerView, paged and sorted by server requests. The category
 * id and title arrive as extras; onCreate loads page 1 in the default order, pull-to-refresh
 * reloads page 1, load-more asks for the next page, and the four tabs switch the order and restart
 * at page 1. The fields page, sortType, items and shopData are shared between these requests and
 * their callbacks: page holds the last requested page, sortType the chosen tab, and items the list
 * across loaded pages. Tapping an item checks the login state, then calls reportItemView and
 * requestConvertedUrl with the item's num_iid.
 */
package com.meltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.listener.ItemClickListener;
import com.meltevel.adapter.NewCategoryAdapter;
import com.meltevel.bean.BanKuaiShop;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.LoginUtil;
import com.meltevel.utils.SpUtils;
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

import okhttp3.Call;
import okhttp3.MediaType;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.category_btimg_back)
    ImageView categoryBtimgBack;
    @BindView(R.id.category_title_name)
    TextView categoryTitleName;
    @BindView(R.id.category_zonghe)
    RadioButton categoryZonghe;
    @BindView(R.id.category_xiaoliang)
    RadioButton categoryXiaoliang;
    @BindView(R.id.category_jiage)
    RadioButton categoryJiage;
    @BindView(R.id.category_miane)
    RadioButton categoryMiane;
    @BindView(R.id.category_rv)
    RecyclerView categoryRv;
    @BindView(R.id.category_search)
    ImageView categorySearch;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * The latest parsed reply, replaced on every non-null response and read by bindItemClicks
     * right after.
     */
    private BanKuaiShop shopData;
    private int categoryId;
    private String categoryTitle;
    private NewCategoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Gson gson = new Gson();
    /**
     * 1-based number of the last page requested; stepped back when that exact request fails.
     */
    private int page = 1;
    private String selectedItemId;
    private String userId;
    private List<BanKuaiShop.ResultDataBean.ItemsBean> items;
    /**
     * 1 sends no sort keys, 2 sorts by volume, 3 by zk_final_price and 4 by coupon_info, matching
     * loadItems' branches; onCreate sets it to 1.
     */
    private int sortType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra gives -1, which is still sent as class_id.
        categoryId = intent.getIntExtra("categoryid", -1);
        categoryTitle = intent.getStringExtra("categorytitle");
        categoryTitleName.setText(categoryTitle);

        sortType = 1;
        setupRecycler();
        loadItems(categoryId, 1, sortType);

        initRefresh();
    }

    private void initRefresh() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 in the checked tab's order, sortType.
                page = 1;
                loadItems(categoryId, page, sortType);
                // finishRefresh runs as soon as the request is queued, not when its reply arrives,
                // so the header closes before the new list shows.
                smartLayout.finishRefresh();
            }
        });
        refreshFooter.setArrowResource(R.mipmap.xiaobaidian);
        refreshFooter.setFinishDuration(0);
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is incremented when the request is sent, so an empty page still advances
                // the counter; a failed one steps it back. With a sortType outside 1–4, nothing
                // loads and page stays.
                if (sortType == 1) {
                    loadItems(categoryId, ++page, 1);
                } else if (sortType == 2) {
                    loadItems(categoryId, ++page, 2);
                }else if (sortType == 3) {
                    loadItems(categoryId, ++page, 3);
                }else if (sortType == 4) {
                    loadItems(categoryId, ++page, 4);
                }
                smartLayout.finishLoadmore();
            }
        });
    }

    /**
     * Posts class_id, page and client_type, plus find_type and sort_order for sorts 2 to 4; any
     * other sort value sends neither key. pageNum is final so the callbacks can compare it with
     * the page field when the reply returns.
     */
    private void loadItems(int classId, final int pageNum, int sort) {
        HashMap<String, Object> itemsMap = new HashMap<>();
        itemsMap.put("class_id", classId);
        itemsMap.put("page", pageNum);
        itemsMap.put("client_type", "Android");
        if (sort == 2) {//销量降序
            itemsMap.put("find_type", "volume");
            itemsMap.put("sort_order", "DESC");
        } else if (sort == 3) {//价格升序
            itemsMap.put("find_type", "zk_final_price");
            itemsMap.put("sort_order", "ASC");
        }else if (sort == 4) {//优惠券降序
            itemsMap.put("find_type", "coupon_info");
            itemsMap.put("sort_order", "DESC");
        }
        OkHttpUtils.postString().url(AppConstants.URL_CATEGORY_GOODS)
                .content(new Gson().toJson(itemsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {

                        parseResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                        // Only the failure of the newest page steps page back. With page at 3, a
                        // failed page 3 leaves page at 2, so the next load-more retries page 3. A
                        // late failure of page 3 after a tab has reset page to 1 changes nothing.
                        // A failed page 1 leaves page at 0, and load-more then asks for page 1
                        // again.
                        if (pageNum == page) {
                            page--;
                        }
                    }

                    public void parseResponse(String response, int id) {
                        try {
                            // A null response is dropped without a toast or log.
                            if (response != null) {
                                String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("新首页商品返回数据", res + "");
                                shopData = gson.fromJson(res, BanKuaiShop.class);
                                // An empty item list shows the R.string.loadmore toast and leaves
                                // the adapter and items as they were.
                                if (shopData.getResult_data().getItems().size() != 0) {
                                    // Page 1, or any page while no list has arrived, builds a
                                    // new adapter and keeps that page's list in items. Later
                                    // pages append into this same list, so items
                                    // spans all loaded pages while shopData holds only the latest
                                    // reply.
                                    if (pageNum == 1 || items == null) {
                                        items = shopData.getResult_data().getItems();
                                        adapter = new NewCategoryAdapter(CategoryActivity.this, shopData);
                                        categoryRv.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        items.addAll(shopData.getResult_data().getItems());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Clicks are rebound after every non-empty page, so the
                                    // listener is also set on an adapter freshly built for page 1.
                                    bindItemClicks();
                                } else {
                                    Toast.makeText(CategoryActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * The listener indexes items by position, so a tap on any loaded page maps into the list that
     * spans all pages.
     */
    private void bindItemClicks() {
        if (shopData.getResult_data().getItems().size() != 0) {
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Not logged in opens the login screen, logged in and authorised reports the
                    // item, and logged in without authorisation asks for it.
                    if (LoginUtil.isNotLoggedIn(CategoryActivity.this)) {
                        Toast.makeText(CategoryActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(CategoryActivity.this, LoginActivity.class));
                    } else if (LoginUtil.isAuthorized(CategoryActivity.this)) {
                        //获取选中商品的id，并通知后台
                        selectedItemId = items.get(position).getNum_iid();
                        // The user id is read from SpUtils at click time, and is "" when none is
                        // stored.
                        userId = SpUtils.get(CategoryActivity.this, AppConstants.USER_ID, "");
                        reportItemView(selectedItemId, userId);
                        requestConvertedUrl(selectedItemId, items.get(position).getTitle(), 0);
                    } else {
                        LoginUtil.showAuthDialog(CategoryActivity.this);
                    }
                }
            });

        }
    }

    /**
     * 发送选中商品的id和用户id，通知后台
     *
     * @param id 商品id
     */
    public void reportItemView(String id, String userId) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("num_iid", id);
        reportMap.put("user_id", userId);
        // Failures are only logged, and the reply changes nothing on screen.
        OkHttpUtils.postString().url(AppConstants.ITEM_RECORD_URL)
                .content(new Gson().toJson(reportMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    public void parseResponse(String response, int id) {
                        if (response != null) {
                            try {
                                String res = new String(response.getBytes("ISO-8859-1"), "utf-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }


    /**
     * setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the adapter's contents
     * change; it is set before any adapter exists.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(this);
        categoryRv.setLayoutManager(layoutManager);
        categoryRv.setHasFixedSize(true);

    }

    @Override
    @OnClick({R.id.category_btimg_back, R.id.category_zonghe, R.id.category_xiaoliang,
            R.id.category_jiage, R.id.category_miane, R.id.category_search})
    public void onClick(View view) {
        // Each tab stores its sortType before loading, so later refresh and load-more keep that
        // order; the page = 1 inside each call resets the counter, and the page-1 reply builds a
        // fresh adapter.
        switch (view.getId()) {
            case R.id.category_btimg_back:
                finish();
                break;
            case R.id.category_search:
                startActivity(new Intent(this,ZongHeSearchAcitivity.class));

                break;
            case R.id.category_zonghe:
                sortType = 1;
                loadItems(categoryId, page = 1, 1);
                break;
            case R.id.category_xiaoliang:
                sortType = 2;
                loadItems(categoryId, page = 1, 2);
                break;
            case R.id.category_jiage:
                sortType = 3;
                loadItems(categoryId, page = 1, 3);
                break;
            case R.id.category_miane:
                sortType = 4;
                loadItems(categoryId, page = 1, 4);
                break;
        }
    }
}
