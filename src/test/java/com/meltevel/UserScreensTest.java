/*
 * Robolectric tests cover the commission screen, browsing history, the picture screen, the contact
 * dialog and MainActivity's wallet tab, with the backend run by Backend. Native graphics mode
 * makes drawing real: the history test records the text drawn on a Canvas, and circleAt reads
 * actual pixels of the wallet's progress circle. Wallet replies are counted through log entries
 * under the tag "收益钱包返回数据", and walletTab and awaitWallet wait on that count. That count, which
 * grows across reloads, tells a test when a reply has landed.
 */
package com.meltevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevel.activity.ConsumeTotalActivity;
import com.meltevel.activity.HuoDeYongJinActivity;
import com.meltevel.activity.JieQuTuPianActivity;
import com.meltevel.activity.LIanXiActivity;
import com.meltevel.activity.LiuLanZuJiActivity;
import com.meltevel.activity.LoginActivity;
import com.meltevel.activity.MainActivity;
import com.meltevel.activity.TiXianDaoYueActivity;
import com.meltevel.activity.ZHJTActivity;
import com.meltevel.utils.AppConstants;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The user's screens and the wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserScreensTest {
    /**
     * ARC and RING are opaque ARGB colours that circleAt compares against: ARC where the drawn arc
     * covers the sampled point, RING where only the track shows.
     */
    private static final int ARC = 0xFFE5383B;
    private static final int RING = 0xFFDDDDDD;

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    private static String text(Activity a, int id) {
        // The cast throws ClassCastException when the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void commissionShowsThreeFormattedAmounts() throws Exception {
        // Signed out, the screen still gets one reply, counted by its log entry, and shows "0.00".
        HuoDeYongJinActivity out = Robolectric.buildActivity(HuoDeYongJinActivity.class).setup().get();
        Backend.waitFor(() -> ShadowLog.getLogsForTag("收益钱包返回数据").size() == 1);
        assertEquals("0.00", text(out, R.id.huode_yongjin_money));
        Backend.signIn(false);
        // A fresh activity is built after signing in, because the first one has already loaded its
        // signed-out figures.
        HuoDeYongJinActivity a = Robolectric.buildActivity(HuoDeYongJinActivity.class).setup().get();
        Backend.waitFor(() -> text(a, R.id.huode_yongjin_money).equals("25.60"));
        // The expected figures add up: 18.30 + 7.30 = 25.60, each shown with two decimals.
        assertEquals("18.30", text(a, R.id.yijiesuan_yongjin_money));
        assertEquals("7.30", text(a, R.id.weijiesuan_yongjin_money));
    }

    @Test
    public void historyPagesNewestFirstUnderTodaysHeader() throws Exception {
        String user = Backend.signInAs("13700007005");
        for (int i = 1; i <= 12; i++) {
            // The item ids are "56" + "01", or "02" for the 12th view, + i as eight digits. For
            // example, i = 1 gives "560100000001" and i = 12 gives "560200000012". Twelve views
            // make one full page of 10 and a second page of 2.
            Backend.post("/api/item/view", String.format("{\"user_id\":\"%s\",\"num_iid\":\"56%s%08d\"}",
                    user, i < 12 ? "01" : "02", i));
        }
        LiuLanZuJiActivity a = Robolectric.buildActivity(LiuLanZuJiActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.history_rv);
        Backend.waitFor(() -> rv.getAdapter() != null);
        Backend.layOut(a);
        // The first page holds 10 rows, newest first: row 0 is the 12th item viewed and row 1 the
        // 11th.
        assertEquals(10, rv.getAdapter().getItemCount());
        View row0 = rv.findViewHolderForAdapterPosition(0).itemView;
        View row1 = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("手撕面包整箱早餐", ((TextView) row0.findViewById(R.id.linear_title)).getText());
        assertEquals("双肩帆布背包", ((TextView) row1.findViewById(R.id.linear_title)).getText());
        // All twelve views are from today, so they share one group. Only row 0 gets the band's top
        // offset; row 1 gets 0.
        assertTrue(rv.getLayoutManager().getTopDecorationHeight(row0) > 0);
        assertEquals(0, rv.getLayoutManager().getTopDecorationHeight(row1));
        List<String> drawn = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is recorded. That is the one
        // StickyDecoration.drawGroup calls. The assertion expects exactly one such call, with
        // today's date.
        rv.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(List.of(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), drawn);
        Backend.pull(a, -300);
        // A pull up loads the last 2 rows, making 12.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // The main looper runs posted tasks due in the next second before the second pull.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.pull(a, -300);
        // A third page does not exist, so the toast appears and the count stays at 12.
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void pictureShowsTheBitmapExtra() throws Exception {
        Bitmap sent = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        sent.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the blue pixel survives the round trip through bytes exactly.
        sent.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieQuTuPianActivity.class)
                .putExtra("bitmap", png.toByteArray());
        Activity a = Robolectric.buildActivity(JieQuTuPianActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ceshi_jietu)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        // (29, 19) is the bottom-right pixel of a 30 × 20 bitmap, so this also shows the image was
        // decoded at full size and not cropped.
        assertEquals(Color.BLUE, shown.getPixel(29, 19));
    }

    @Test
    public void contactDialogCallsOnlyWithPermission() {
        LIanXiActivity a = Robolectric.buildActivity(LIanXiActivity.class).setup().get();
        Backend.click(a.findViewById(R.id.lianxi_btrl_sysmsg));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-123-4567", shadowOf(dialog).getMessage());
        // The dialog cannot be cancelled, so it must be dismissed through its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the shadow is
        // inspected.
        shadowOf(getMainLooper()).idle();
        // CALL_PHONE is not granted yet, so the positive button asks for it. Robolectric records
        // that request as a started ACTION_REQUEST_PERMISSIONS intent, and no call intent is
        // started.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // Once the permission is granted, the same two clicks start the ACTION_CALL intent with
        // the number as a tel: URI.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Backend.click(a.findViewById(R.id.lianxi_btrl_sysmsg));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-123-4567", call.getDataString());
        Backend.click(a.findViewById(R.id.liaxi_btimg_back));
        assertTrue(a.isFinishing());
    }

    /**
     * The wallet tab loads its figures when clicked, so this helper waits for the given number of
     * replies before returning.
     */
    private static MainActivity walletTab(int replies) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(a.findViewById(R.id.main_tab_wallet));
        awaitWallet(a, replies);
        return a;
    }

    private static void awaitWallet(Activity a, int replies) throws Exception {
        // The tag's entries pile up across loads. After one pull to refresh, the count to wait for
        // is therefore 2.
        Backend.waitFor(() -> ShadowLog.getLogsForTag("收益钱包返回数据").size() == replies);
        // Delayed main-looper work due within the next 3 seconds runs before the figures and the
        // circle are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Laying out gives pointcirc_bar a size. circleAt needs a nonzero width and height,
        // because Bitmap.createBitmap throws IllegalArgumentException for 0.
        Backend.layOut(a);
    }

    private static int circleAt(Activity a, double degrees) {
        View v = a.findViewById(R.id.pointcirc_bar);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The sample point lies at 11/24 of the width from the centre. The angle is measured
        // clockwise from 12 o'clock, so x adds r·sin and y subtracts r·cos, since screen y grows
        // downwards. For a 240-pixel-wide view, r = 110, and 8° lands about 15 pixels right of
        // centre and 109 above it.
        double r = v.getWidth() * 11 / 24.0, t = Math.toRadians(degrees);
        return b.getPixel((int) (v.getWidth() / 2 + r * Math.sin(t)), (int) (v.getHeight() / 2 - r * Math.cos(t)));
    }

    @Test
    public void walletShowsFiguresAndOpensItsScreens() throws Exception {
        Backend.signIn(false);
        MainActivity a = walletTab(1);
        int[] ids = {R.id.wallet_text_jrsy, R.id.wallet_text_xfprice, R.id.wallet_text_yeprice,
                R.id.wallet_text_syprice, R.id.wallet_text_ckprice, R.id.shouyi_zhishu_text};
        StringBuilder figures = new StringBuilder();
        for (int id : ids) {
            figures.append(text(a, id)).append(' ');
        }
        // Each figure is followed by one space, which is why the string ends with one. The fields
        // use different formats: three decimals, two decimals, and a whole number ("6").
        assertEquals("0.123 100.00 12.50 3.20 6 4.50 ", figures.toString());
        // The filled arc passes 8° but stops before 24°.
        assertEquals(ARC, circleAt(a, 8));
        assertEquals(RING, circleAt(a, 24));
        Backend.click(a.findViewById(R.id.wallet_btrl_kyye));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsumeTotalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("可用余额", next.getStringExtra("shouyi_title"));
        // The default of -1 makes a missing query_type fail.
        assertEquals(3, next.getIntExtra("query_type", -1));
        Backend.click(a.findViewById(R.id.wallet_btimg_help));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZHJTActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", next.getStringExtra("zhjturl"));
        assertEquals("帮助中心", next.getStringExtra("title"));
    }

    @Test
    public void walletSignedOutAsksLoginAndPullReloads() throws Exception {
        MainActivity a = walletTab(1);
        // Signed out, the balance reads "0.00". No arc is drawn either, so 8° shows the track
        // colour.
        assertEquals("0.00", text(a, R.id.wallet_text_yeprice));
        assertEquals(RING, circleAt(a, 8));
        Backend.click(a.findViewById(R.id.wallet_btrl_kyye));
        // Signed out, the available-balance row shows a toast and starts LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Backend.signIn(false);
        // Once signed in, tixian_dao_yue opens its screen directly.
        Backend.click(a.findViewById(R.id.tixian_dao_yue));
        assertEquals(TiXianDaoYueActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        View refresh = a.findViewById(R.id.shouyi_smart_refresh);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The loop sends a drag down on the refresh layout: the press lands at y = 100 (action
            // 0 is ACTION_DOWN), and the move and release land at y = 400, a 300-pixel pull at x =
            // 240. That pull reloads the wallet.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 240, action == 0 ? 100 : 400, 0));
        }
        // The reload makes a second logged reply, so the count awaited is 2.
        awaitWallet(a, 2);
        assertEquals("12.50", text(a, R.id.wallet_text_yeprice));
        assertEquals(ARC, circleAt(a, 8));
    }
}
