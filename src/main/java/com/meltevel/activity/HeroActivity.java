/*
 * Inflates the hero layout, binds its views with ButterKnife and routes taps on four of them
 * through one handler.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.R;

/**
 * The hero list screen: only its views and its back button.
 */
public class HeroActivity extends BaseActivity {

    @BindView(R.id.hero_back)
    ImageView heroBack;
    @BindView(R.id.radio_jiazu)
    RadioButton radioJiazu;
    @BindView(R.id.radio_yongjin)
    RadioButton radioYongjin;
    @BindView(R.id.hero_rv)
    RecyclerView heroRv;
    @BindView(R.id.zhengshang_hero)
    ImageView zhengshangHero;
    @BindView(R.id.hero_zhuangtai)
    TextView heroZhuangtai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero);
        // Must come after setContentView, since the bound views are found in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen. Every other id goes on to BaseActivity, which handles the share
     * dialog's buttons and does nothing for the rest of this screen's views.
     */
    @Override
    @OnClick({R.id.hero_back, R.id.radio_jiazu, R.id.radio_yongjin, R.id.zhengshang_hero})
    public void onClick(View view) {
        // This method overrides BaseActivity.onClick and is also attached by @OnClick as the
        // listener for the four ids, so both paths end here.
        switch (view.getId()) {
            case R.id.hero_back:
                finish();
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
