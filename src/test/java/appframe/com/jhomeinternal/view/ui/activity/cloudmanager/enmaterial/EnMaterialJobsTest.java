/*
 * Robolectric tests that walk customer C1002's engineering materials. The path goes from a
 * category tile to its record list, a record's detail, the voucher photo grid and finally the
 * big-image viewer. Each step takes the Intent the previous screen started, using the helpers
 * shared from MaterialJobsTest. A second test shows that a category with no records ends on the
 * empty view.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial;

import static appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialJobsTest.layout;
import static appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialJobsTest.next;
import static appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialJobsTest.open;
import static appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Engineering materials of customer C1002, from the category list to a voucher photo. */
@RunWith(RobolectricTestRunner.class)
public class EnMaterialJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Intent carrying only
     * custom_id.
     */
    private final Intent customer = new Intent().putExtra("custom_id", "C1002");

    @Test
    public void categoryRecordsDetailAndVoucherPhotos() {
        Activity categories = open(EnMaterialListActivity.class, customer).get();
        // This tile passes materialType cg01, which the record screen titles 公司采购材料.
        categories.findViewById(R.id.com_pru_material).performClick();
        Intent intent = next(categories);
        assertEquals("cg01", intent.getStringExtra("materialType"));
        Activity records = open(EnMaterialChildActivity.class, intent).get();
        assertEquals("公司采购材料", text(records, R.id.basic_title));
        RecyclerView list = records.findViewById(R.id.loadRefreshRecyclerView);
        // This category is expected to hold two records, the first from 佛山建材.
        assertTrue(TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2));
        layout(list);
        assertEquals("佛山建材", text(list.getChildAt(0), R.id.item_name));
        list.getChildAt(0).performClick();

        Activity detail = open(EnMaterialInfoActivity.class, next(records)).get();
        assertEquals("张师傅", text(detail, R.id.tv_pick_up));
        // A record that has vouchers shows both the voucher image and its leaflet label.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_material_voucher).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_leaflet).getVisibility());
        detail.findViewById(R.id.rl_material_voucher).performClick();

        Activity photos = open(EnMaterialInfoPhotoActivity.class, next(detail)).get();
        assertEquals("材料凭证", text(photos, R.id.basic_title));
        RecyclerView grid = photos.findViewById(R.id.folder_recyclerview);
        layout(grid);
        // After layout, the voucher grid holds two photos.
        assertEquals(2, grid.getChildCount());
        // Tapping the second photo opens the viewer at position 1. Entry 1 of the passed list is
        // that photo's URL.
        grid.getChildAt(1).performClick();
        Intent viewer = next(photos);
        assertEquals(ShowBigImageContainer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getStringArrayListExtra("list").get(1).endsWith("img/en-1-clpz-2.png"));
    }

    @Test
    public void categoryWithoutRecordsShowsTheEmptyView() {
        Activity categories = open(EnMaterialListActivity.class, customer).get();
        // The ser_material category has no records for this customer, so the list ends on
        // list_empty.
        categories.findViewById(R.id.ser_material).performClick();
        Activity records = open(EnMaterialChildActivity.class, next(categories)).get();
        assertTrue(TestApp.waitFor(() -> records.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE));
    }
}
