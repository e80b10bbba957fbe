// Stand-in for the NiceDialog library, which no registry serves: a support DialogFragment that inflates a
// layout, hands it to its convert listener and applies dim, width, gravity, cancel-outside and animation style.
package com.othershe.nicedialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseNiceDialog extends DialogFragment {

    /** Left and right margin, in dp, of a dialog whose width is not set. */
    private static final int MARGIN_DP = 15;

    protected int layoutId;
    protected ViewConvertListener convertListener;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private int widthDp;
    private boolean outCancel = true;
    private int animStyle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike NiceDialog, nothing is written to or read back from the saved instance state, so
        // a recreated fragment starts from the field defaults, with layoutId 0 and no convert
        // listener.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (convertListener != null) {
            convertListener.convertView(ViewHolder.create(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (widthDp == 0) {
            // The side margin is fixed at MARGIN_DP here, while NiceDialog takes it from
            // setMargin, which this stub lacks.
            params.width = metrics.widthPixels - 2 * (int) (MARGIN_DP * metrics.density);
        } else {
            params.width = (int) (widthDp * metrics.density);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    /** Sets how dark the screen behind the dialog gets, 0 to 1. */
    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Whether the dialog sits at the bottom of the screen. */
    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Dialog width in dp; 0 means the screen width less a margin on each side. */
    public BaseNiceDialog setWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    /** Whether a touch outside the dialog cancels it. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /** Window animation style resource. */
    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, "NiceDialog");
        return this;
    }
}
