/*
 * One test walks a nickname change through four screens: the home screen's user icon, the
 * user-info screen, the BoundActivity form and back to the home fragment. Robolectric does not
 * launch the activities an app starts, so each screen is built by hand from the intent its
 * predecessor started. After saving, the test checks the toast, reads the stored nick for user
 * 1001 through Backend.userInfo, and reads the home fragment's msg field.
 */
package com.meltevel.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.meltevel.Backend;
import com.meltevel.R;
import com.meltevel.activity.BoundActivity;
import com.meltevel.activity.MainActivity;
import com.meltevel.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home, user centre, nickname form, saved nickname, home told "syshuaxin". */
@RunWith(RobolectricTestRunner.class)
public class NickChangeTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void nickChangedFromUserCentreIsStoredAndHomeIsTold() throws Exception {
        Backend.signIn(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is looked up by tag "home" before leaving the screen, so its msg field
        // can be read at the end.
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        Backend.click(main.findViewById(R.id.new_home_user_icon));
        Intent userInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), userInfo.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, userInfo).setup().get();
        Intent[] form = new Intent[1];
        // Until the user's info has loaded, a click on the nick row gives an intent without
        // info_nick. Each check clicks again and keeps the newest started intent, so form[0] ends
        // as one that carries the nick.
        Backend.waitFor(() -> {
            Backend.click(info.findViewById(R.id.user_info_nick));
            form[0] = shadowOf(info).getNextStartedActivity();
            return form[0].getStringExtra("info_nick") != null;
        });
        assertEquals(BoundActivity.class.getName(), form[0].getComponent().getClassName());
        assertEquals("name", form[0].getStringExtra("bound_type"));
        // The current nick is read from Backend for user 1001, not written out here, and the form
        // must show it.
        String current = Backend.userInfo("1001").get("nick").getAsString();
        assertEquals(current, form[0].getStringExtra("info_nick"));
        BoundActivity bound = Robolectric.buildActivity(BoundActivity.class, form[0]).setup().get();
        EditText name = bound.findViewById(R.id.change_ed_name);
        assertEquals(current, name.getText().toString());
        name.setText("晚风与猫");
        Backend.click(bound.findViewById(R.id.change_bt_save));
        // The form finishes itself after a successful save, so isFinishing marks the point where
        // the toast and the stored nick can be checked.
        Backend.waitFor(bound::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("晚风与猫", Backend.userInfo("1001").get("nick").getAsString());
        // msg is read straight from the fragment kept at the start; saving the nick leaves
        // "syshuaxin" there.
        assertEquals("syshuaxin", home.msg);
    }
}
