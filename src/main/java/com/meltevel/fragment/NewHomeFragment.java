/*
 * Builds the home screen. onCreateView binds the views through ButterKnife, registers for EventBus
 * events and sets up the fixed four-entry shortcut grid. It then starts three asynchronous JSON
 * POST requests, for categories, banners and the user's profile. Each reply is re-decoded, parsed
 * with the shared Gson instance and written into fields and bound views, and it is ignored once
 * getView() is null. onResume reads the system clipboard; when it holds non-empty plain text, a
 * bar shows it, and the bar's buttons pass that text to a search screen or to activity.openPage
 * through onClick. onDestroyView undoes the binding and the EventBus registration that
 * onCreateView made, so the two must stay paired.
 */
package com.meltevel.fragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.liji.circleimageview.CircleImageView;
import com.meltevel.R;
import com.meltevel.listener.ItemClickListener;
import com.meltevel.activity.AllSearchActivity;
import com.meltevel.activity.BaseActivity;
import com.meltevel.activity.CategoryActivity;
import com.meltevel.activity.HomeTaoBaoActivity;
import com.meltevel.activity.HomeTianMaoActivity;
import com.meltevel.activity.SuperHuiXuanActivity;
import com.meltevel.activity.SuperQuanActivity;
import com.meltevel.activity.UserInfoActivity;
import com.meltevel.activity.ZHJTActivity;
import com.meltevel.adapter.GridAdapter;
import com.meltevel.adapter.NewHomeCategoryAdapter;
import com.meltevel.bean.BanKuaiGroup;
import com.meltevel.bean.BanKuaiLunBo;
import com.meltevel.bean.EventBean;
import com.meltevel.bean.GridData;
import com.meltevel.bean.UserInfoBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class NewHomeFragment extends Fragment {
    private View rootView;
    /**
     * Host activity, cast in onCreateView; onResume uses it for the clipboard service and
     * openSearchUrl for openPage, so the fragment must live inside a BaseActivity.
     */
    private BaseActivity activity;
    Unbinder unbinder;
    private List<String> imageUrls;
    /**
     * The whole parsed category reply, including the entry that is left out of categories; the
     * click listener checks its size before opening a category.
     */
    private BanKuaiGroup categoryGroup;
    /**
     * The category entries actually shown, shifted by one against categoryGroup's list, so adapter
     * position p is result_data index p + 1.
     */
    private List<BanKuaiGroup.ResultDataBean> categories;
    private Gson gson = new Gson();
    /**
     * Holds the message of the last EventBean delivered to changerecyclerview.
     */
    String msg;
    private NewHomeCategoryAdapter categoryAdapter;
    private GridLayoutManager layoutManager;
    private ClipboardManager clipboardManager;
    /**
     * Text read from the clipboard in onResume; the search buttons in onClick reuse it. It stays
     * null until a non-null plain-text clip has been seen.
     */
    private String clipboardText;
    private UserInfoBean userInfo;
    @BindView(R.id.new_home_grid_body)
    RecyclerView newHomeGridBody;
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.new_home_shop_search)
    ImageView newHomeShopSearch;
    @BindView(R.id.new_home_category)
    RecyclerView newHomeCategory;
    @BindView(R.id.new_home_shop_rv)
    RecyclerView newHomeShopRv;
    @BindView(R.id.new_home_search_linear)
    LinearLayout newHomeSearchLinear;
    @BindView(R.id.new_home_clipboard_rl)
    RelativeLayout newHomeClipboardRl;
    @BindView(R.id.new_home_clipboard_content)
    TextView newHomeClipboardContent;
    @BindView(R.id.jingdong_search_iv)
    ImageView jingdongSearchIv;
    @BindView(R.id.taobao_search_iv)
    ImageView taobaoSearchIv;
    @BindView(R.id.new_home_clipboard_close)
    ImageView newHomeClipboardClose;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.new_home_nestedscrollview)
    NestedScrollView newHomeNestedscrollview;
    @BindView(R.id.new_home_zhiding)
    ImageView newHomeZhiding;
    @BindView(R.id.new_home_roll_view_pager)
    RollPagerView newHomeRollViewPager;
    @BindView(R.id.new_home_user_icon)
    CircleImageView newHomeUserIcon;
    @BindView(R.id.new_home_help)
    CircleImageView newHomeHelp;
    /**
     * Rebuilt by initGrid for each new view; positions in this list are the cases handled by the
     * grid's click switch.
     */
    private List<GridData> gridDataList = new ArrayList<>();
    private GridData gridData;
    /**
     * gridNames and gridIcons are read pairwise by index, so both arrays must keep the same length
     * and order.
     */
    private String[] gridNames = {"淘宝", "天猫", "超级券", "超级惠选"};
    private int[] gridIcons = {
            R.mipmap.shouye_icon_taobao,
            R.mipmap.shouye_icon_tianmao,
            R.mipmap.shouye_icon_chaojiquan,
            R.mipmap.shouye_icon_cjhuixuan
    };
    private GridAdapter gridAdapter;
    private int page = 1;

    /**
     * The bind must come before initCategoryLayout and initGrid because both touch bound
     * RecyclerViews. The requests start last, so their callbacks find the layout managers already
     * set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        activity = (BaseActivity) getActivity();
        EventBus.getDefault().register(this);
        initCategoryLayout();
        initGrid();
        loadCategories();
        loadBanners();
        loadUserInfo();
        return rootView;
    }


    /**
     * Two-column layout for the category list; its adapter is attached only when loadCategories
     * gets a reply.
     */
    private void initCategoryLayout() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        newHomeCategory.setLayoutManager(layoutManager);
        newHomeCategory.setHasFixedSize(true);
    }

    /**
     * Called on the main thread for each EventBean posted while the fragment is registered, that
     * is, between onCreateView and onDestroyView; it only stores the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changerecyclerview(EventBean event) {
        msg = event.getMsg();
    }


    /**
     * Posts {"section_id":0} as JSON; the reply fills categories and installs a fresh adapter and
     * click listener.
     */
    private void loadCategories() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("section_id", 0);
        OkHttpUtils.postString()
                .url(AppConstants.CATEGORY_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        parseCategories(response, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    public void parseCategories(String response, int i) {
                        // After onDestroyView (the user has left) the bound views are gone, and
                        // the reply is dropped; the same holds for the other replies below.
                        if (response != null && getView() != null) {
                            try {
                                // Turns each char of response back into one byte, since ISO-8859-1
                                // maps chars 0 to 255 one-to-one onto bytes, and then decodes
                                // those bytes as UTF-8. Multi-byte text comes out right only if
                                // every char of response stood for a single received byte.
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("新首页分类返回数据", body + "");
                                categoryGroup = gson.fromJson(body, BanKuaiGroup.class);
                                categories = new ArrayList<BanKuaiGroup.ResultDataBean>();
                                // An empty result list leaves the previous adapter in place. A
                                // one-entry list still installs an adapter, but an empty one. For
                                // example, 5 entries give 4 shown categories, taken from indices 1
                                // to 4.
                                if (categoryGroup.getResult_data().size() != 0) {
                                    // the first entry is skipped
                                    for (int j = 1; j < categoryGroup.getResult_data().size(); j++) {
                                        categories.add(categoryGroup.getResult_data().get(j));
                                    }
                                    // A new adapter is built for every reply, so setCategoryClick
                                    // has to run after it; the listener belongs to this adapter
                                    // instance.
                                    categoryAdapter = new NewHomeCategoryAdapter(getActivity(), categories);
                                    newHomeCategory.setAdapter(categoryAdapter);
                                    categoryAdapter.notifyDataSetChanged();
                                    setCategoryClick();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void loadBanners() {
        HashMap<String, Object> params = new HashMap<>();
        // The home's banners are section 0's, as for the categories.
        params.put("section_id", 0);
        OkHttpUtils.postString()
                .url(AppConstants.SECTION_BANNER_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null && getView() != null) {
                            try {
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("新首页轮播图返回数据", body + "");
                                // Every banner's image address is copied into imageUrls before the
                                // pager adapter is set, because the adapter reads that list
                                // through its fragment field.
                                BanKuaiLunBo banners = gson.fromJson(body, BanKuaiLunBo.class);
                                imageUrls = new ArrayList<String>();
                                for (BanKuaiLunBo.ResultDataBean.AdvertBannerBean banner : banners.getResult_data().getAdvert_banner()) {
                                    imageUrls.add(banner.getImage());
                                }
                                MyPagetAdapter pagerAdapter = new MyPagetAdapter();
                                // The adapter reads imageUrls through this reference, so it must
                                // be set before setAdapter lets the pager ask for pages.
                                pagerAdapter.fragment = NewHomeFragment.this;
                                newHomeRollViewPager.setAdapter(pagerAdapter);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }
                });
    }

    /**
     * The listener indexes categories, not categoryGroup's list, so the one-place shift is already
     * applied. Position 0 opens result_data index 1 with that entry's id and Chinese title.
     */
    private void setCategoryClick() {
        if (categories.size() != 0) {
            categoryAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (categoryGroup.getResult_data().size() != 0) {
                        startActivity(new Intent(getActivity(), CategoryActivity.class).putExtra("categoryid", categories.get(position).getId()).putExtra("categorytitle", categories.get(position).getClass_cn()));
                    }
                }
            });
        }

    }

    /**
     * Sends the user id stored in SpUtils, or "" when none is stored. Both onCreateView and
     * onResume call it.
     */
    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, ""));
        OkHttpUtils.postString()
                .url(AppConstants.USER_INFO_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        parseUserInfo(response, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The toast is shown only while the view exists, so a failure that arrives
                        // after the user has left stays silent.
                        if (getView() != null) {
                            Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_SHORT).show();
                        }
                    }

                    public void parseUserInfo(String response, int i) {
                        if (response != null && getView() != null) {
                            try {
                                String body = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                userInfo = gson.fromJson(body, UserInfoBean.class);
                                // The avatar is loaded only for result code 200; any other code
                                // leaves newHomeUserIcon as it was.
                                if (userInfo.getResult_code() == 200) {
                                    Glide.with(getActivity())
                                            .load(userInfo.getResult_user().getHead())
                                            .dontAnimate()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(newHomeUserIcon);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * The span count equals the list size, so all four shortcuts sit in one row. The switch below
     * maps position 0 to 3 to the same order as gridNames.
     */
    public void initGrid() {
        // The fragment outlives its view, so a new view starts from an empty list.
        gridDataList.clear();
        for (int i = 0; i < gridNames.length; i++) {
            gridData = new GridData();
            gridData.setName(gridNames[i]);
            gridData.setImage(gridIcons[i]);
            gridDataList.add(gridData);
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), gridDataList.size());
        newHomeGridBody.setLayoutManager(manager);
        newHomeGridBody.setHasFixedSize(true);
        gridAdapter = new GridAdapter(getActivity(), gridDataList);
        newHomeGridBody.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    //首页淘宝
                    case 0:
                        startActivity(new Intent(getActivity(), HomeTaoBaoActivity.class));
                        break;
                    //首页天猫
                    case 1:
                        startActivity(new Intent(getActivity(), HomeTianMaoActivity.class));
                        break;
                    //首页超级券
                    case 2:
                        startActivity(new Intent(getActivity(), SuperQuanActivity.class));
                        break;
                    //首页超级惠选
                    case 3:
                        startActivity(new Intent(getActivity(), SuperHuiXuanActivity.class));
                        break;
                }

            }
        });

    }


    /**
     * Shared handler for the seven views that NewHomeFragment_ViewBinding wires to onClick, told
     * apart by view id.
     */
    @OnClick({R.id.new_home_user_icon, R.id.new_home_help, R.id.new_home_zhiding, R.id.jingdong_search_iv, R.id.taobao_search_iv, R.id.new_home_clipboard_close, R.id.new_home_search_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            //个人中心
            case R.id.new_home_user_icon:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            //帮助中心
            case R.id.new_home_help:
                // The help page address is BASE_URL plus a fixed path, opened in ZHJTActivity with
                // a Chinese title.
                String url = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", url).putExtra("title", "帮助中心"));
                break;
            //置顶
            case R.id.new_home_zhiding:
                // Posting defers fullScroll until pending layout has run, so scrolling to the top
                // uses current sizes.
                newHomeNestedscrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        newHomeNestedscrollview.fullScroll(View.FOCUS_UP);
                    }
                });
                break;
            // Hides the bar and opens AllSearchActivity with checkState 2. Unlike the other search
            // branches, this one leaves the clipboard as it is, so the bar comes back on the next
            // resume.
            case R.id.jingdong_search_iv:
                newHomeClipboardRl.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), AllSearchActivity.class).putExtra("shopName", clipboardText).putExtra("checkState", 2));
                break;
            case R.id.taobao_search_iv:
                newHomeClipboardRl.setVisibility(View.GONE);
                openSearchUrl(clipboardText);
                // Replacing the clip with empty text stops the bar from showing again: on the next
                // onResume the text is "", so the visibility is not set to VISIBLE.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                break;
            case R.id.new_home_clipboard_close:
                newHomeClipboardRl.setVisibility(View.GONE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                break;
            // Same search screen as the jingdong branch but with checkState 1; clipboardText may
            // still be null if no text clip was ever read.
            case R.id.new_home_search_linear:
                newHomeClipboardRl.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), AllSearchActivity.class).putExtra("shopName", clipboardText).putExtra("checkState", 1));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                break;
        }
    }

    /**
     * Uri.encode escapes characters such as spaces and '&' (for example "a b&c" becomes
     * "a%20b%26c"), so the pasted text stays inside the q parameter.
     */
    private void openSearchUrl(String shopUrl) {
        // The clipboard text is encoded as the q= value, and pid comes from
        // AppConstants.TAOKE_PID.
        String url = "https://ai.m.taobao.com/search.html?spm=a311n.7676424%2Fa.1003.1&prepvid=201_11.224.195.146_23032452_1508223378978&extra=&q=" + Uri.encode(shopUrl) + "&pid=" + AppConstants.TAOKE_PID + "&env&unid&hidebar&isout&clk1&smart&rb";
        activity.openPage(url, 0);
    }

    /**
     * The clipboard manager is fetched again on every resume, and the clip is read each time the
     * fragment comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager.hasPrimaryClip()) {
            if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), AppConstants.USER_ID, ""))) {
                loadUserInfo();
            }
            // Only plain-text clips are read. A clip with null text hides the bar, while empty
            // text leaves the bar's current visibility unchanged.
            if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText() != null) {
                    clipboardText = item.getText().toString();
                    if (!clipboardText.equals("")) {
                        newHomeClipboardRl.setVisibility(View.VISIBLE);
                        newHomeClipboardContent.setText(clipboardText);
                    }
                } else {
                    newHomeClipboardRl.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), AppConstants.USER_ID, ""))) {
                loadUserInfo();
            }
        }
    }


    /**
     * 内部轮播图适配器
     */
    public class MyPagetAdapter extends LoopPagerAdapter {
        /**
         * Set by loadBanners right after construction; getView and getRealCount reach imageUrls
         * through it.
         */
        NewHomeFragment fragment;
        private boolean dataChanged;

        /**
         * Builds a new ImageView for each page. Glide shows the placeholder until the banner image
         * loads, with disk caching of the source data. position is an index into imageUrls.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(fragment.getActivity());

            Glide.with(fragment.getActivity())
                    .load(fragment.imageUrls.get(position))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.commom_images_banner)
                    .into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        /**
         * Reports the number of banners. The flag is cleared before notifyDataSetChanged so that
         * the count query made during that notification does not start another one.
         */
        @Override
        public int getRealCount() {
            if (dataChanged) {
                dataChanged = false;
                notifyDataSetChanged();
            }
            return fragment.imageUrls.size();
        }

        protected MyPagetAdapter() {
            super(null);
        }
    }


    /**
     * After unbind, the bound fields are null and getView() returns null, so replies still in
     * flight skip their UI work. Unregistering matches the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


}
