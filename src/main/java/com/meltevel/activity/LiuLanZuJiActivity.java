/*
 * Shows the user's browse history as a paged list under sticky date headers, with pull-to-refresh
 * and load-more. onCreate sets up the RecyclerView and its header decoration, requests page 1,
 * then attaches the refresh listeners. Each request posts the stored user id and a page number as
 * JSON; the reply is re-decoded, parsed, and either replaces the list for page 1 or is appended to
 * it. The page field is shared by the refresh and load-more handlers and by the error callback,
 * which steps it back when a request fails.
 */
package com.meltevel.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.google.gson.Gson;
import com.meltevel.R;
import com.meltevel.listener.ItemClickListener;
import com.meltevel.bean.LiuLanLiShiBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.DateUtil;
import com.meltevel.utils.LogUtils;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class LiuLanZuJiActivity extends BaseActivity {
    @BindView(R.id.liulan_back)
    ImageView liulanBack;
    @BindView(R.id.liulan_clear)
    TextView liulanClear;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    /**
     * Refresh resets it to 1 and load-more raises it before each request, so it names the newest
     * page asked for, unless an error stepped it back.
     */
    private int page=1;

    private LinearLayoutManager layoutManager;
    private Gson gson = new Gson();
    /**
     * Overwritten by every reply; the adapter keeps its own reference to the bean it was built
     * with.
     */
    private LiuLanLiShiBean historyBean;
    private HistoryAdapter historyAdapter;

    /**
     * The sticky header lookup reads this list, and later pages are appended to it. It stays null
     * until a non-empty page arrives.
     */
    private List<LiuLanLiShiBean.ResultDataBean> resultList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liulan_layout);
        ButterKnife.bind(this);
        //初始化列表
        setupRecycler();
        //初始化数据
        loadHistory(page);
        //设置RefreshLayout
        setupRefresh();
    }

    private void setupRefresh() {
        //刷新数据
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadHistory(page);
                // Runs right after the request is sent, so the indicator closes before the reply
                // arrives; the list changes later in the callback.
                smartLayout.finishRefresh();
            }
        });

        // 在刷新时，底部加载数据的样式
        refreshFooter.setArrowResource(R.mipmap.xiaobaidian);
        refreshFooter.setFinishDuration(2);

        //设置加载更多监听加载更多数据
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //page每次自加1; a failed request steps it back
                page++;
                loadHistory(page);
                smartLayout.finishLoadmore();
            }
        });
    }

    /**
     * The page comes in as a parameter rather than being read from the field, so the callbacks can
     * compare it with page when the reply arrives after more scrolls or refreshes.
     */
    private void loadHistory(int requestedPage) {
        Map<String, Object> map = new HashMap<>();
        // When no user id is stored, the empty default is sent as user_id.
        Object userId = SpUtils.get(LiuLanZuJiActivity.this, AppConstants.USER_ID, "");
        map.put("user_id", userId);
        map.put("page",requestedPage);

        OkHttpUtils
                .postString()
                .url(AppConstants.BROWSE_HISTORY_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                         handleResponse((String)response,id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LiuLanZuJiActivity.this,R.string.onError,Toast.LENGTH_SHORT).show();
                        // Undoes the step only when no newer request has changed page since. If
                        // page 2 fails while page is still 2, page goes back to 1 and the next
                        // load-more asks for page 2 again; if a refresh has already reset page to
                        // 1, the failed page 2 leaves it alone.
                        if (requestedPage == page) {
                            page--;
                        }
                    }

                        public void handleResponse(String response, int id) {
                            try {
                                if (response != null) {

                                    //按utf-8重新解码响应文本
                                    String body = new String(response.getBytes("ISO-8859-1"),"utf-8");
                                    LogUtils.log("浏览商品历史",""+body);
                                    // A body that is not valid JSON makes fromJson throw
                                    // JsonSyntaxException, which the catch below does not cover.
                                    historyBean = gson.fromJson(body, LiuLanLiShiBean.class);
                                    // An empty page, or a reply without result_data such as
                                    // the one for an unknown user, leaves the current list
                                    // untouched and only shows a toast.
                                    if (historyBean.getResult_data() != null && historyBean.getResult_data().size()!=0){
                                        // Page 1, or any page while no list has arrived, builds a
                                        // new adapter. Later pages are appended to
                                        // resultList and only show up if the adapter reads that
                                        // same list.
                                        if (requestedPage==1 || resultList == null){
                                            // resultList becomes the same list object that the new
                                            // adapter reads through historyBean, so later addAll
                                            // calls grow the adapter's data as well. Example: page
                                            // 1 with 10 rows, then page 2 with 10, gives
                                            // getItemCount 20, and positions 0 to 19 are valid for
                                            // the header lookup.
                                            resultList = historyBean.getResult_data();
                                            historyAdapter = new HistoryAdapter(LiuLanZuJiActivity.this, historyBean);
                                            historyRv.setAdapter(historyAdapter);
                                        }else {
                                            resultList.addAll(historyBean.getResult_data());
                                        }
                                        // After setAdapter the new adapter already shows its rows;
                                        // this call matters for the append branch, where the list
                                        // changed under an existing adapter.
                                        historyAdapter.notifyDataSetChanged();
                                    }else {
                                        Toast.makeText(LiuLanZuJiActivity.this,R.string.loadmore,Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                });
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(this);
        // Data changes do not change the RecyclerView's own size, so it can skip measuring itself
        // again when the adapter changes.
        historyRv.setHasFixedSize(true);
        historyRv.setLayoutManager(layoutManager);

        //按浏览日期分组的悬浮标题
        StickyDecoration decoration = StickyDecoration.Builder.init(new GroupListener() {

            @Override
            public String getGroupName(int position) {
                    // A row's header is its last_browse_time as formatted by DateUtil, and
                    // consecutive rows with the same name share one sticky header. The check
                    // compares formatDate applied to the value and to its toString(), and returns
                    // null when they differ. resultList is non-null by the time this runs, since
                    // it is set in the same step that attaches the adapter, before any row exists.
                    if (DateUtil.formatDate(resultList.get(position).getLast_browse_time()).toString().equals(
                            DateUtil.formatDate(resultList.get(position).getLast_browse_time().toString()))) {
                        return DateUtil.formatDate(resultList.get(position).getLast_browse_time());
                    }
                return null;
            }
        })

                .setGroupBackground(Color.parseColor("#f5f5f5"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setGroupTextColor(0xff000000)
                .isAlignLeft(false)
                .build();
        historyRv.addItemDecoration(decoration);
    }

    @Override
    @OnClick({R.id.liulan_back, R.id.liulan_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liulan_back:
                this.finish();
                break;
            // The clear button is bound, but this case takes no action.
            case R.id.liulan_clear:
                break;
        }
    }
    /**
     * Reads its rows from the bean's result_data list on every call, so appending to that list and
     * calling notifyDataSetChanged is enough to extend it. One adapter instance is the click
     * listener for every row.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> implements View.OnClickListener {
        private LiuLanLiShiBean bean;
        private Context context;
        private ItemClickListener clickListener = null;
        private View currentView;

        public HistoryAdapter(Context context, LiuLanLiShiBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row shares this adapter as its click listener; onClick tells rows apart by the
            // tag set in onBindViewHolder.
            currentView = LayoutInflater.from(context).inflate(R.layout.shop_item, null);
            currentView.setOnClickListener(this);
            return new ViewHolder(currentView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //设置图片
            Glide.with(context)
                    .load(bean.getResult_data().get(position).getPic_url())
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .into(holder.linearIcon);
            //设置文字
            holder.linearTitle.setText(bean.getResult_data().get(position).getItem_name());

            // The tag holds the position from the last bind, which onClick reports; it stays
            // correct as long as rows are bound again after changes, as notifyDataSetChanged
            // causes.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return bean.getResult_data().size();
        }

        @Override
        public void onClick(View v) {
            // While clickListener is null, row clicks are ignored.
            if (clickListener != null) {
                clickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linear_icon)
            ImageView linearIcon;
            @BindView(R.id.linear_title)
            TextView linearTitle;

            ViewHolder(View itemView) {
                super(itemView);
                // Goes through the ViewHolder's binding class, which throws if the item layout
                // lacks linear_icon or linear_title.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
