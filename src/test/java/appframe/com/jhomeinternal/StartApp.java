/*
 * Launches the app from its launcher intent under Robolectric, grants its permission request, then
 * advances the main looper two seconds so the first screen can start the next one. That next
 * screen is built, and the test waits for its loading text and any showing wait dialog to go. The
 * screen, plus any dialog still showing, is then drawn into one PNG while the visible texts are
 * printed.
 */
package appframe.com.jhomeinternal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import appframe.com.jhomeinternal.view.customview.WaitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): boots the app from its manifest's launcher as a phone would, against the stand-in
 * backend (TestApp starts it), taps "allow" on the permission request, waits out the splash and the first load,
 * saves the screen reached to target/start-screen.png and prints its texts. -Djhome.start.token=true starts with
 * the stored log-in of 13800000001. Run: mvn -q -B test -Dtest=StartApp [-Djhome.start.token=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only for the value true. The log-in is stored before launch
        // so the first screen sees it.
        if (Boolean.getBoolean("jhome.start.token")) Screens.loggedIn();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Screens.answerPermissions(screen, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = open(shadowOf(screen).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        // The result of waitFor is not checked, so after its ten-second limit the picture is taken
        // anyway.
        TestApp.waitFor(() -> Screens.find(root, TextView.class, "加载中...") == null
                && !(ShadowDialog.getLatestDialog() instanceof WaitDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a dialog that is showing is
        // kept.
        if (dialog != null && !dialog.isShowing()) dialog = null;

        // At 360×640 dp and xhdpi, a factor of 2, a full-screen decor view gives a 720×1280 pixel
        // bitmap.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(root);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog: alpha 0x99 is 153 of 255.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 600 px wide dialog on a 720 px screen is shifted right by 60
            // px.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
            print(top);
        }
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped. Texts print depth first, and an empty EditText
        // shows its hint in brackets.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) System.out.println("  " + text.getText());
            else if (view instanceof EditText && text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
