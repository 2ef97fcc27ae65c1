/*
 * Drives the project-list tab of MainActivity under Robolectric and checks what the server's
 * replies put on screen. open() must run first: it fills the shared fields main, tab and list, and
 * waits for the first load. Every action then goes through loaded(), which waits for the tab's
 * wait dialog to close, runs the main looper on and returns the latest toast. tap() and pullUp()
 * clear toasts first, so a null result means that action raised no toast. names() reads only rows
 * that have views, which the test's 2000dp-tall screen gives room for.
 */
package appframe.com.jhomeinternal.view.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.Screens;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.MainActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.ProjectInfoActivity;

import com.flyco.dialog.widget.NormalListDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The project list, the main screen's first tab, against the stand-in's customers of 13800000001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CloudHouseKeeperFragmentTest {
    /**
     * Kept as the controller rather than the activity so a test can drive the lifecycle through
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    private CloudHouseKeeperFragment tab;
    private ViewGroup list;

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Assumes the project list is the first fragment the activity's support fragment manager
        // holds; any other first fragment fails this cast.
        tab = (CloudHouseKeeperFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        list = tab.getView().findViewById(R.id.loadRefreshRecyclerView);
        // The first load's toast is not returned here, but it stays the latest toast, so a test
        // can still read it straight after open().
        loaded();
    }

    /** Waits for the list's reply; gives its toast, if any. */
    private String loaded() {
        // The fragment shows this dialog while a request is out, so its closing marks the reply as
        // handled.
        TestApp.waitFor(() -> !tab.getWaitDialog().isShowing());
        // Lets main-thread work that is due within 100 ms run, so updates posted once the reply
        // lands are done before the list or toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    private String tap(int id) {
        // Without the reset, a toast from an earlier action would be returned as this tap's
        // result.
        ShadowToast.reset();
        tab.getView().findViewById(id).performClick();
        return loaded();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // While the list is hidden behind the error or empty view this gives no names, even if old
        // row views are still attached.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.custom_name);
            // Children without a name view are skipped, so only customer rows are counted.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private boolean shown(int id) {
        return tab.getView().findViewById(id).isShown();
    }

    private String label(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /**
     * The year wheel is the first NumberPicker found in the dialog, and the month wheel is taken
     * as the next child of the same parent, so the picker must lay its wheels out year then month.
     * For example, (2026, 8, confirm) sets the label to "2026-08".
     */
    private void pickMonth(int y, int m, int button) {
        tab.getView().findViewById(R.id.start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = Screens.find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        year.setValue(y);
        ((NumberPicker) ((ViewGroup) year.getParent()).getChildAt(1)).setValue(m);
        // The button is looked up inside the picker dialog, so the confirm and reset buttons must
        // belong to that dialog's view.
        picker.findViewById(button).performClick();
        loaded();
    }

    /** Scrolls to the list's end and pulls it up past it, as a finger would. */
    private String pullUp() {
        ShadowToast.reset();
        // Scrolls far past any content; the list stops at its end, so a drag there asks for the
        // next page.
        list.scrollBy(0, 100000);
        // Starts 10 px above the list's bottom edge, in the list's own coordinates.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        // Actions 0, 2 and 1 are down, move and up, at 0, 10, 20 and 30 ms; the finger rises 600
        // px in all.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, 2, x, y - 200, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, 2, x, y - 600, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, 1, x, y - 600, 0));
        return loaded();
    }

    @Test
    public void pagesUntilTheLastAndSearches() {
        Screens.loggedIn();
        open();
        assertEquals(10, names().size());
        assertEquals("张伟", names().get(0));
        View row = list.getChildAt(0);
        assertEquals("绿城花园1栋", ((TextView) row.findViewById(R.id.project_name)).getText().toString());
        assertEquals("开工", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(6, ((ProgressBar) row.findViewById(R.id.project_progress)).getMax());
        // The first pull brings a second page of two rows with no toast, making 12; the next pull
        // finds no more and toasts instead.
        assertEquals(null, pullUp());
        assertEquals(12, names().size());
        assertEquals("没有更多数据", pullUp());
        assertEquals(12, names().size());

        assertEquals("搜索内容不能为空！", tap(R.id.btn_true_search));
        ((EditText) tab.getView().findViewById(R.id.query_content)).setText("张伟");
        // While TestApp has the server refuse that request without a message, the search toasts an
        // empty string; the following search goes through.
        TestApp.refusedWithoutMessage("59799c7cea8a1.html", () -> assertEquals("", tap(R.id.btn_true_search)));
        tap(R.id.btn_true_search);
        assertEquals(Arrays.asList("张伟"), names());
        list.getChildAt(0).performClick();
        Intent project = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProjectInfoActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("C1001", project.getStringExtra("custom_id"));
        // The opened activity gets the tapped row's customer id and its progress value under the
        // keys the fragment uses.
        assertEquals("1", project.getStringExtra("progerss"));
    }

    @Test
    public void filtersByStateAndMonthAndRetriesFromErrorAndEmpty() {
        Screens.loggedIn();
        // With no phone saved the first load fails, shows the error view and toasts the server's
        // complaint.
        UserInfoUtil.saveUserPhone("");
        open();
        assertEquals("缺少参数 phone", ShadowToast.getTextOfLatestToast());
        assertEquals(true, shown(R.id.list_error));
        UserInfoUtil.saveUserPhone("13800000001");
        // Tapping the error view retries with the phone restored.
        tap(R.id.list_error);
        assertEquals(10, names().size());

        tab.getView().findViewById(R.id.project_state).performClick();
        // The state list dialog appears only once the states have arrived, hence the wait.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalListDialog);
        ((ListView) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null))
                .performItemClick(null, 1, 1);
        loaded();
        assertEquals("水电", label(R.id.project_state));
        assertEquals(Arrays.asList("王芳", "黄强"), names());

        pickMonth(2026, 8, R.id.timer_queding);
        assertEquals("2026-08", label(R.id.start_time));
        assertEquals(Arrays.asList("黄强"), names());
        pickMonth(2025, 9, R.id.timer_queding);
        // No project of that state started in that month, so the empty view takes the list's
        // place.
        assertEquals(true, shown(R.id.list_empty));
        pickMonth(2025, 9, R.id.timer_reset);
        assertEquals("开工时间", label(R.id.start_time));
        // After the reset the month label is back to its default; tapping the empty view reloads
        // with only the state filter, giving the same two rows as before.
        tap(R.id.list_empty);
        assertEquals(Arrays.asList("王芳", "黄强"), names());
    }

    @Test
    public void leavingBeforeTheStatesArriveDropsThem() {
        Screens.loggedIn();
        open();
        tab.getView().findViewById(R.id.project_state).performClick();
        // Destroys the screen while the states request is still out; when the reply lands later it
        // must not open the state dialog.
        main.pause().stop().destroy();
        TestApp.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalListDialog);
    }
}
