/*
 * Robolectric tests drive BoundActivity's four forms against the test HTTP backend. Each test
 * signs in a fresh user through Backend, opens the activity with a form type and extras, types
 * into fields and clicks. It then checks the toasts, whether the activity finished, the events
 * posted on the default EventBus and what the backend now stores. Checks made inside the form show
 * their toast at once, while server replies arrive later on the main looper and must be awaited.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.meltevel.activity.BoundActivity;
import com.meltevel.bean.EventBean;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** BoundActivity's four forms, each for a user of its own made over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Collects the msg of every EventBean posted while this test is registered; JUnit makes a new
     * instance per test, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();
    private BoundActivity activity;

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is shared by the whole run, so without this the instance would keep
        // collecting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event.getMsg());
    }

    /**
     * extras alternate key and value, e.g. open("name", "info_nick", "乐购用户") adds one extra; an
     * odd count runs past the array end. setup() takes the activity from create through resume,
     * and the result is kept for type and click.
     */
    private BoundActivity open(String type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoundActivity.class)
                .putExtra(AppConstants.KEY_TYPE, type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return activity = Robolectric.buildActivity(BoundActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Needed after clicks that reach the backend, since their toast appears only once the reply is
     * handled on the main looper.
     */
    private void awaitToast(String text) throws Exception {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayChecksAccountAndUsernameThenBinds() throws Exception {
        String user = Backend.signInAs("13700007001");
        open("zfb");
        type(R.id.zfb_ed_num, "not-an-account");
        type(R.id.zfb_ed_username, "13700007001");
        click(R.id.zfb_bt_ok);
        // This first check happens before any request, so its toast is already there.
        assertEquals("请输入正确邮箱或手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.zfb_ed_num, "pay@example.com");
        type(R.id.zfb_ed_username, "");
        click(R.id.zfb_bt_ok);
        // Two toasts so far show the empty name was refused too; its wording is not checked.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        type(R.id.zfb_ed_username, "张三");
        click(R.id.zfb_bt_ok);
        awaitToast("支付宝绑定成功");
        assertTrue(activity.isFinishing());
        // There is exactly one event, so the refused attempts posted nothing.
        assertEquals(List.of("zfbshuaxin"), events);
        assertEquals("pay@example.com", Backend.userInfo(user).get("alipay").getAsString());
    }

    @Test
    public void phoneFormSendsCodeAndBindsOnlyWithIssuedCode() throws Exception {
        // The back button closes the form without any login, so this runs before signing in.
        open("phone").findViewById(R.id.phone_btimg_back).performClick();
        assertTrue(activity.isFinishing());
        String user = Backend.signInAs("13700007002");
        open("phone", "user_nick", "绑定昵称", "user_ava", "http://example.com/a.png");
        type(R.id.phone_ed_num, "1370000");
        click(R.id.phone_bt_hqyzm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_ed_num, "13700007009");
        click(R.id.phone_bt_hqyzm);
        awaitToast("验证码已发送");
        type(R.id.phone_ed_yzm, "wrong");
        click(R.id.phone_bt_ok);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        // Requests a code for the same user and phone itself; the bind then succeeds with the code
        // in this reply's result_data.
        String code = Backend.post("/api/user/phone/code", "{\"user_id\":\"" + user
                + "\",\"phone\":\"13700007009\"}").get("result_data").getAsString();
        type(R.id.phone_ed_yzm, code);
        click(R.id.phone_bt_ok);
        awaitToast("手机号绑定成功");
        assertTrue(activity.isFinishing());
        assertEquals("13700007009", Backend.userInfo(user).get("phone").getAsString());
        // The nick passed as the user_nick extra is stored along with the phone.
        assertEquals("绑定昵称", Backend.userInfo(user).get("nick").getAsString());
    }

    @Test
    public void feedbackNeedsTextThenFinishes() throws Exception {
        Backend.signInAs("13700007003");
        open("yijian");
        click(R.id.yijian_bt_ok);
        // Checked in the form: no text means no request and an immediate toast.
        assertEquals("请先收入内容", ShadowToast.getTextOfLatestToast());
        type(R.id.yijian_ed_text, "希望多些数码好物");
        click(R.id.yijian_bt_ok);
        awaitToast("感谢您的反馈");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nickChecksLengthAndTokenAndStoresChineseNick() throws Exception {
        String user = Backend.signInAs("13700007004");
        open("name", "info_nick", "乐购用户");
        TextView name = activity.findViewById(R.id.change_ed_name);
        TextView notice = activity.findViewById(R.id.change_text_zhuyi);
        assertEquals("乐购用户", name.getText().toString());
        // The cursor starts after the four characters of the prefilled nick.
        assertEquals(4, name.getSelectionStart());
        type(R.id.change_ed_name, "   ");
        click(R.id.change_bt_save);
        assertEquals("昵称不能为空哦~", ShadowToast.getTextOfLatestToast());
        // Thirteen characters are refused, and the notice under the field changes colour.
        type(R.id.change_ed_name, "一二三四五六七八九十百千万");
        click(R.id.change_bt_save);
        assertEquals("昵称不可多于12个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFFFF0000, notice.getCurrentTextColor());
        // A token the backend does not accept makes the save fail without closing the form, and
        // the notice colour is reset.
        SpUtils.put(activity, AppConstants.KEY_TOKEN, "token-stale");
        // Fourteen characters with the spaces, twelve once trimmed, so the length check passes and
        // the request is sent; the nick stored at the end shows the trim.
        type(R.id.change_ed_name, " 一二三四五六七八九十百千 ");
        click(R.id.change_bt_save);
        awaitToast("登录已失效，请重新登录");
        assertFalse(activity.isFinishing());
        assertEquals(0xFF999999, notice.getCurrentTextColor());
        // A valid token is token- followed by the user id, the same form signIn writes for user
        // 1001.
        SpUtils.put(activity, AppConstants.KEY_TOKEN, "token-" + user);
        // The field keeps its last text, so this retries the same nick with the valid token.
        click(R.id.change_bt_save);
        awaitToast("昵称修改成功");
        assertTrue(activity.isFinishing());
        assertEquals(List.of("syshuaxin"), events);
        assertEquals("一二三四五六七八九十百千", Backend.userInfo(user).get("nick").getAsString());
    }
}
