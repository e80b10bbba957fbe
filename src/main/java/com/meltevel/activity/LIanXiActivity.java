/*
 * Shows a contact screen whose back button closes it and whose system-message row opens a dialog
 * offering to dial a fixed service number. ButterKnife.bind in onCreate wires the three views and
 * sends their clicks to onViewClicked, which picks the action by view id. Placing the call needs
 * the CALL_PHONE permission, so the dialog's confirm button either asks for it or starts the call.
 */
package com.meltevel.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.R;

public class LIanXiActivity extends BaseActivity {

    @BindView(R.id.liaxi_btimg_back)
    ImageView liaxiBtimgBack;
    @BindView(R.id.lianxi_btrl_mymsg)
    RelativeLayout lianxiBtrlMymsg;
    @BindView(R.id.lianxi_btrl_sysmsg)
    RelativeLayout lianxiBtrlSysmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_xi);
        // bind must come after setContentView, because the views it looks up exist only once the
        // layout is inflated, and a missing required view makes bind throw.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.liaxi_btimg_back, R.id.lianxi_btrl_sysmsg, R.id.lianxi_btrl_mymsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liaxi_btimg_back:
                finish();
                break;
            case R.id.lianxi_btrl_sysmsg:
                showServiceDialog();
                break;
            // The my-messages row is bound and clickable, but a tap on it takes no action.
            case R.id.lianxi_btrl_mymsg:

                break;
        }
    }

    private void showServiceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(LIanXiActivity.this);
        // Not cancelable, so the back key and taps outside the dialog do not close it; only the
        // two buttons do.
        dialog.setCancelable(false);
        dialog.setTitle("乐购坊客服电话");
        dialog.setMessage("400-123-4567");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without the permission, on API 23 and up it asks at runtime with request code
                // 111 and returns, so this tap places no call; below API 23 requestPermissions is
                // not available and it only returns.
                if (ActivityCompat.checkSelfPermission(LIanXiActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }
                    return;
                }
                // ACTION_CALL dials at once without the dialer's own confirmation, which is why
                // the permission check above must pass first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-123-4567"));
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }
}
