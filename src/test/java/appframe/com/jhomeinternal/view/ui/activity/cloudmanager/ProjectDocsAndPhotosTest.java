/*
 * Covers the project documents screen and the weekly photo screens for one customer id. This
 * includes documents by kind, the image grid and big-image viewer, uploading a picked picture, a
 * customer id the server rejects, which manager values see the add button, and adding and deleting
 * photos by week. Before each test the user id and phone are stored, and the media provider from
 * ImagesSelectorActivityTest is registered with one picture row so the picker has an item.
 * chooseAndPick joins the flows: it taps a row of the dialog the add button opens, drives
 * ImagesSelectorActivity and returns its result to the screen.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager;

import static appframe.com.jhomeinternal.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity;
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivityTest.Media;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoListActivity;

/** Project documents and photos by week, on customer C1004, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDocsAndPhotosTest {
    @Before
    public void logInAndGivePictures() throws IOException {
        // Screens here read the stored user id and phone; they are set directly instead of going
        // through a login.
        UserInfoUtil.saveUserId("101");
        UserInfoUtil.saveUserPhone("13800000001");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[30000]);
        }
        // Media.ROWS is static, so it is cleared first to keep rows from other tests out; each row
        // holds a path and its byte length, here 30000.
        Media.ROWS.clear();
        Media.ROWS.add(new Object[]{picture.getPath(), picture.length()});
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass points the intent at the given screen, whether it carries only extras or was
        // started by another screen; the passed intent itself is changed.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent customer(String customId) {
        return new Intent().putExtra("custom_id", customId);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Cells exist only once the adapter has bound them, so this waits for a holder at the position
     * before taking its root view.
     */
    private static View cell(Activity a, int id, int position) {
        waitFor(() -> list(a, id).findViewHolderForAdapterPosition(position) != null);
        return list(a, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int id) {
        return list(a, id).getAdapter().getItemCount();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Depth-first search for the first ListView under a view; it returns null if there is none. It
     * is used to reach the rows of the list dialog without knowing its layout.
     */
    private static ListView rows(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = rows(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row of the list dialog on show, then picks the first picture in the image picker it opens. */
    private static void chooseAndPick(Activity a, int row) {
        ListView rows = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Both the position and the id are given the row index.
        rows.performItemClick(null, row, row);
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesSelectorActivity.class.getName(), toPicker.getComponent().getClassName());
        ImagesSelectorActivity picker = Robolectric.buildActivity(ImagesSelectorActivity.class, toPicker).setup().get();
        cell(picker, R.id.selector_recyclerview, 1).performClick(); // 0 is the camera
        picker.findViewById(R.id.selector_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is delivered as the reply to the intent that started it.
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void documentsListByKindOpenGridAndViewerAndTakeAnUploadedScan() {
        // With manager value 5, the budget and contract show images and the effects map shows its
        // empty view.
        UserInfoUtil.saveManager(5);
        ProjectDataActivity a = start(ProjectDataActivity.class, customer("C1004"));
        assertTrue(waitFor(() -> shown(a, R.id.iv_project_budget)));
        assertFalse(shown(a, R.id.budget_empty));
        assertTrue(shown(a, R.id.iv_project_contract));
        assertTrue(shown(a, R.id.effectsmap_empty));
        assertFalse(shown(a, R.id.iv_project_effectsmap));

        a.findViewById(R.id.rl_project_budget).performClick();
        Activity grid = start(ProjectDataPhotoActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("预算", ((TextView) grid.findViewById(R.id.basic_title)).getText().toString());
        // The budget grid holds two images. Tapping the second opens the viewer at position 1 with
        // the whole list, so it can page between them.
        assertEquals(2, count(grid, R.id.folder_recyclerview));
        cell(grid, R.id.folder_recyclerview, 1).performClick();
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals("appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer", viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getStringArrayListExtra("list").get(1).endsWith("img/doc-c1004-budget-2.png"));

        a.findViewById(R.id.iv_add).performClick();
        chooseAndPick(a, 2); // 效果图
        // After the upload, the effects-map image replaces its empty view and the success toast is
        // the latest.
        assertTrue(waitFor(() -> shown(a, R.id.iv_project_effectsmap)));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_project_effectsmap).performClick();
        Intent designs = shadowOf(a).getNextStartedActivity();
        ArrayList<? extends android.os.Parcelable> data = designs.getParcelableArrayListExtra("data");
        // The effects-map screen receives exactly the one uploaded picture under "data".
        assertEquals(1, data.size());
    }

    @Test
    public void anUnknownCustomerShowsTheServersRefusal() {
        ProjectDataActivity a = start(ProjectDataActivity.class, customer("C9999"));
        // For an unknown customer id, the server's message is shown as a toast as sent.
        assertTrue(waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast())));
        a.findViewById(R.id.rl_project_budget).performClick(); // nothing loaded: nothing to open
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void uploadIsOfferedToTheRolesEachScreenNames() {
        UserInfoUtil.saveManager(3);
        // The add button depends on both the manager value and the screen: with 3 only the jgpic
        // photo screen offers it, with 6 only the documents screen does.
        assertFalse(shown(start(ProjectDataActivity.class, customer("C1004")), R.id.iv_add));
        assertTrue(shown(start(PhotoActivity.class, customer("C1004").putExtra("picType", "jgpic")), R.id.iv_add));
        UserInfoUtil.saveManager(6);
        assertTrue(shown(start(ProjectDataActivity.class, customer("C1004")), R.id.iv_add));
        assertFalse(shown(start(PhotoActivity.class, customer("C1004").putExtra("picType", "jgpic")), R.id.iv_add));
    }

    /**
     * Week headers in recycler_view are TextViews, so a cell's own text is its title.
     */
    private static String title(Activity a, int position) {
        return ((TextView) cell(a, R.id.recycler_view, position)).getText().toString();
    }

    @Test
    public void photosByWeekShowUploadAndDeleteTickedOnes() {
        UserInfoUtil.saveManager(3);
        PhotoListActivity kinds = start(PhotoListActivity.class, customer("C1004"));
        kinds.findViewById(R.id.rl_project_contract).performClick();
        Intent toPhotos = shadowOf(kinds).getNextStartedActivity();
        // The contract row opens the photo screen with type ybpic.
        assertEquals("ybpic", toPhotos.getStringExtra("picType"));
        PhotoActivity a = start(PhotoActivity.class, toPhotos);
        // There are two week headers; the first week's two photos show by default, and tapping the
        // second week lists its one photo.
        assertTrue(waitFor(() -> count(a, R.id.recycler_view) == 2));
        assertEquals("第1周", title(a, 0));
        assertEquals(2, count(a, R.id.folder_recyclerview));
        cell(a, R.id.recycler_view, 1).performClick();
        assertEquals(1, count(a, R.id.folder_recyclerview));
        cell(a, R.id.folder_recyclerview, 0).performClick(); // the viewer gets 第2周's photo
        assertTrue(shadowOf(a).getNextStartedActivity().getStringArrayListExtra("list").get(0).endsWith("photo-c1004-14.png"));

        a.findViewById(R.id.iv_add).performClick();
        chooseAndPick(a, 4); // 第5周
        // The upload adds a third header at the end for the fifth week.
        assertTrue(waitFor(() -> count(a, R.id.recycler_view) == 3));
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("第5周", title(a, 2));
        cell(a, R.id.recycler_view, 2).performClick();
        cell(a, R.id.folder_recyclerview, 0).performClick(); // then 第5周's own photo
        assertTrue(shadowOf(a).getNextStartedActivity().getStringArrayListExtra("list").get(0).contains("/uploads/"));
        // Selects the second week again so its single photo is the one put in delete mode.
        cell(a, R.id.recycler_view, 1).performClick();

        // A long press enters delete mode, which isDelete reports as 1, and shows a checkbox on
        // each cell.
        cell(a, R.id.folder_recyclerview, 0).performLongClick(); // 第2周's one photo
        assertEquals(1, a.isDelete());
        cell(a, R.id.folder_recyclerview, 0).findViewById(R.id.is_delete).performClick();
        cell(a, R.id.folder_recyclerview, 0).performLongClick(); // the cells are bound again, the tick stays
        assertTrue(waitFor(() -> ((CheckBox) cell(a, R.id.folder_recyclerview, 0).findViewById(R.id.is_delete)).isChecked()));
        // In delete mode the add button deletes the ticked photos: the week becomes empty and
        // delete mode ends at 0.
        a.findViewById(R.id.iv_add).performClick();
        assertTrue(waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, count(a, R.id.folder_recyclerview));
        assertEquals(0, a.isDelete());

        // A new screen with the same intent reloads from the server. The second week is gone since
        // its only photo was deleted, and the fifth remains.
        PhotoActivity again = start(PhotoActivity.class, toPhotos);
        assertTrue(waitFor(() -> count(again, R.id.recycler_view) == 2));
        assertEquals("第1周", title(again, 0));
        assertEquals("第5周", title(again, 1));
    }

    @Test
    public void deleteTapWithNothingTickedOnlyLeavesDeleteMode() {
        UserInfoUtil.saveManager(3);
        // The zqpic type for this customer holds a single photo.
        PhotoActivity a = start(PhotoActivity.class, customer("C1004").putExtra("picType", "zqpic"));
        assertTrue(waitFor(() -> count(a, R.id.folder_recyclerview) == 1));
        cell(a, R.id.folder_recyclerview, 0).performLongClick();
        waitFor(() -> cell(a, R.id.folder_recyclerview, 0).findViewById(R.id.is_delete).getVisibility() == View.VISIBLE);
        // With nothing ticked, the add button only leaves delete mode: the checkboxes hide, no
        // wait dialog or toast appears and the photo stays.
        a.findViewById(R.id.iv_add).performClick();
        assertEquals(0, a.isDelete());
        assertTrue(waitFor(() -> cell(a, R.id.folder_recyclerview, 0).findViewById(R.id.is_delete).getVisibility() == View.GONE));
        assertFalse(a.getWaitDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(a, R.id.folder_recyclerview));
    }
}
