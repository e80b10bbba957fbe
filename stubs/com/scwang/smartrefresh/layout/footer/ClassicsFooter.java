// Stand-in for the SmartRefreshLayout library, which no registry serves: its classic footer, an arrow
// image beside a line of text, shown under the content while the user pulls up to load more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {

    public static final String TEXT_PULL = "上拉加载更多";
    public static final String TEXT_RELEASE = "释放立即加载";
    public static final String TEXT_LOADING = "正在加载...";
    public static final String TEXT_FINISH = "加载完成";

    private ImageView arrowView;
    private TextView textView;
    /**
     * Defaults to 0, so finishLoadmore() slides the footer away without a pause unless this is
     * set; the library's ClassicsFooter has a nonzero default.
     */
    private int finishDuration;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Blank until setArrowResource and never turned, while the library draws a default arrow.
        arrowView = new ImageView(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(arrowView, lp);
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(0xff666666);
        textView.setText(TEXT_PULL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the arrow image beside the text. */
    public ClassicsFooter setArrowResource(int drawableRes) {
        arrowView.setImageResource(drawableRes);
        return this;
    }

    /**
     * Sets the finish duration in milliseconds: how long the footer stays shown with its finished
     * text after the layout's finishLoadmore() before it slides away.
     */
    public ClassicsFooter setFinishDuration(int millis) {
        finishDuration = millis;
        return this;
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
