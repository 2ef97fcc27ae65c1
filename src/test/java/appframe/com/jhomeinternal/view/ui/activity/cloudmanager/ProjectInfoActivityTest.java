/*
 * Robolectric tests that open ProjectInfoActivity with one fixed set of customer extras and a
 * chosen progress extra, then check the header texts and where its tiles lead. The manager value
 * is stored through UserInfoUtil before each screen is built. The first test clicks every listed
 * tile in turn and checks that the started activity's class name and custom_id are right. The
 * second test shows that progress "9" reads 100 and that, with manager value 1, the material tile
 * starts nothing.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.util.UserInfoUtil;

/** The project hub, opened with the project list's extras for customer C1004. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoActivityTest {
    /**
     * Package prefix that each tile's class-name suffix is appended to, giving the full name
     * compared on the started Intent.
     */
    private static final String SCREENS = "appframe.com.jhomeinternal.view.ui.activity.cloudmanager.";

    /**
     * The extra key "progerss" is used exactly as spelled. setup() drives the activity through
     * create, start and resume, so its views are filled before they are read.
     */
    private static ProjectInfoActivity open(String progerss) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectInfoActivity.class)
                .putExtra("projectAddress", "上海市徐汇区漕溪路103号").putExtra("custom_id", "C1004")
                .putExtra("customer_name", "刘洋").putExtra("customer_phone", "13900000004")
                .putExtra("custom_building", "绿城花园4栋").putExtra("progerss", progerss);
        return Robolectric.buildActivity(ProjectInfoActivity.class, intent).setup().get();
    }

    private static String text(ProjectInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsTheCustomerAndEachTileOpensItsScreenForTheCustomer() {
        UserInfoUtil.saveManager(3);
        ProjectInfoActivity a = open("4");
        // The expected text is the building and the address joined by two spaces.
        assertEquals("绿城花园4栋  上海市徐汇区漕溪路103号", text(a, R.id.project_customer_address));
        assertEquals("刘洋", text(a, R.id.project_customer_name));
        assertEquals("13900000004", text(a, R.id.project_customer_phone));
        // With progress extra "4" the screen is expected to show "44".
        assertEquals("44", text(a, R.id.progress_num));
        // Each row pairs a clickable view id with the class-name suffix of the screen it should
        // open.
        Object[][] tiles = {{R.id.iv_means, "ProjectDataActivity"}, {R.id.iv_construction, "construct.ConstructListActivity"},
                {R.id.iv_material_en, "enmaterial.EnMaterialListActivity"}, {R.id.iv_photo, "photo.PhotoListActivity"},
                {R.id.iv_material, "cloudselectmaterial.CloudMaterialActivity"}, {R.id.iv_payment, "paydata.PayListActivity"},
                {R.id.progress, "progress.ProgressActivty"}, {R.id.my_decoration_offer, "decoration.MyDecorationOfferActivity"}};
        for (Object[] tile : tiles) {
            a.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // launch from its own click. A tile that starts nothing gives null and fails at
            // getComponent.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(SCREENS + tile[1], next.getComponent().getClassName());
            assertEquals("C1004", next.getStringExtra("custom_id"));
        }
    }

    @Test
    public void lastStageShowsFullProgressAndMaterialTileIgnoresUnnamedRoles() {
        // Manager value 1 is the case in which the material tile is expected to do nothing.
        UserInfoUtil.saveManager(1);
        ProjectInfoActivity a = open("9");
        assertEquals("100", text(a, R.id.progress_num));
        a.findViewById(R.id.iv_material).performClick();
        // A null here means the click started no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
