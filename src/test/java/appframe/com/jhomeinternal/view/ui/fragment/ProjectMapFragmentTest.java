/*
 * Drives the map tab of MainActivity under Robolectric with the location client fed from the
 * jhome.location system property. Before each test the manager's phone and a location are set, the
 * map tab is opened, and the test waits until the map view exists and holds a mark at the shared
 * site. marksAt() finds marks as MapView children tagged with their Marker, and listIn() searches
 * a dialog's views for its list. The tests cover one mark per site, centring on the reported
 * location, refreshing, a refused refresh, and the path from a mark's address list into the chosen
 * customer's camera list.
 */
package appframe.com.jhomeinternal.view.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.ContastUtil;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.MainActivity;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.CloudCameraListActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The project map, MainActivity's map tab for manager 13800000001, and a tap on the site of C1005/C1006 into its cameras. */
@RunWith(RobolectricTestRunner.class)
public class ProjectMapFragmentTest {
    private MainActivity host;
    private MapView map;

    @Before
    public void openTheMap() {
        UserInfoUtil.saveUserPhone("13800000001");
        // The location client reports this "latitude,longitude" as a GPS fix; without the property
        // it reports error 12.
        System.setProperty("jhome.location", "31.1,121.3");
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.main_bottomNavigation_two).performClick(); // the map tab
        // The map is looked up inside the wait because the tab's view exists only once the tab is
        // shown; the && stops a null map from being searched.
        assertTrue(TestApp.waitFor(() -> (map = host.findViewById(R.id.map)) != null && !marksAt(31.24, 121.44).isEmpty()));
    }

    @After
    public void noLocation() {
        // System properties live as long as the JVM, so clearing this keeps later tests from
        // getting a fix they did not set.
        System.clearProperty("jhome.location");
    }

    /**
     * Positions are compared exactly, so the numbers given must equal the marker's own; a latitude
     * of 0 means any position, giving every mark. The my-location dot and other children carry no
     * Marker tag and are skipped.
     */
    private List<View> marksAt(double lat, double lng) {
        List<View> marks = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            LatLng p = tag instanceof Marker ? ((Marker) tag).getPosition() : null;
            if (p != null && (lat == 0 || p.latitude == lat && p.longitude == lng)) marks.add(map.getChildAt(i));
        }
        return marks;
    }

    /**
     * Depth-first in child order, returning the first ListView found, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void oneMarkerPerSiteLocateMeAndRefresh() {
        assertEquals(1, marksAt(31.24, 121.44).size()); // C1005 and C1006 share this site
        assertEquals(31.1, map.getMap().getCameraPosition().target.latitude, 1e-9); // located on opening

        System.setProperty("jhome.location", "31.24,121.44");
        // Tapping the locate button asks for a fresh fix; the map's centre then moves to the new
        // property value, so exact equality can be awaited.
        host.findViewById(R.id.map_orientation).performClick();
        assertTrue(TestApp.waitFor(() -> map.getMap().getCameraPosition().target.latitude == 31.24));
        assertEquals(121.44, map.getMap().getCameraPosition().target.longitude, 1e-9);

        List<View> before = marksAt(0, 0); // a refresh replaces the marks, one per site still
        host.findViewById(R.id.map_refresh).performClick();
        // Clearing the map detaches the old mark views, so a detached first mark and an equal
        // count show that the marks were replaced, not added to.
        assertTrue(TestApp.waitFor(() -> before.get(0).getParent() == null && marksAt(0, 0).size() == before.size()));

        UserInfoUtil.saveUserPhone("13800000099"); // a refresh the server refuses says why
        host.findViewById(R.id.map_refresh).performClick();
        assertTrue(TestApp.waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSharedSitesMarkerOffersItsAddressesAndOpensTheChosenCustomersCameras() {
        // The mark at the shared site stands for two customers, so tapping it opens a dialog
        // listing their addresses instead of going straight to cameras.
        marksAt(31.24, 121.44).get(0).performClick();
        ListView addresses = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("上海市徐汇区漕溪路104号", addresses.getItemAtPosition(0));
        assertEquals("上海市徐汇区漕溪路105号", addresses.getItemAtPosition(1));
        // Choosing the second address picks the second customer; the started intent carries that
        // customer's id and phone.
        shadowOf(addresses).performItemClick(1);
        Intent cameras = shadowOf(host).getNextStartedActivity();
        assertEquals(CloudCameraListActivity.class.getName(), cameras.getComponent().getClassName());
        assertEquals("C1006", cameras.getStringExtra("customId"));
        assertEquals("13900000006", cameras.getStringExtra("customPhone"));

        // The camera list uses the camera SDK, so it is set up and marked as ready before that
        // screen is built.
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), ContastUtil.INSTANCE.getEZ_APP_KEY(), "");
        ContastUtil.INSTANCE.setEzInitStaus(true);
        EZOpenSDK.getInstance().setAccessToken("ez-tk-101"); // the manager's camera account, as the splash screen sets it
        // Built from the intent the tap produced, so the screen gets the chosen customer's extras.
        CloudCameraListActivity list = Robolectric.buildActivity(CloudCameraListActivity.class, cameras).setup().get();
        RecyclerView rows = list.findViewById(R.id.cloud_camera_list);
        // C1006 has E10060001 (in the cloud, its camera unnamed) and E10069999 (not in the cloud)
        assertTrue(TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1 && !list.waitDialog.isShowing()));
        // The header shows the name that goes with the chosen customer's cameras.
        assertEquals("杨磊", ((android.widget.TextView) list.findViewById(R.id.txt_nicheng)).getText().toString());
        // C1006 has no portrait kept: the default avatar
        assertTrue(TestApp.waitFor(() -> ((android.widget.ImageView) list.findViewById(R.id.img_avatar)).getDrawable() != null));
    }
}
