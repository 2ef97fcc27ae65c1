/*
 * Robolectric tests for a customer's camera list and its player. Before each test, the camera SDK
 * is initialised and given an access token fetched from the backend for phone 13800000001.
 * CloudCameraListActivity is then opened with the marker Intent built by c1005. The tests cover
 * the listed cameras and their rows, playing an online camera, and the failure message for an
 * offline one. They also cover an expired token and an unknown customer, both leading to the retry
 * view, and a short phone number, which closes the screen with a toast.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.model.BaseDataModel;
import appframe.com.jhomeinternal.retrofit.HttpConnet;
import appframe.com.jhomeinternal.util.ContastUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.adapter.CarmeaListForCloudAdapter;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.EzPlayInfoModel;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.AccountTokenSubject;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

/** A site's cameras (customer C1005) and playing one, against the stand-in backend and camera cloud. */
@RunWith(RobolectricTestRunner.class)
public class CloudCameraListActivityTest {

    /** What the splash screen does: the SDK is initialised and gets the manager's camera account token. */
    @Before
    public void cameraCloudReady() {
        // The SDK is set up with the configured app key before any EZOpenSDK.getInstance call in
        // this class.
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), ContastUtil.INSTANCE.getEZ_APP_KEY(), "");
        // Also sets ContastUtil's init flag, so screens see the SDK as ready.
        ContastUtil.INSTANCE.setEzInitStaus(true);
        // The callback may arrive on another thread, so the token is held in an AtomicReference.
        // onError does nothing, so a failed request shows up as the wait below timing out.
        AtomicReference<String> token = new AtomicReference<>();
        HttpConnet.Companion.getInstance().getYingshiAccountToken(new Subscriber<BaseDataModel<AccountTokenSubject>>() {
            @Override
            public void onNext(BaseDataModel<AccountTokenSubject> model) {
                token.set(model.getData().getAccessToken());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        }, "13800000001");
        assertTrue(TestApp.waitFor(() -> token.get() != null));
        // Every later camera call in these tests uses this token, except where a test overwrites
        // it.
        EZOpenSDK.getInstance().setAccessToken(token.get());
    }

    /** The Intent a marker of the site gives for customer C1005 (see ProjectMapPersenter). */
    static Intent c1005(String phone) {
        // Only the phone varies between tests: the full number for normal runs, a shorter one for
        // the rejection case.
        return new Intent(RuntimeEnvironment.getApplication(), CloudCameraListActivity.class)
                .putExtra("customAddress", "上海市徐汇区漕溪路104号").putExtra("customPhone", phone)
                .putExtra("customName", "陈静").putExtra("customId", "C1005").putExtra("commonTel", "13900000005");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCustomersCloudCamerasWithSnapshotsAndPlaysOne() {
        CloudCameraListActivity list = Robolectric.buildActivity(CloudCameraListActivity.class, c1005("13900000005")).setup().get();
        assertEquals("陈静", text(list.getWindow().getDecorView(), R.id.txt_nicheng));
        assertEquals("上海市徐汇区漕溪路104号", text(list.getWindow().getDecorView(), R.id.txt_adress));
        RecyclerView rows = list.findViewById(R.id.cloud_camera_list);
        // the backend binds E10050001, E10050002 to C1005; the account's other devices are not listed
        assertTrue(TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2 && !list.waitDialog.isShowing()));
        // Exact 1080x4000 measure and layout, so both rows are bound and have real sizes.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View online = rows.getChildAt(0), offline = rows.getChildAt(1);
        assertEquals(1080 - 2 * online.getLeft(), online.getWidth()); // a row fills the list's width
        assertEquals("客厅", text(online, R.id.myDeviceTitle));
        // An online row keeps its offline overlay hidden.
        assertEquals(View.GONE, online.findViewById(R.id.offLineBgContainer).getVisibility());
        assertEquals("陈静家厨房", text(offline, R.id.myDeviceTitle));
        assertEquals("设备不在线", text(offline, R.id.offLineTv));

        // Clicking the online row should start WisdomEyePlayActivity, with camera and device info
        // as parcelable extras.
        online.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(WisdomEyePlayActivity.class.getName(), play.getComponent().getClassName());
        EZCameraInfo camera = play.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        assertTrue(camera.getCameraCover().contains("img/snap-E10050001-1-"));
        EzPlayInfoModel uncovered = new EzPlayInfoModel(); // an online camera that never took a cover
        uncovered.itemEZCameraInfo = play.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        // Clearing the cover takes the adapter down the path for a camera without a snapshot.
        uncovered.itemEZCameraInfo.setCameraCover(null);
        uncovered.itemEZDeviceInfo = play.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        CarmeaListForCloudAdapter adapter = new CarmeaListForCloudAdapter(list, Collections.singletonList(uncovered));
        adapter.onBindViewHolder(adapter.onCreateViewHolder(rows, 0), 0); // binds, with the fail picture

        // play_status going GONE is taken as the sign that playback started.
        ActivityController<WisdomEyePlayActivity> player = Robolectric.buildActivity(WisdomEyePlayActivity.class, play).setup();
        View screen = player.get().getWindow().getDecorView();
        assertEquals("客厅", text(screen, R.id.play_title));
        assertTrue(TestApp.waitFor(() -> screen.findViewById(R.id.play_status).getVisibility() == View.GONE));
        // Takes the first player through pause, stop and destroy before the offline camera's
        // player is opened.
        player.pause().stop().destroy();

        offline.performClick();
        Intent offlinePlay = shadowOf(list).getNextStartedActivity();
        View failed = Robolectric.buildActivity(WisdomEyePlayActivity.class, offlinePlay).setup().get().getWindow().getDecorView();
        // The offline camera's player ends with the failure text naming the device as offline.
        assertTrue(TestApp.waitFor(() -> text(failed, R.id.play_status).equals("播放失败：设备不在线")));
    }

    @Test
    public void aDeviceListTheCloudRefusesClosesTheWaitAndOffersARetry() {
        // Overwrites the token set in the @Before step, so the camera cloud refuses the device
        // list.
        EZOpenSDK.getInstance().setAccessToken("expired");
        CloudCameraListActivity list = Robolectric.buildActivity(CloudCameraListActivity.class, c1005("13900000005")).setup().get();
        View retry = list.findViewById(R.id.camera_refresh);
        assertTrue(TestApp.waitFor(() -> retry.getVisibility() == View.VISIBLE && !list.waitDialog.isShowing()));
    }

    @Test
    public void aShortPhoneClosesTheScreenWithAToast() {
        // With a seven-digit phone, the screen finishes during setup and shows 数据异常.
        CloudCameraListActivity list = Robolectric.buildActivity(CloudCameraListActivity.class, c1005("1390000")).setup().get();
        assertTrue(list.isFinishing());
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSerialQueryOffersARetry() {
        // C0000 has no bound cameras, so the serial lookup returns nothing and the retry view
        // appears.
        Intent unknown = c1005("13900000005").putExtra("customId", "C0000");
        CloudCameraListActivity list = Robolectric.buildActivity(CloudCameraListActivity.class, unknown).setup().get();
        View retry = list.findViewById(R.id.camera_refresh);
        assertTrue(TestApp.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals("没有查询到设备，请点击重试", text(retry, R.id.ez_get_title));
        // A retry click switches the label to the loading text and shows the wait dialog at once.
        // The label returns to the retry message once the lookup fails again.
        retry.performClick();
        assertEquals("正在加载,请稍等..", text(retry, R.id.ez_get_title));
        assertTrue(list.waitDialog.isShowing());
        assertTrue(TestApp.waitFor(() -> text(retry, R.id.ez_get_title).equals("没有查询到设备，请点击重试")));
    }
}
