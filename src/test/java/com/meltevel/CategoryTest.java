/*
 * Opens the goods list of category 1, "服饰", against a fresh backend and reads the rows back
 * through the list's adapter. Switching the sort tab or refreshing installs a new adapter, so
 * those steps are awaited by comparing adapter identity. Loading more keeps the same adapter and
 * is awaited by its item count. The first test walks the four orders, paging, the empty page and
 * refresh. The second walks the click gates in their required order: signed out, then not yet
 * authorised, then authorised.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltevel.activity.CategoryActivity;
import com.meltevel.activity.LoginActivity;
import com.meltevel.activity.ZongHeSearchAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A category's goods, their four orders, paging, refresh and the item click gates. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    private static CategoryActivity launch() throws Exception {
        // These two extras are what the activity is given. No rows exist until the first adapter
        // is set, hence the wait.
        Intent intent = new Intent().putExtra("categoryid", 1).putExtra("categorytitle", "服饰");
        final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        Backend.waitFor(() -> list(activity).getAdapter() != null);
        return activity;
    }

    private static RecyclerView list(CategoryActivity activity) {
        return activity.findViewById(R.id.category_rv);
    }

    /** One text of every row, as the adapter binds it, as numbers. */
    private static List<Double> column(CategoryActivity activity, int textId) {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new view holder of view type 0 instead of being read
            // from on-screen children, so rows outside the visible area are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list(activity), 0);
            adapter.bindViewHolder(holder, i);
            String text = ((TextView) holder.itemView.findViewById(textId)).getText().toString();
            // Everything except digits and dots is stripped before parsing. For example, a price
            // label reading ¥39.9 gives 39.9, and a volume label with 8820 in it gives 8820.0.
            values.add(Double.parseDouble(text.replaceAll("[^0-9.]", "")));
        }
        return values;
    }

    private static void tab(CategoryActivity activity, int id) throws Exception {
        // A tab click installs a new adapter, so the wait is for a different adapter instance, not
        // for different items.
        final RecyclerView.Adapter before = list(activity).getAdapter();
        Backend.click(activity.findViewById(id));
        Backend.waitFor(() -> list(activity).getAdapter() != before);
    }

    private static void clickRow(CategoryActivity activity, int position) {
        // Rows must be laid out first, because findViewHolderForAdapterPosition returns null for a
        // position that has no view.
        Backend.layOut(activity);
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Page 1 in each order (a new order starts again at page 1), load more in the chosen order, the empty page, then refresh to page 1 in the checked order.
    @Test
    public void sortsPagesAndRefreshes() throws Exception {
        final CategoryActivity activity = launch();
        assertEquals("服饰", ((TextView) activity.findViewById(R.id.category_title_name)).getText().toString());
        // Page 1 in the default order holds ten items in the backend's own order.
        assertEquals("[39.9, 89.0, 118.0, 29.9, 55.0, 69.0, 64.5, 49.8, 199.0, 99.9]",
                column(activity, R.id.item_goods_price).toString());
        // A pull of -300 loads more: page 2 adds one item, giving 11. A pull of +300 refreshes.
        Backend.pull(activity, -300);
        Backend.waitFor(() -> list(activity).getAdapter().getItemCount() == 11);
        // The expected list holds ten values again, so changing the order starts over at page 1
        // instead of keeping the 11 rows.
        tab(activity, R.id.category_xiaoliang);
        assertEquals("[8820.0, 7340.0, 6150.0, 5230.0, 4460.0, 3120.0, 2870.0, 2410.0, 1980.0, 1350.0]",
                column(activity, R.id.item_goods_volume).toString());
        tab(activity, R.id.category_jiage);
        assertEquals("[29.9, 39.9, 49.8, 55.0, 64.5, 69.0, 79.0, 89.0, 99.9, 118.0]",
                column(activity, R.id.item_goods_price).toString());
        tab(activity, R.id.category_zonghe);
        // Switching back to the default order gives the same first price as at launch.
        assertEquals(39.9, column(activity, R.id.item_goods_price).get(0), 0);
        tab(activity, R.id.category_miane);
        assertEquals("[40.0, 30.0, 25.0, 20.0, 18.0, 15.0, 12.0, 10.0, 8.0, 5.0]",
                column(activity, R.id.item_goods_coupon).toString());

        Backend.pull(activity, -300);
        Backend.waitFor(() -> list(activity).getAdapter().getItemCount() == 11);
        // The 11th coupon, 3.0, falls below page 1's last, 5.0, so loading more continued in
        // coupon order.
        assertEquals(3.0, column(activity, R.id.item_goods_coupon).get(10), 0);
        Backend.pull(activity, -300);
        // The third pull gets an empty page, which shows the loadmore toast and leaves the count
        // at 11.
        Backend.waitFor(() -> activity.getString(R.string.loadmore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list(activity).getAdapter().getItemCount());

        // Refresh keeps the checked order (销量), and load more continues it with no item twice.
        tab(activity, R.id.category_xiaoliang);
        final RecyclerView.Adapter before = list(activity).getAdapter();
        Backend.pull(activity, 300);
        Backend.waitFor(() -> list(activity).getAdapter() != before);
        assertEquals(8820.0, column(activity, R.id.item_goods_volume).get(0), 0);
        Backend.pull(activity, -300);
        Backend.waitFor(() -> list(activity).getAdapter().getItemCount() == 11);
        List<Double> volumes = column(activity, R.id.item_goods_volume);
        // Volumes must fall strictly across the page boundary, so a page 2 that started again from
        // the top would fail here.
        for (int i = 1; i < volumes.size(); i++) {
            assertTrue(volumes.toString(), volumes.get(i) < volumes.get(i - 1));
        }
    }

    // Signed out -> login; not authorised -> dialog; authorised -> browse recorded, converted link opened.
    @Test
    public void itemClickGatesRecordAndConvertedLink() throws Exception {
        final CategoryActivity activity = launch();
        tab(activity, R.id.category_jiage);
        // Signed out, a row click shows 请先登录 and starts LoginActivity.
        clickRow(activity, 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Backend.signIn(false);
        clickRow(activity, 0);
        // Signed in but not authorised, the click shows the 淘宝授权 dialog, and no trade page has
        // been opened yet.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("淘宝授权", shadowOf(dialog).getTitle().toString());
        assertTrue(ShadowLog.getLogsForTag("AlibcTrade").isEmpty());
        Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // After authorisation the same row opens the converted link with user id 1001. The split
        // drops whatever the log line adds after the comma. The browse record arrives
        // asynchronously, so it is awaited on its own.
        clickRow(activity, 0);
        Backend.waitFor(() -> !ShadowLog.getLogsForTag("AlibcTrade").isEmpty());
        assertEquals("open url page https://uland.taobao.com/item/edetail?id=560100000004&user_id=1001",
                ShadowLog.getLogsForTag("AlibcTrade").get(0).msg.split(",")[0]);
        Backend.waitFor(() -> "560100000004".equals(Backend.firstBrowsed("1001")));

        // The search button starts the combined search screen, and the back button finishes the
        // category screen.
        Backend.click(activity.findViewById(R.id.category_search));
        assertEquals(ZongHeSearchAcitivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.category_btimg_back));
        assertTrue(activity.isFinishing());
    }
}
