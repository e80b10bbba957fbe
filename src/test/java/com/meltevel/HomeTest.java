/*
 * Checks the home screen's entries, how replies that arrive late are handled, the clipboard
 * banner, and sign-in from a signed-out home through to the wallet balance. Every screen launch is
 * checked with next(), which takes the next started intent in order, so the launches must be
 * checked in the order they happen. Screens the home starts are not run automatically. Instead, a
 * test builds the next screen itself from the returned intent and carries on there. Sign-in state
 * is stored in SpUtils, and a pause and resume of the home is what makes it reload the wallet.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltevel.activity.*;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The home and the signed-out path from the home through sign-in back to the wallet. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    static Intent next(Activity a, Class<?> expected) {
        // Robolectric hands out each started intent once, so consecutive calls step through the
        // launches in order. The intent is returned so its extras can be checked or its screen
        // built.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeOpensShortcutsCategoryUserCentreAndHelp() throws Exception {
        // Each home entry opens its screen with its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.new_home_category);
        Backend.waitFor(() -> categories.getAdapter() != null);
        // The grid's children only exist after layout, which getChildAt below depends on.
        Backend.layOut(main);
        RecyclerView grid = main.findViewById(R.id.new_home_grid_body);
        Class<?>[] screens = {HomeTaoBaoActivity.class, HomeTianMaoActivity.class, SuperQuanActivity.class,
                SuperHuiXuanActivity.class};
        // The four shortcut cells map, in grid order, onto these four screens.
        for (int i = 0; i < 4; i++) {
            Backend.click(grid.getChildAt(i));
            next(main, screens[i]);
        }
        Backend.click(categories.getChildAt(0));
        Intent category = next(main, CategoryActivity.class);
        // The first category carries id 1 and the title 服饰, the same extras CategoryTest launches
        // with.
        assertEquals(1, category.getIntExtra("categoryid", -1));
        assertEquals("服饰", category.getStringExtra("categorytitle"));
        Backend.click(main.findViewById(R.id.new_home_user_icon));
        next(main, UserInfoActivity.class);
        Backend.click(main.findViewById(R.id.new_home_help));
        Intent help = next(main, ZHJTActivity.class);
        assertTrue(help.getStringExtra("zhjturl").endsWith("/soukeAppService/h5/html/help.html"));
        assertEquals("帮助中心", help.getStringExtra("title"));
        // The fragment keeps its instance while its view is made again: still four shortcuts.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // Detach and attach tear down and rebuild the fragment's view but keep the fragment
        // instance. The grid is looked up again, and exactly four items must be present, not the
        // list added to a second time.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        grid = main.findViewById(R.id.new_home_grid_body);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeRepliesArriveKeepsRunning() throws Exception {
        // Home and wallet replies, and failures, that arrive after the screen is gone change nothing.
        Backend.signIn(false);
        for (boolean fail : new boolean[]{false, true}) {
            // The whole lifecycle, from creation to destroy, runs inside Backend.held: first with
            // fail set to false, then to true. Nothing is asserted, so the test passes as long as
            // no exception escapes.
            Backend.held(() -> Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(), fail);
        }
    }

    @Test
    public void clipboardBannerSearchesAndCloses() {
        // Clipboard banner on resume, JD / bar / Taobao searches with its text, close.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Set before setup(), so the first resume already finds the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "连衣裙"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View banner = main.findViewById(R.id.new_home_clipboard_rl);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("连衣裙", ((TextView) main.findViewById(R.id.new_home_clipboard_content)).getText().toString());
        // The JD icon opens AllSearchActivity with checkState 2 and the clip text, and hides the
        // banner.
        Backend.click(main.findViewById(R.id.jingdong_search_iv));
        Intent jd = next(main, AllSearchActivity.class);
        assertEquals(2, jd.getIntExtra("checkState", 0));
        assertEquals("连衣裙", jd.getStringExtra("shopName"));
        assertEquals(View.GONE, banner.getVisibility());
        // The search bar still carries the clip text after the banner has been hidden, this time
        // with checkState 1.
        Backend.click(main.findViewById(R.id.new_home_search_linear));
        Intent bar = next(main, AllSearchActivity.class);
        assertEquals(1, bar.getIntExtra("checkState", 0));
        assertEquals("连衣裙", bar.getStringExtra("shopName"));

        // The space and & check the encoding. The log line reads "open url page <url>,...", so the
        // URL is its fourth space-separated word only if the query is encoded, and
        // getQueryParameter decodes it back.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "手机壳 & 耳机"));
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        Backend.click(main.findViewById(R.id.taobao_search_iv));
        List<ShadowLog.LogItem> trade = ShadowLog.getLogsForTag("AlibcTrade");
        String opened = trade.get(trade.size() - 1).msg;
        assertTrue(opened, opened.startsWith("open url page https://ai.m.taobao.com/search.html?"));
        assertEquals("手机壳 & 耳机", Uri.parse(opened.split(" ")[3].split(",")[0]).getQueryParameter("q"));
        // The Taobao search empties the clipboard and hides the banner.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, banner.getVisibility());

        clipboard.setPrimaryClip(ClipData.newPlainText(null, "耳机"));
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Closing the banner empties the clipboard too, so the next resume finds nothing to show
        // and the banner stays hidden.
        Backend.click(main.findViewById(R.id.new_home_clipboard_close));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void signedOutUserSignsInAndWalletLoads() throws Exception {
        // Signed out: user centre row asks for login, bad then good phone, wallet told "yes" loads.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView balance = main.findViewById(R.id.wallet_text_yeprice);
        Backend.click(main.findViewById(R.id.new_home_user_icon));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                next(main, UserInfoActivity.class)).setup().get();
        // The nickname row, tapped while signed out, shows a toast and starts LoginActivity, which
        // is built from the returned intent.
        Backend.click(info.findViewById(R.id.user_info_nick));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                next(info, LoginActivity.class)).setup().get();
        EditText phone = login.findViewById(R.id.login_phone);
        // A seven-digit number is rejected with a toast and the screen stays open. The
        // eleven-digit one is accepted, and the screen then finishes asynchronously.
        phone.setText("1380000");
        Backend.click(login.findViewById(R.id.login_ok));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        phone.setText("13800000000");
        Backend.click(login.findViewById(R.id.login_ok));
        Backend.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Sign-in stores the user id and token under these keys, where other screens read them.
        assertEquals("1001", SpUtils.getString(login, AppConstants.USER_ID, ""));
        assertEquals("token-1001", SpUtils.getString(login, AppConstants.KEY_TOKEN, ""));
        controller.pause().resume();
        Backend.waitFor(() -> {
            // Each poll moves the main looper's clock forward two seconds, so delayed posts from
            // the wallet reload get to run before the balance is compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return balance.getText().toString().equals("12.50");
        });
    }
}
