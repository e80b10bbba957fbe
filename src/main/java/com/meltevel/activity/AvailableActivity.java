/*
 * Inflates the available-balance layout, binds its views by id and closes itself when the back
 * image is tapped.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.R;
import com.meltevel.view.LoadMoreRecyclerView;

/**
 * The available-balance screen: only its views and its back button.
 */
public class AvailableActivity extends BaseActivity {

    /**
     * Package-private rather than private, because ButterKnife's generated binder assigns these
     * fields directly.
     */
    @BindView(R.id.qianbao_title)
    RelativeLayout qianbaoTitle;
    @BindView(R.id.available_btimg_back)
    ImageView availableBtimgBack;
    @BindView(R.id.available_text_title)
    TextView availableTextTitle;
    @BindView(R.id.available_bttext_filtrate)
    TextView availableBttextFiltrate;
    @BindView(R.id.available_text_price)
    TextView availableTextPrice;
    @BindView(R.id.available_btimg_hide)
    CheckBox availableBtimgHide;
    @BindView(R.id.available_bttext_tixian)
    TextView availableBttextTixian;
    @BindView(R.id.available_recycle_detail)
    LoadMoreRecyclerView availableRecycleDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);
        // Binding must follow setContentView: ButterKnife looks the ids up in the inflated layout,
        // so every field stays null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen; the other three do nothing.
     */
    @OnClick({R.id.available_btimg_back, R.id.available_bttext_filtrate, R.id.available_btimg_hide, R.id.available_bttext_tixian})
    public void onViewClicked(View view) {
        // Only the back id has a case and there is no default, so taps on the other ids are not
        // passed on to BaseActivity.
        switch (view.getId()) {
            case R.id.available_btimg_back:
                finish();
                break;
        }
    }
}
