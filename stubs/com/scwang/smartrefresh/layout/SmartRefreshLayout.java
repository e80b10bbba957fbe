// Stand-in for the SmartRefreshLayout library, which no registry serves: a layout holding one content view
// and an optional ClassicsFooter. Dragging down while the content is at its top calls the refresh listener;
// dragging up while the content can't scroll further down shows the footer and calls the load-more listener.
// A drag counts once it is at least 60dp long.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadMoreListener;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is fixed at 60dp here, while SmartRefreshLayout derives it from the
        // header or footer height.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Sets the pull-down refresh listener. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the pull-up load-more listener. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Finishes the refresh. */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        moveTo(0);
        return this;
    }

    /** Finishes the load more: the footer shows its finished text for its finish duration, then slides away. */
    public SmartRefreshLayout finishLoadmore() {
        final ClassicsFooter footer = getFooter();
        int delay = 0;
        if (footer != null) {
            footer.setText(ClassicsFooter.TEXT_FINISH);
            delay = footer.getFinishDuration();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (footer != null) {
                    footer.setText(ClassicsFooter.TEXT_PULL);
                }
                moveTo(0);
            }
        }, delay);
        return this;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsFooter)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Null when no ClassicsFooter child exists, and then pulling up shows nothing below the
     * content; SmartRefreshLayout would add a default footer.
     */
    private ClassicsFooter getFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter) {
                return (ClassicsFooter) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof ClassicsFooter) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof ClassicsFooter) {
                // Just below the visible area; it shows when the content moves up.
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    /** True when a drag of dy (positive = down) may pull the layout. */
    private boolean canPull(float dy) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > 0) {
            // Pull-down needs a refresh listener here, while SmartRefreshLayout enables pull-down
            // refresh by default, with or without one.
            return refreshListener != null && !content.canScrollVertically(-1);
        }
        return dy < 0 && loadMoreListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    setOffset(dy < 0 ? Math.max(dy / 2, -getFooterHeight()) : dy / 2);
                    ClassicsFooter footer = getFooter();
                    if (footer != null && dy < 0) {
                        footer.setText(-dy >= threshold ? ClassicsFooter.TEXT_RELEASE : ClassicsFooter.TEXT_PULL);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    release(dy);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(float dy) {
        if (dy >= threshold && canPull(dy)) {
            refreshing = true;
            // The content springs back as soon as refreshing starts, and no header is drawn above
            // it; SmartRefreshLayout holds its header open until finishRefresh().
            moveTo(0);
            refreshListener.onRefresh(this);
        } else if (-dy >= threshold && canPull(dy)) {
            loading = true;
            ClassicsFooter footer = getFooter();
            if (footer != null) {
                footer.setText(ClassicsFooter.TEXT_LOADING);
            }
            moveTo(-getFooterHeight());
            loadMoreListener.onLoadmore(this);
        } else {
            moveTo(0);
        }
    }

    private int getFooterHeight() {
        ClassicsFooter footer = getFooter();
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    private void setOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void moveTo(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(offset).setDuration(200).start();
        }
    }
}
