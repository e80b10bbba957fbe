// Stand-in for the RollViewPager library, which no registry serves: a pager adapter whose pages come from
// getView and whose page count is getRealCount().
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    /** The banner view it serves; it may be null. */
    public LoopPagerAdapter(RollPagerView rollPagerView) {
    }

    public abstract View getView(ViewGroup container, int position);

    /** The number of pages. */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        // Unlike RollViewPager's looping adapter, the count is just getRealCount(), so paging
        // stops at the first and last page.
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
