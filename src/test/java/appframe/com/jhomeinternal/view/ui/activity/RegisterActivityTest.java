/*
 * Tests the password reset screen. One test fetches a picture code, sends an SMS code, checks both
 * codes and resets the password. Another checks the order of the form's checks, and a third checks
 * a picture-code reply that arrives after the screen is destroyed. The open, type and tap helpers
 * share the screen field, so open must run before the other two. AccountRoutes gives the codes the
 * backend issued for a phone number, which lets the test type both correct and deliberately wrong
 * codes.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AccountRoutes;

/** The password reset, as the login screen opens it (extra "phone"), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Set by open and used by type and tap; it holds only the most recently opened screen.
     */
    private RegisterActivity screen;

    /**
     * The "phone" extra fills the phone field; an empty string leaves it blank for the validation
     * test.
     */
    private void open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", phone);
        screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String tap(int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void picturePlusSmsCodeResetsThePassword() {
        String phone = "13800000002";
        open(phone);
        screen.findViewById(R.id.tv_photocode_get).performClick();
        // The picture code is fetched asynchronously. waitFor returns true once the backend has
        // issued a code for this phone, after which the code image is visible.
        assertTrue(TestApp.waitFor(() -> AccountRoutes.pictureCode(phone) != null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_photo_code).getVisibility());
        type(R.id.user_photo_code, "x");
        // A wrong picture code is refused, and the SMS code is not sent.
        assertEquals("图片验证码错误", tap(R.id.tv_phonecode_get));
        type(R.id.user_photo_code, AccountRoutes.pictureCode(phone));
        assertEquals("发送成功！", tap(R.id.tv_phonecode_get));

        type(R.id.user_reg_pwd, "abc777");
        type(R.id.user_regre_pwd, "abc777");
        // Chooses a code sure to differ from the real SMS code: 000000, unless that is the real
        // one, then 111111.
        type(R.id.user_phone_code, "000000".equals(AccountRoutes.smsCode(phone)) ? "111111" : "000000");
        assertEquals("短信验证码错误", tap(R.id.register));
        type(R.id.user_phone_code, AccountRoutes.smsCode(phone));
        assertEquals("重置成功！", tap(R.id.register));
        assertTrue(screen.isFinishing());
        // Fresh login screens confirm the reset: another password is refused and the new one is
        // accepted.
        assertEquals("密码错误", LoginActivityTest.logIn(phone, "654321").second);
        assertEquals("登录成功!", LoginActivityTest.logIn(phone, "abc777").second);
    }

    @Test
    public void aPictureCodeThatArrivesAfterLeavingIsDropped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", "13800000001");
        // Kept as a controller so the lifecycle can be driven by hand after the click.
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        left.get().findViewById(R.id.tv_photocode_get).performClick();
        // The screen is torn down right after asking for a picture code. TestApp.settle then lets
        // the reply run, and the test only needs it to end without error against a destroyed
        // screen.
        left.pause().stop().destroy();
        TestApp.settle();
        assertTrue(left.get().isDestroyed());
    }

    @Test
    public void formChecksStopAtTheFirstBadField() {
        open("");
        // Each tap reports only the first failing check, so fields are filled one at a time to
        // bring up each message in turn.
        assertEquals("请输入手机号码！", tap(R.id.tv_photocode_get));
        type(R.id.user_phone, "1380000");
        // A phone that is too short is reported by the SMS-code button before the picture code is
        // checked.
        assertEquals("请输入正确的手机号码！", tap(R.id.tv_phonecode_get));
        type(R.id.user_phone, "13800000002");
        assertEquals("请输入图片验证码！", tap(R.id.tv_phonecode_get));
        // The reset button does not look at the picture code: with it still empty, the first
        // message is about the SMS code.
        assertEquals("请输入手机验证码！", tap(R.id.register));
        type(R.id.user_phone_code, "123456");
        assertEquals("请输入密码！", tap(R.id.register));
        type(R.id.user_reg_pwd, "a1");
        assertEquals("再次输入密码为空！", tap(R.id.register));
        type(R.id.user_regre_pwd, "a2");
        // Both password fields are filled but differ, so the last check to fail is the mismatch.
        assertEquals("两次输入的密码不一致！", tap(R.id.register));
    }
}
