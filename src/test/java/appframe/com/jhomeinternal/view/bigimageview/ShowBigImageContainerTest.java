/*
 * Starts the image viewer with two image URLs under the app's base URL and position 1. It checks
 * the counter and finds the page on screen, then waits for that page's spinner to hide. Saving
 * twice through the page's save menu writes the file the first time and reports that it already
 * exists the second time.
 */
package appframe.com.jhomeinternal.view.bigimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;

/** The viewer as the photo grids start it: opens at the given position and saves the picture shown. */
@RunWith(RobolectricTestRunner.class)
public class ShowBigImageContainerTest {

    @Test
    public void opensAtPositionAndSavesTheShownPicture() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String base = appframe.com.jhomeinternal.util.ContastUtil.INSTANCE.getBASE_URL();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageContainer.class);
        intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(base + "img/pieces_a.png", base + "img/pieces_b.png")));
        intent.putExtra("position", 1);
        ShowBigImageContainer viewer = Robolectric.buildActivity(ShowBigImageContainer.class, intent).setup().get();

        // Position 1 counts from zero, so the counter reads 2 of 2 pictures.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.big_image_num)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.expanded_image);
        View page = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        // ViewPager child order need not follow page order, so an index cannot be used.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        assertNotNull(page);
        // page is reassigned in the loop, so it is copied into a final variable for the lambda.
        View shown = page;
        assertTrue(TestApp.waitFor(() -> shown.findViewById(R.id.pb_load_local).getVisibility() == View.GONE));

        // SAVE_REAL_PATH is a private static field read by reflection. The expected file is its
        // value plus "showbigimage", named from the URL's last segment with ".jpg" added. It is
        // deleted first so the first save writes a new file.
        Field dir = ShowBigImageAdapter.class.getDeclaredField("SAVE_REAL_PATH");
        dir.setAccessible(true);
        File saved = new File(dir.get(null) + "showbigimage", "pieces_b.png.jpg");
        saved.delete();
        page.findViewById(R.id.tv_save).performClick();
        // Tapping save opens the rl_save menu, and the next tap confirms the save.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_save).getVisibility());
        page.findViewById(R.id.tv_show_big_save).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        page.findViewById(R.id.tv_save).performClick();
        page.findViewById(R.id.tv_show_big_save).performClick();
        assertEquals("图片已存在", ShadowToast.getTextOfLatestToast());
        // Deleted again so the next run starts without the file.
        saved.delete();
    }
}
