/*
 * Registers a content provider under the "media" authority that answers queries with three
 * pictures, one of which is below the minimum size. It opens the picker with a maximum count, a
 * 20000-byte minimum, the camera tile and no initial selection. The tests tick adapter positions,
 * submit, and read "selector_results" from the result Intent. The small picture never appears in
 * the list, and a tick past the maximum is refused with a toast.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appframe.com.jhomeinternal.R;

/** The picker as the screens start it, over three pictures in the media store, one under the minimum size. */
@RunWith(RobolectricTestRunner.class)
public class ImagesSelectorActivityTest {
    private static final String BIG1 = "/sdcard/DCIM/big1.jpg", TINY = "/sdcard/DCIM/tiny.jpg", BIG2 = "/sdcard/DCIM/big2.jpg";

    /** the device's media store: path and size in bytes of each picture in ROWS */
    public static class Media extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the rows each test sets.
         * Each row is {path, size in bytes}.
         */
        public static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Fills every requested column: SIZE gets row[1], and any other column gets the path
            // in row[0]. For {DATA, SIZE} the tiny row becomes {TINY, 1000}. Selection and order
            // are ignored, so rows return in the order they were added.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = MediaStore.Images.Media.SIZE.equals(projection[i]) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The remaining provider methods are stubs that return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ImagesSelectorActivity picker;

    @Before
    public void media() {
        // ROWS is static and outlives each test, so it is cleared before the three rows are added.
        Media.ROWS.clear();
        Media.ROWS.add(new Object[]{BIG1, 50000L});
        Media.ROWS.add(new Object[]{TINY, 1000L});
        Media.ROWS.add(new Object[]{BIG2, 30000L});
        // MediaStore's authority is "media", so media queries made with the app's resolver reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private void open(int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", max);
        // Against this 20000-byte minimum, TINY (1000) is left out, while BIG1 (50000) and BIG2
        // (30000) stay.
        intent.putExtra("selector_min_image_size", 20000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", new ArrayList<String>());
        picker = Robolectric.buildActivity(ImagesSelectorActivity.class, intent).setup().get();
    }

    private RecyclerView list() {
        return picker.findViewById(R.id.selector_recyclerview);
    }

    private void tick(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs pending main-looper work, so each tick takes effect before the next tick or the
        // submit.
        shadowOf(getMainLooper()).idle();
    }

    private ArrayList<String> submit() {
        picker.findViewById(R.id.selector_submit).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(RESULT_OK, shadow.getResultCode());
        // Asserts RESULT_OK before reading the list, so a cancelled picker fails here and not on a
        // null list.
        return shadow.getResultIntent().getStringArrayListExtra("selector_results");
    }

    @Test
    public void returnsTheTickedPicturesAndLeavesOutSmallOnes() {
        open(9);
        assertEquals(3, list().getAdapter().getItemCount()); // the camera, big1, big2
        // Position 2 is BIG2 and position 1 is BIG1. The result follows the tick order, BIG2 then
        // BIG1.
        tick(2);
        tick(1);
        assertEquals(Arrays.asList(BIG2, BIG1), submit());
    }

    @Test
    public void aTickPastTheMaximumIsRefused() {
        open(1);
        tick(1);
        // With a maximum of 1, this second tick is refused with a toast, and only BIG1 is
        // returned.
        tick(2);
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(BIG1), submit());
    }
}
