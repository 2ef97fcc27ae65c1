/*
 * Exercises the logged-in part of the app. This covers tab switching in MainActivity, and the
 * settings screen's cache clearing, page links, profile link and logout. It also covers the
 * profile editor's field checks, avatar pick, birthday picker and save. Each test calls
 * Screens.loggedIn before building any screen, so session data is in place when the activities
 * read it. The text and tap helpers read a TextView and capture the toast a click raises. The
 * profile test ends by logging in again through LoginActivityTest.logIn, showing that the saved
 * values come back with a fresh login and are not only kept locally.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.Screens;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.fragment.CloudHouseKeeperFragment;
import appframe.com.jhomeinternal.view.ui.fragment.MeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main tabs, the Me tab, the settings and the profile editor, as the app opens them once logged in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Turns the view's CharSequence into a String so assertEquals compares content rather than
     * object type.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Uses the same toast capture as LoginActivityTest.logIn: reset the record, click, wait for a
     * toast and return its text.
     */
    private static String tap(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tabsSwitchAndMeOpensTheSettings() {
        Screens.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the projects tab, added during setup. The Me fragment only exists after
        // its tab is first chosen, hence the wait for a second fragment below.
        Fragment projects = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(projects instanceof CloudHouseKeeperFragment && projects.isVisible());
        BottomNavigationView tabs = main.findViewById(R.id.main_bottomNavigattionView);
        tabs.setSelectedItemId(R.id.main_bottomNavigation_four);
        TestApp.waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 2);
        Fragment me = main.getSupportFragmentManager().getFragments().get(1);
        // Switching tabs hides the previous fragment instead of removing it, so both stay in the
        // manager and can be found by index.
        assertTrue(me instanceof MeFragment && me.isVisible() && projects.isHidden());
        // The title and nickname are found through the activity because the visible Me fragment's
        // views are part of its hierarchy.
        assertEquals("我的", text(main, R.id.basic_title));
        assertEquals("王经理", text(main, R.id.user_nick_name));
        // The settings button on the Me tab must start SettingActivity.
        main.findViewById(R.id.action_setting).performClick();
        Screens.next(main, SettingActivity.class);
        // Going back to the first tab shows the same projects instance again, which is why the
        // earlier reference is checked.
        tabs.setSelectedItemId(R.id.main_bottomNavigation_one);
        TestApp.waitFor(() -> projects.isVisible());
        assertTrue(me.isHidden());
    }

    @Test
    public void settingsClearTheCacheOpenThePagesAndLogOut() throws IOException {
        Screens.loggedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 3072-byte file in a subfolder gives the cache a non-zero size and shows that clearing
        // reaches nested folders.
        File cached = new File(main.getCacheDir(), "pictures/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(settings, R.id.basic_title));
        // The pattern needs a size in KB starting with a non-zero digit; 3072 / 1024 = 3 KB from
        // this file alone, plus anything else already cached.
        assertTrue(text(settings, R.id.tv_cleaningcache_num).matches("[1-9][0-9.]*KB"));
        assertEquals("清除成功", tap(settings, R.id.rl_cleaningcache));
        // After clearing, the label reads 0B and the nested file is gone.
        assertEquals("0B", text(settings, R.id.tv_cleaningcache_num));
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_agreement).performClick();
        // The agreement and privacy rows open pages told apart only by the int extra "type": 1 for
        // the agreement, 0 for privacy, with -1 meaning the extra is missing.
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
        settings.findViewById(R.id.rl_privacy).performClick();
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
        settings.findViewById(R.id.rl_userinfo).performClick();
        Screens.next(settings, UserInfoActivity.class);

        // Logout first asks for confirmation; the dialog's "确定" button is located by its text.
        settings.findViewById(R.id.logout).performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals("", UserInfoUtil.getUserToken());
        // Confirming clears the token, finishes both the main and settings screens and opens the
        // login screen.
        assertTrue(main.isFinishing() && settings.isFinishing());
        Screens.next(settings, LoginActivity.class);
    }

    @Test
    public void profileChecksItsFormThenSavesAvatarBirthdaySexAndEmail() throws IOException {
        Screens.loggedIn();
        // Sex code 1 is stored before the screen opens, so the male button must start checked.
        UserInfoUtil.saveSex(1);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // With no stored email, the field shows its placeholder text.
        assertEquals("暂无邮箱", text(screen, R.id.et_email));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_male)).isChecked());
        // The four fields are listed in the order the screen validates them. Each is emptied alone
        // while the others hold values, so the toast names exactly that field.
        int[] fields = {R.id.et_phonenum, R.id.et_name, R.id.et_birthday, R.id.et_email};
        String[] toasts = {"手机号不能为空！", "昵称不能为空！", "生日不能为空！", "邮箱不能为空！"};
        for (int i = 0; i < 4; i++) {
            TextView field = screen.findViewById(fields[i]);
            // A field that starts empty is refilled afterwards with a date string, so it does not
            // block the checks of the later fields.
            CharSequence kept = field.getText().length() > 0 ? field.getText().toString() : "1985-06-01";
            field.setText("");
            assertEquals(toasts[i], tap(screen, R.id.userinfo_save));
            field.setText(kept);
        }

        screen.findViewById(R.id.userinfo_touxiang).performClick();
        // The avatar tap must start ImagesSelectorActivity for a result with request code 1.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImagesSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.requestCode);
        // A picture file is written to the files dir, and its path is handed back under
        // "selector_results", the extra the screen takes the chosen paths from.
        File photo = new File(screen.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(photo.getPath()))));

        screen.findViewById(R.id.et_birthday).performClick();
        // Confirming the date picker without changing it writes its preset date into the field.
        ShadowDialog.getLatestDialog().findViewById(R.id.timer_queding).performClick();
        assertEquals("2018-08-01", text(screen, R.id.et_birthday));
        screen.findViewById(R.id.rb_female).performClick();
        ((EditText) screen.findViewById(R.id.et_email)).setText("wang@example.com");
        // With the profile request refused without a message, save shows an empty toast. The retry
        // then succeeds and stores the email and sex 2 from the female button.
        TestApp.refusedWithoutMessage("5975936ba225b.html", () -> assertEquals("", tap(screen, R.id.userinfo_save)));
        assertEquals("保存成功！", tap(screen, R.id.userinfo_save));
        assertEquals("wang@example.com", UserInfoUtil.getEmail());
        assertEquals(2, UserInfoUtil.getSex());

        // A fresh login reloads the profile, and the birthday, sex and an avatar path under
        // /uploads/ must all come back.
        assertEquals("登录成功!", LoginActivityTest.logIn("13800000001", "123456").second);
        assertEquals("2018-08-01", UserInfoUtil.getBirthday());
        assertEquals(2, UserInfoUtil.getSex());
        assertTrue(UserInfoUtil.getHeadPortrait().contains("/uploads/"));
    }
}
