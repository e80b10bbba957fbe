/*
 * Drives the share and trade behaviour that MainActivity inherits, under Robolectric, against a
 * backend started fresh before each test. A share code is first obtained by asking for a share
 * dialog and cutting out the text between its first two ￥ marks. That code is then put back on the
 * clipboard, and a pause and resume makes the activity read it and show either a goods dialog or a
 * no-shop dialog. Trade pages are checked through substrings of log lines under the AlibcTrade tag
 * rather than through started activities. The helpers always read the latest shown dialog, so each
 * test relies on dialogs appearing in call order.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.meltevel.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** BaseActivity's share code, share dialog, converted link, WeChat shares and trade pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private static final String ITEM = "560100000001";
    private static final String TITLE = "夏季纯棉短袖T恤女";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ClipboardManager clipboard;

    /**
     * The backend is started before setup(), so anything the activity asks for while being created
     * finds it running. The clipboard is taken from the activity, so the test and the activity
     * share one.
     */
    @Before
    public void backend() throws Exception {
        Backend.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void clipboardCodeOffersGoodsOrTaobaoSearch() throws Exception {
        // A real code inside title brackets gives the goods dialog with that title, and the
        // clipboard is emptied once it has been read.
        Dialog goods = resume("【" + TITLE + "】￥" + code() + "￥ 打开淘宝");
        assertEquals(TITLE, text(goods, R.id.share_shop_title));
        assertEquals("", clip());
        goods.findViewById(R.id.share_shop_ll).performClick();
        // The trailing comma ends the URL in the log line, so an id that only begins with ITEM
        // would not match.
        assertTrue(opened("url page https://item.taobao.com/item.htm?id=" + ITEM + ","));
        // An unknown code falls back to the no-shop dialog, which shows the text inside 【】 as the
        // shop name. Its go button opens a search whose q value is that name, URI-encoded and
        // followed by &pid=.
        Dialog none = resume("【棉语服饰】￥NOSUCH99￥");
        assertEquals("棉语服饰", text(none, R.id.app_noshop_popu_shopname));
        assertEquals("", clip());
        none.findViewById(R.id.app_noshop_popu_go).performClick();
        assertTrue(opened("&q=" + Uri.encode("棉语服饰") + "&pid="));
    }

    @Test
    public void codeMarkersAndShopNameBrackets() throws Exception {
        String code = code();
        setClip("【店】abc￥");
        controller.pause().resume();
        // The count is taken after a clip holding a single ￥. The next clip holds an unknown
        // #-marked code and a real ￥-marked code, and it must add exactly one dialog, the goods
        // one.
        int shown = ShadowDialog.getShownDialogs().size();
        assertNotNull(resume("#NOSUCH99# ￥" + code + "￥").findViewById(R.id.share_shop_title));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // # works as a code delimiter just like ￥, even with other text in front of it.
        assertNotNull(resume("看看#" + code + "#").findViewById(R.id.share_shop_title));
        // When both kinds of bracket are present, the parentheses win. Full-width （） and
        // half-width () both work. A closing mark that comes before the opening one, as in ")(",
        // gives an empty name.
        assertEquals("甲", text(resume("（甲）【乙】￥NOSUCH99￥"), R.id.app_noshop_popu_shopname));
        assertEquals("丙", text(resume("(丙)#NOSUCH99#"), R.id.app_noshop_popu_shopname));
        assertEquals("", text(resume("￥NOSUCH99￥ 见)("), R.id.app_noshop_popu_shopname));
    }

    @Test
    public void shareDialogCopiesSharesAndCloses() throws Exception {
        Dialog share = share(1);
        String text = text(share, R.id.share_zhuan_text);
        // The copied text starts with the title in 【】, then 复制这条信息, then the code's opening ￥.
        assertTrue(text, text.startsWith("【" + TITLE + "】复制这条信息￥"));
        share.findViewById(R.id.share_zhuan_copy).performClick();
        assertEquals(text, clip());
        assertFalse(share.isShowing());
        setClip("");
        // Clearing the clip first means any ￥ found afterwards can only have come from the type-2
        // dialog's copy button.
        share(2).findViewById(R.id.share_zhuan_copy).performClick();
        assertTrue(clip().contains("￥"));
        assertFalse(share.isShowing());
        share(1).findViewById(R.id.share_zhuan_back).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void convertedLinkOrDetailPage() throws Exception {
        // With a user signed in, a known item opens the edetail page carrying user id 1001, while
        // the unknown id 999 opens the plain detail page. The replies arrive asynchronously, so
        // each result is waited for.
        Backend.signIn(false);
        activity.requestConvertedUrl(ITEM, TITLE, 0);
        Backend.waitFor(() -> opened("url page https://uland.taobao.com/item/edetail?id=" + ITEM + "&user_id=1001,"));
        activity.requestConvertedUrl("999", "无", 0);
        Backend.waitFor(() -> opened("open detail page of item 999,"));
    }

    @Test
    public void weChatSharesRunThroughSdk() {
        activity.shareWebpage("https://item.taobao.com/item.htm?id=" + ITEM, TITLE, "好物");
        activity.shareWebpageToTimeline("https://item.taobao.com/item.htm?id=" + ITEM, TITLE, "好物");
        Bitmap friend = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Bitmap timeline = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Sharing through WeChat shows its effect here only in that both bitmaps are recycled
        // afterwards, so a bitmap handed to either method cannot be drawn again.
        activity.shareImage(friend);
        activity.shareImageToTimeline(timeline);
        assertTrue(friend.isRecycled());
        assertTrue(timeline.isRecycled());
    }

    @Test
    public void emptyPageOpensOrderList() {
        // A null page and an empty page both open the orders page, with the order type passed
        // through unchanged.
        activity.openPage(null, 3);
        activity.openPage("", 5);
        assertTrue(opened("open my orders page, order type 3,"));
        assertTrue(opened("open my orders page, order type 5,"));
    }

    private Dialog share(int type) throws Exception {
        activity.requestTaoKouLing(ITEM, "1001", type);
        // The latest dialog may be some other dialog, so the wait also requires the share text
        // view, which only the share dialog has.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_zhuan_text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String code() throws Exception {
        String text = text(share(1), R.id.share_zhuan_text);
        // Dismissed so the share dialog is no longer showing when the code is pasted back. The
        // split then takes the text between the first and second ￥: for example,
        // "【T】复制这条信息￥AB12￥..." gives "AB12".
        ShadowDialog.getLatestDialog().dismiss();
        return text.split("￥")[1];
    }

    private Dialog resume(String clipText) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        setClip(clipText);
        controller.pause().resume();
        // Only a dialog different from the one noted before the resume ends the wait, so the clip
        // must cause a new dialog to be shown.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private void setClip(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private String clip() {
        // Assumes a primary clip with at least one item. setClip("") still leaves such a clip in
        // place.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean opened(String part) {
        // Every AlibcTrade line logged so far in the test counts, so an earlier opening of the
        // same page also satisfies the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AlibcTrade")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
