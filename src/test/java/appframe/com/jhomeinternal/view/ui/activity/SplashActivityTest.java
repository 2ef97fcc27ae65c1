/*
 * Checks the launcher activity. It requests four permissions at start; once they are granted, it
 * initialises the camera SDK and after a delay opens the login or the main screen, depending on
 * whether a session is stored. A denial the system would still explain leads to a new request. A
 * denial with no rationale shows a dialog that leads to the app's settings page and keeps the
 * splash open. launch confirms the package's launch intent targets SplashActivity, and afterDelay
 * advances the main looper two seconds before reading the next started activity.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import appframe.com.jhomeinternal.Screens;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.ContastUtil;

import com.flyco.dialog.widget.NormalDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's splash asks for its permissions, then opens the main screen (camera token set) or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application context, used for the launch intent and for the package manager's permission
     * rationale flags.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private Intent afterDelay(Activity splash) {
        // Moves the main looper's clock forward two seconds, so delayed work posted within that
        // time runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void grantedWithoutTokenOpensLogin() {
        Activity splash = launch();
        // All four permissions are asked for in a single request as soon as the splash is set up.
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        Screens.answerPermissions(splash, true);
        // Granting marks the camera SDK as initialised in ContastUtil.
        assertTrue(ContastUtil.INSTANCE.getEzInitStaus());
        assertEquals(LoginActivity.class.getName(), afterDelay(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedWithTokenOpensMain() {
        // With session data stored first, the splash goes to MainActivity instead of the login
        // screen.
        Screens.loggedIn();
        Activity splash = launch();
        Screens.answerPermissions(splash, true);
        assertEquals(MainActivity.class.getName(), afterDelay(splash).getComponent().getClassName());
        // A device list from the SDK shows the camera access token was set. A BaseException counts
        // as not yet, so waitFor keeps polling.
        assertTrue(TestApp.waitFor(() -> {
            try {
                return EZOpenSDK.getInstance().getDeviceList(0, 10) != null;
            } catch (BaseException e) {
                return false;
            }
        }));
    }

    @Test
    public void deniedAsksAgainAndDeniedForGoodOffersTheSettings() {
        Activity splash = launch();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // Marking every requested permission as one the system would still explain makes the first
        // denial non-final.
        for (String p : first.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        Screens.answerPermissions(splash, false);
        // A new request object means the splash asked again; no settings dialog is shown in that
        // case.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing the rationale flags makes the next denial look final.
        for (String p : first.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        }
        Screens.answerPermissions(splash, false);
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.find(dialog.getWindow().getDecorView(), Button.class, "确定").performClick();
        // Confirming the dialog opens the system's details page for the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        // Even after the usual delay the splash does not finish, so it does not move on without
        // its permissions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isFinishing());
    }
}
