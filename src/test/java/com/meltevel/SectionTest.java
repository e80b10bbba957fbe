/*
 * Robolectric tests drive HomeTaoBaoActivity and HomeTianMaoActivity against Backend and check
 * where each click leads. They read the next started activity, the last open request logged under
 * the "AlibcTrade" tag, toasts and the latest alert dialog. Backend.start runs before every test,
 * and each test sets its own sign-in with Backend.signIn. Most tests reach the screens through
 * launch, which returns only after both lists have adapters; click then lays the screen out before
 * touching a row. started and opened each read the newest recorded effect, so every assertion
 * checks the step just before it.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltevel.activity.AllSearchActivity;
import com.meltevel.activity.HomeTaoBaoActivity;
import com.meltevel.activity.HomeTianMaoActivity;
import com.meltevel.activity.JinRiShangXinActivity;
import com.meltevel.activity.LoginActivity;
import com.meltevel.activity.NineActivity;
import com.meltevel.activity.SearchFanLiAcitivity;
import com.meltevel.activity.SuperHuiXuanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Taobao section fully, the Tmall section's own data and authorisation. */
@RunWith(RobolectricTestRunner.class)
public class SectionTest {
    /**
     * Runs before every test, so each test begins from what Backend.start sets up; the tests then
     * change sign-in state themselves.
     */
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    /**
     * setup() runs create, start and resume. The adapters exist only once goods have arrived:
     * pullUpAfterFailedFirstPageLoadsIt shows the adapter is still null after a failed first page.
     * Waiting for both lists here keeps later reads from finding no adapter. HomeTianMaoActivity
     * uses the same two view ids, so this helper serves both screens.
     */
    private static <T extends Activity> T launch(Class<T> type) throws Exception {
        final T activity = Robolectric.buildActivity(type).setup().get();
        Backend.waitFor(() -> rv(activity, R.id.home_taobao_grid).getAdapter() != null
                && rv(activity, R.id.home_taobao_shop_rv).getAdapter() != null);
        return activity;
    }

    /**
     * The generic findViewById casts to RecyclerView. An id that names another view type throws
     * ClassCastException at the call site, and a missing id gives null.
     */
    private static RecyclerView rv(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void click(Activity activity, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, and the chained itemView would then throw NullPointerException. Laying out first
        // gives rows their holders.
        Backend.layOut(activity);
        rv(activity, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees only starts made since the previous call. Null means nothing was started,
        // which lets assertNull prove a click opened no screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The trade stand-in's last request, up to its first comma. */
    private static String opened() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AlibcTrade");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.split(",")[0];
    }

    // Banner grid and two-column goods of section 39, paging to the end, search and back.
    @Test
    public void taobaoGridPagingSearchAndBack() throws Exception {
        final HomeTaoBaoActivity activity = launch(HomeTaoBaoActivity.class);
        // Section 39 has five banner entries.
        assertEquals(5, rv(activity, R.id.home_taobao_grid).getAdapter().getItemCount());
        // Child views exist only after layout, so getChildAt(0) needs this call.
        Backend.layOut(activity);
        assertEquals("夏日专场", ((TextView) rv(activity, R.id.home_taobao_grid).getChildAt(0)
                .findViewById(R.id.item_grid_name)).getText().toString());
        RecyclerView goods = rv(activity, R.id.home_taobao_shop_rv);
        // The first page holds 10 goods, laid out in two columns.
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());

        // The first pull adds a second page of 3 goods (10 + 3 = 13). The second pull finds no
        // more and shows the loadmore toast, and the count stays at 13.
        Backend.pull(activity, -300);
        Backend.waitFor(() -> goods.getAdapter().getItemCount() == 13);
        Backend.pull(activity, -300);
        Backend.waitFor(() -> activity.getString(R.string.loadmore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, goods.getAdapter().getItemCount());

        Backend.click(activity.findViewById(R.id.home_taobao_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so an intent without checkState fails this
        // check.
        assertEquals(1, search.getIntExtra("checkState", 0));
        Backend.click(activity.findViewById(R.id.home_taobao_back));
        assertTrue(activity.isFinishing());
    }

    // Authorised: each link type's action, the four module ids and an unknown one.
    @Test
    public void taobaoBannerLinkTypesAndModules() throws Exception {
        // signIn(true) lets banners open straight away: no login screen and no authorisation
        // dialog appear. This test covers that path.
        Backend.signIn(true);
        HomeTaoBaoActivity activity = launch(HomeTaoBaoActivity.class);
        // Grid positions 0 to 4 cover one banner link type each. Positions 0, 3 and 4 go to the
        // trade SDK as url, detail and url pages. Positions 1 and 2 start app screens.
        click(activity, R.id.home_taobao_grid, 0);
        assertEquals("open url page https://s.taobao.com/search?q=summer", opened());
        click(activity, R.id.home_taobao_grid, 1);
        assertEquals(NineActivity.class.getName(), started(activity));
        click(activity, R.id.home_taobao_grid, 2);
        assertEquals(SuperHuiXuanActivity.class.getName(), started(activity));
        click(activity, R.id.home_taobao_grid, 3);
        assertEquals("open detail page of item 560100000003", opened());
        click(activity, R.id.home_taobao_grid, 4);
        assertEquals("open url page https://item.taobao.com/item.htm?id=560100000005", opened());

        // Module id "8" starts SearchFanLiAcitivity and "12" starts JinRiShangXinActivity. An
        // unknown id such as "99" starts nothing, so started returns null.
        activity.openModuleActivity(activity, "8");
        assertEquals(SearchFanLiAcitivity.class.getName(), started(activity));
        activity.openModuleActivity(activity, "12");
        assertEquals(JinRiShangXinActivity.class.getName(), started(activity));
        activity.openModuleActivity(activity, "99");
        assertNull(started(activity));
    }

    // Signed out -> login for link types 1 and 3 and goods (not type 2); then authorise and open goods.
    @Test
    public void taobaoLoginAndAuthorisationGates() throws Exception {
        // Nobody is signed in here. Positions 0 and 3 lead to LoginActivity, and so does a goods
        // row, which also shows a toast. Position 1 opens NineActivity without asking.
        HomeTaoBaoActivity activity = launch(HomeTaoBaoActivity.class);
        for (int position : new int[]{0, 3}) {
            click(activity, R.id.home_taobao_grid, position);
            assertEquals(LoginActivity.class.getName(), started(activity));
        }
        click(activity, R.id.home_taobao_shop_rv, 1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(activity));
        click(activity, R.id.home_taobao_grid, 1);
        assertEquals(NineActivity.class.getName(), started(activity));

        // With signIn(false) the goods click no longer leads to login; instead it shows the
        // authorisation dialog, and nothing opens yet.
        Backend.signIn(false);
        click(activity, R.id.home_taobao_shop_rv, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("淘宝授权", shadowOf(dialog).getTitle().toString());
        // Pressing the positive button authorises. The next click on the same goods row then
        // reaches AlibcTrade.show.
        Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        click(activity, R.id.home_taobao_shop_rv, 1);
        Backend.waitFor(() -> opened() != null);
        // Row 1 is item 560100000002. Its url carries user_id=1001.
        assertEquals("open url page https://uland.taobao.com/item/edetail?id=560100000002&user_id=1001", opened());
        // Opening goods also records a browse for user 1001. Backend.firstBrowsed shows this item
        // as that user's first browsed entry.
        Backend.waitFor(() -> "560100000002".equals(Backend.firstBrowsed("1001")));
    }

    // Section 40's own goods and banners; its unauthorised branch asks, then the banner opens.
    @Test
    public void tianmaoShowsSection40AndAuthorises() throws Exception {
        // The user is signed in but not authorised, so the first banner click below must ask
        // before opening anything.
        Backend.signIn(false);
        HomeTianMaoActivity activity = launch(HomeTianMaoActivity.class);
        Backend.layOut(activity);
        // The Tmall screen reuses the Taobao view ids but shows section 40's goods, whose first
        // title differs from section 39's.
        RecyclerView goods = rv(activity, R.id.home_taobao_shop_rv);
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals("手撕面包整箱早餐", ((TextView) goods.getChildAt(0).findViewById(R.id.item_goods_title))
                .getText().toString());
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
        click(activity, R.id.home_taobao_grid, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("淘宝授权", shadowOf(dialog).getTitle().toString());
        // Null proves the dialog appears before any open request is logged.
        assertNull(opened());
        Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        click(activity, R.id.home_taobao_grid, 0);
        assertEquals("open url page https://www.tmall.com/", opened());
    }

    // Both sections: the first page fails as the network drops; a pull up then shows page 1, not a crash.
    @Test
    public void pullUpAfterFailedFirstPageLoadsIt() throws Exception {
        for (Class<? extends Activity> type : List.of(HomeTaoBaoActivity.class, HomeTianMaoActivity.class)) {
            // Backend.held with true makes the first page fail. launch is not used, because it
            // would wait for adapters that never come.
            Activity activity = Backend.held(() -> Robolectric.buildActivity(type).setup().get(), true);
            RecyclerView goods = rv(activity, R.id.home_taobao_shop_rv);
            // The failed first page leaves the goods list with no adapter at all.
            assertNull(goods.getAdapter());
            // A pull up on the empty list must load page 1 (10 goods) rather than ask for a next
            // page that has no first.
            Backend.pull(activity, -300);
            Backend.waitFor(() -> goods.getAdapter() != null);
            assertEquals(10, goods.getAdapter().getItemCount());
        }
    }
}
