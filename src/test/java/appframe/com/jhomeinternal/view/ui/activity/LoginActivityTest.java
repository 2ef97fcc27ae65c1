/*
 * Drives the login screen under Robolectric. One test walks the non-cancelable consent dialog
 * through its two linked pages and then closes it. The other test submits the form with empty,
 * wrong and correct credentials, then checks the stored session and the hand-off to the main
 * screen. The static logIn helper builds a new screen on every call, so each attempt starts from
 * an empty form and a cleared toast record. The other test classes reuse it to confirm a password
 * change or to reload profile data through a new login.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.Screens;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.view.TextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The consent dialog, the privacy and agreement pages and the log-in, on the login screen as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Types the phone and password on a new login screen and taps log-in; gives the screen and its toast. */
    static Pair<LoginActivity, String> logIn(String phone, String password) {
        // setup() runs the activity through create, start and resume, so its views and the consent
        // dialog exist before the fields are filled.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        // Clearing the toast record first means the wait below can only end on a toast raised by
        // this attempt, not one left by an earlier call.
        ShadowToast.reset();
        screen.findViewById(R.id.login_sign_in_button).performClick();
        // Blocks until the click has produced some toast, so both local form messages and backend
        // replies land in the same place.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The screen is returned with the text so callers can also check its wait dialog, its
        // finishing state or the activity it started.
        return Pair.create(screen, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentDialogOpensBothPagesAndConfirmCloses() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog appears by itself when the screen starts. It must be a TextDialog that cannot
        // be cancelled, so back or outside taps cannot skip it.
        assertTrue(dialog instanceof TextDialog && dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Each row pairs the expected page title with the file name that the web view's last URL
        // must end in; row i belongs to links[i].
        String[][] pages = {{"隐私政策", "PrivacyPolicy.html"}, {"用户协议", "Agreement.html"}};
        int[] links = {R.id.privacy, R.id.agreement};
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(links[i]).performClick();
            // The link must have started a WebviewAcivity; that instance is then checked for its
            // title and its loaded page.
            WebviewAcivity page = Screens.next(screen, WebviewAcivity.class);
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith(pages[i][1]));
            // Back must finish the page on both passes, leaving the dialog up for the next link.
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
        // The confirm button is what dismisses the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logInChecksTheFormThenTheBackendAndOpensMain() {
        // The form is checked in order: an empty phone is reported before the password is looked
        // at, and an empty password before anything is sent.
        assertEquals("手机号不能为空！", logIn("", "123456").second);
        assertEquals("密码不能为空！", logIn("13800000001", "").second);
        // A wrong password reaches the backend and its message is shown as sent; no token is
        // stored, as the next line checks.
        assertEquals("密码错误", logIn("13800000001", "000000").second);
        assertEquals("", UserInfoUtil.getUserToken());
        // Inside this block the backend request named by the given file is refused without a
        // message. The screen must then show an empty toast and must not leave its wait dialog
        // showing.
        TestApp.refusedWithoutMessage("5bab1bb58fc0b.html", () -> {
            Pair<LoginActivity, String> refused = logIn("13800000001", "123456");
            assertEquals("", refused.second);
            assertFalse(refused.first.getWaitDialog().isShowing());
        });

        // Once the refusal block has ended, the same credentials succeed and fill in the stored
        // token, name and manager value.
        Pair<LoginActivity, String> done = logIn("13800000001", "123456");
        assertEquals("登录成功!", done.second);
        assertEquals("tk-101", UserInfoUtil.getUserToken());
        assertEquals("王经理", UserInfoUtil.getName());
        assertEquals(3, UserInfoUtil.getManager());
        assertNotEquals("123456", UserInfoUtil.getUserPw()); // no password kept in plain text
        // On success the screen starts MainActivity and finishes itself, so back does not return
        // to the login form.
        assertEquals(MainActivity.class.getName(), shadowOf(done.first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.first.isFinishing());
    }
}
