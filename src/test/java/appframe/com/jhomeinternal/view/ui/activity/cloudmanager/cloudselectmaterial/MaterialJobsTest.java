/*
 * Robolectric tests that drive the material screens against the HTTP backend at ContastUtil's
 * BASE_URL. They cover the design plan, choosing a product for a slot, deleting a selected
 * material, saving a custom material with a photo, adding scanned goods to a room, and the shop
 * list. Each test starts as user 101 with manager value 5, after C1002's choices have been reset
 * by a direct POST. Tests that need an existing choice seed it the same way through add.
 * Asynchronous loads are awaited with TestApp.waitFor, whose result is asserted true. The static
 * helpers open, next, layout and text are also imported by EnMaterialJobsTest.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Design plan, product choice, selected, custom and scanned materials and the shop list against the stand-in backend, as customer C1002 of user 101 (C1003's plan is signed). */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobsTest {
    /**
     * Paths appended to BASE_URL by post. ADD seeds a chosen material, LIST returns the customer's
     * saved materials as raw text, and RESET is posted before every test.
     */
    private static final String ADD = "597841632cbac.html", LIST = "5978321e69aa7.html", RESET = "59783c7cc550a.html";

    /**
     * Runs before every test, so none of them depends on choices left behind by another.
     */
    @Before
    public void logIn() throws Exception {
        UserInfoUtil.saveUserId("101");
        UserInfoUtil.saveManager(5);
        post(RESET, "user_id=101&customer_id=C1002");
    }

    @Test
    public void planShowsRoomsAndSlotsAndResetClearsTheChoices() throws Exception {
        // Seeds a choice for room WS, material 103. It later shows as plan row 2, with that row's
        // slot disabled.
        add("WS", "103", "C03", "G3004");
        CloudMaterialActivity plan = open(CloudMaterialActivity.class, new Intent().putExtra("custom_id", "C1002")).get();
        ListView list = plan.findViewById(R.id.lv_material);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        assertEquals("北欧风", text(plan, R.id.plan_name));
        assertEquals("建筑面积：50㎡", text(plan, R.id.tv_room_area));
        // C1002's plan is expected to have six room rows.
        assertEquals(6, list.getAdapter().getCount());
        View row = row(list, 2);
        assertEquals("主卧(16㎡)", text(row, R.id.room_name));
        assertEquals("103-木地板", text(row, R.id.material_name));
        // A slot that already has a product chosen is disabled.
        assertFalse(row.findViewById(R.id.material_context).isEnabled());

        // The reset button clears the choices. The row is rebuilt on every poll because row()
        // always makes a fresh view from current adapter data.
        plan.findViewById(R.id.gravity_material).performClick();
        assertTrue(TestApp.waitFor(() -> row(list, 2).findViewById(R.id.material_context).isEnabled()));
        assertEquals("重置成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productChosenForASlotShowsAsChosenOnThePlan() {
        ActivityController<CloudMaterialActivity> planScreen = open(CloudMaterialActivity.class, new Intent().putExtra("custom_id", "C1002"));
        ListView list = planScreen.get().findViewById(R.id.lv_material);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        // Clicking the first row's slot should start the product list for that slot.
        row(list, 0).findViewById(R.id.material_context).performClick();

        Activity choice = open(ChoiceMaterialListActivity.class, next(planScreen.get())).get();
        RecyclerView goods = choice.findViewById(R.id.folder_recyclerview);
        // Waits for the two goods offered for this slot.
        assertTrue(TestApp.waitFor(() -> goods.getAdapter().getItemCount() == 2));
        // Gives the RecyclerView a size so that it creates and binds child rows that getChildAt
        // can return.
        layout(goods);
        assertEquals("品牌：东鹏", text(goods.getChildAt(1), R.id.tv_material_price));
        goods.getChildAt(0).performClick();

        // Tapping the first product opens its detail screen with goods_id G3001.
        Intent detail = next(choice);
        assertEquals("G3001", detail.getStringExtra("goods_id"));
        ActivityController<MaterialInfoActivity> infoScreen = open(MaterialInfoActivity.class, detail);
        Activity info = infoScreen.get();
        assertTrue(TestApp.waitFor(() -> "品牌：马可波罗".equals(text(info, R.id.material_brand))));
        // The detail screen shows three entries in home_points.
        assertEquals(3, ((ViewGroup) info.findViewById(R.id.home_points)).getChildCount());
        info.findViewById(R.id.add_configuration).performClick();
        assertTrue(TestApp.waitFor(() -> "加入配置成功！".equals(ShadowToast.getTextOfLatestToast())));
        ((ViewPager) info.findViewById(R.id.home_viewpager)).setCurrentItem(2, false); // the last picture, then a turn
        // After the pager is moved to its last item, recreating the activity is expected to leave
        // two pager children.
        infoScreen.recreate();
        assertTrue(TestApp.waitFor(() -> ((ViewGroup) infoScreen.get().findViewById(R.id.home_viewpager)).getChildCount() == 2));

        // Pausing and resuming the plan is expected to reload it, so row 0 turns disabled once the
        // new choice is saved.
        planScreen.pause().resume();
        assertTrue(TestApp.waitFor(() -> !row(list, 0).findViewById(R.id.material_context).isEnabled()));
    }

    @Test
    public void selectedMaterialIsDeletedAfterConfirmingThenTheListIsEmpty() throws Exception {
        // Seeds one selected material in room KT, so the selected list starts with exactly one
        // item.
        add("KT", "101", "C01", "G3002");
        Activity selected = open(CloudCheckMaterialActivity.class, new Intent().putExtra("custom_id", "C1002")).get();
        RecyclerView list = selected.findViewById(R.id.loadRefreshRecyclerView);
        assertTrue(TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        assertEquals("客厅", text(list.getChildAt(0), R.id.tv_house_name));
        list.getChildAt(0).findViewById(R.id.material_delete).performClick();
        // The delete click is expected to open a confirmation dialog naming the goods. withText
        // then finds its message and its confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "是否删除抛光砖 800x800？"));
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        assertTrue(TestApp.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After a confirmed delete, the row is removed from the open list without reloading it.
        assertEquals(0, list.getAdapter().getItemCount());

        // A fresh screen for the now-empty customer shows list_empty and a toast.
        Activity again = open(CloudCheckMaterialActivity.class, new Intent().putExtra("custom_id", "C1002")).get();
        assertTrue(TestApp.waitFor(() -> again.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE));
        assertEquals("没有可显示的数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedMaterialIsNotDeleted() {
        // C1003's material is signed, so deleting it must be refused.
        Activity selected = open(CloudCheckMaterialActivity.class, new Intent().putExtra("custom_id", "C1003")).get();
        RecyclerView list = selected.findViewById(R.id.loadRefreshRecyclerView);
        assertTrue(TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        // The latest dialog is captured before the click. An unchanged reference afterwards proves
        // no confirmation dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).findViewById(R.id.material_delete).performClick();
        assertEquals("已签约不能删除！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void customMaterialIsSavedWithItsPhoto() throws Exception {
        ActivityController<CloudMaterialActivity> planScreen = open(CloudMaterialActivity.class, new Intent().putExtra("custom_id", "C1002"));
        ListView rooms = planScreen.get().findViewById(R.id.lv_material);
        assertTrue(TestApp.waitFor(() -> rooms.getAdapter() != null));
        // The room_size view of row 4 opens the custom-material form, with that room's type WSJ.
        row(rooms, 4).findViewById(R.id.room_size).performClick();
        Intent intent = next(planScreen.get());
        assertEquals("WSJ", intent.getStringExtra("room_type"));

        Activity form = open(CustomizedMaterialActivity.class, intent).get();
        RecyclerView photos = form.findViewById(R.id.folder_recyclerview);
        layout(photos);
        photos.getChildAt(0).performClick();
        // The photo tile starts the image picker for a result, limited to one image.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("selector_max_image_number", 0));
        // Writes a small file in the cache dir and returns its path through the picker's
        // selector_results extra, as a real pick would.
        File pic = new File(form.getCacheDir(), "basin.jpg");
        try (OutputStream os = new FileOutputStream(pic)) {
            os.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pic.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
        // Fills brand, model, spec and quantity, so the form's required-field checks pass.
        fill(form, R.id.customized_brand_context, "九牧");
        fill(form, R.id.customized_version_context, "J-300");
        fill(form, R.id.customized_spec_context, "600mm");
        fill(form, R.id.customized_number_context, "2");
        form.findViewById(R.id.save_customized).performClick();
        assertTrue(TestApp.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast())));

        // Reads the saved materials straight from the backend, not from the UI.
        String kept = post(LIST, "user_id=101&customer_id=C1002");
        // The response body is the failure message. It must show the room type, brand and model
        // joined by a space, and a path under uploads/ for the photo.
        assertTrue(kept, kept.contains("\"room_type\":\"WSJ\"") && kept.contains("九牧 J-300") && kept.contains("uploads/"));
        assertTrue(kept, kept.contains("\"material_spec\":\"600mm\""));
    }

    @Test
    public void customMaterialFormNamesTheFirstEmptyRequiredField() {
        // Opens the form directly, without going through the plan.
        Activity form = open(CustomizedMaterialActivity.class,
                new Intent().putExtra("custom_id", "C1002").putExtra("room_type", "KT")).get();
        View save = form.findViewById(R.id.save_customized);
        // Each save reports only the first empty required field, checked in the order brand,
        // model, spec. Filling one field moves the message on to the next.
        save.performClick();
        assertEquals("请输入材料品牌！", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.customized_brand_context, "九牧");
        save.performClick();
        assertEquals("请输入材料型号！", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.customized_version_context, "J-300");
        save.performClick();
        assertEquals("请输入材料规格！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeAddsTheGoodsToARoomOnce() throws Exception {
        CloudMaterialActivity plan = open(CloudMaterialActivity.class, new Intent().putExtra("custom_id", "C1002")).get();
        // The scan button should start CaptureActivity, with the customer carried in the Intent.
        plan.findViewById(R.id.scanning).performClick();
        CaptureActivity capture = open(CaptureActivity.class, next(plan)).get();
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Robolectric's fake surface never reports creation by itself. Calling the callbacks here
        // lets the capture screen open its camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // Reads the activity's private camera field, so a preview frame can be pushed through the
        // shadow camera.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // The QR frame holds goods id G3005. Decoding it should start MaterialInfoActivity and
        // finish the capture screen.
        shadowOf(camera).invokePreviewCallback(frame("G3005", 640, 480));
        Intent scanned = next(capture);
        assertTrue(scanned.getBooleanExtra("isqrcode", false));
        assertEquals("G3005", scanned.getStringExtra("goods_id"));
        assertEquals("C1002", scanned.getStringExtra("customer_id"));
        assertTrue(capture.isFinishing());

        Activity info = open(MaterialInfoActivity.class, scanned).get();
        assertTrue(TestApp.waitFor(() -> "品牌：TOTO".equals(text(info, R.id.material_brand))));
        info.findViewById(R.id.add_configuration).performClick();
        // The add button opens a room sheet, and its first room is chosen.
        chooseRoom("卫生间(6㎡)");
        assertTrue(TestApp.waitFor(() -> "加入配置成功！".equals(ShadowToast.getTextOfLatestToast())));

        Activity again = open(MaterialInfoActivity.class, scanned).get();
        assertTrue(TestApp.waitFor(() -> "品牌：TOTO".equals(text(again, R.id.material_brand))));
        again.findViewById(R.id.add_configuration).performClick();
        // On a second add, the same room is labelled with " (已选)". Choosing it again is refused
        // with a toast rather than added twice.
        chooseRoom("卫生间(6㎡) (已选)");
        assertEquals("当前房间已添加此材料！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopListOpensFromTheProductListMenu() {
        Intent slot = new Intent().putExtra("customer_id", "C1002").putExtra("roomType", "KT").putExtra("solution_id", "SOL1002")
                .putExtra("material_cate_id", "C01").putExtra("material_id", "101").putExtra("roomType_Index", "1").putExtra("roomSize", "28");
        Activity choice = open(ChoiceMaterialListActivity.class, slot).get();
        shadowOf(choice).clickMenuItem(R.id.choice_inside_customized_material);
        Intent intent = next(choice);
        assertEquals("C1002", intent.getStringExtra("custom_id"));
        assertEquals("KT", intent.getStringExtra("room_type"));
        Activity shop = open(ShopListActivity.class, intent).get();
        assertEquals("商品列表", text(shop, R.id.basic_title));
        shop.findViewById(R.id.list_empty).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.list_load).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.list_empty).getVisibility());
    }

    /**
     * Picks the first ListView inside the latest dialog, checks the label of its first entry, then
     * clicks position 0. No item view is passed to the click.
     */
    private static void chooseRoom(String room) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView rooms = (ListView) find(sheet.getWindow().getDecorView(), ListView.class);
        assertEquals(room, rooms.getAdapter().getItem(0));
        rooms.performItemClick(null, 0, 0);
    }

    /** An NV21 preview frame: white, with a black-on-white QR code of the text in the middle. */
    static byte[] frame(String text, int w, int h) throws Exception {
        // Encodes the text as a 300x300 module matrix. w and h must both be at least 300, or the
        // centring offsets turn negative and the writes fall outside the frame.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes. For 640x480 that
        // is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Luma 255 is white and chroma 128 is neutral, so the frame starts as a plain white image.
        for (int i = 0; i < nv21.length; i++) nv21[i] = (byte) (i < w * h ? 255 : 128);
        for (int y = 0; y < 300; y++) {
            // Dark modules become luma 0, shifted to the centre. For 640x480 the offsets are x+170
            // and y+90, so module (0,0) lands at index 90*640+170 = 57770.
            for (int x = 0; x < 300; x++) if (qr.get(x, y)) nv21[(y + (h - 300) / 2) * w + x + (w - 300) / 2] = 0;
        }
        return nv21;
    }

    /**
     * Posts one chosen material for C1002 under plan SOL1002. It always uses room index 1, room
     * size 1, spec "S" followed by the goods id, and quantity 1.
     */
    private void add(String room, String material, String cate, String goods) throws Exception {
        post(ADD, "user_id=101&customer_id=C1002&solution_id=SOL1002&room_type=" + room + "&roomtype_index=1&room_size=1&material_id="
                + material + "&material_cate_id=" + cate + "&goods_id=" + goods + "&spec_id=S" + goods + "&quantity=1");
    }

    /**
     * setDoOutput(true) makes HttpURLConnection send a POST. The body is the UTF-8 form string.
     */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(appframe.com.jhomeinternal.util.ContastUtil.INSTANCE.getBASE_URL() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The "\A" delimiter makes next() return the whole response as one token. An empty body
        // makes Scanner.next throw NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the controller rather than the activity, so tests can later pause, resume or
     * recreate the same screen.
     */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Takes the next started Intent off the shadow's queue. It fails at once if the last action
     * launched nothing.
     */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Builds the row with no convertView, so it reflects the adapter's current data rather than a
     * view already on screen. This is why polling calls it again each time.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Exact 480x1600 measure specs followed by a layout pass, so list rows exist without a real
     * window.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field's text directly on the TextView.
     */
    private static void fill(Activity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    /**
     * Depth-first search that includes root. It returns the first TextView whose whole text equals
     * the given string, or null if none matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Same depth-first walk as withText, but matches on view type. It returns the first instance
     * found, root included, or null.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
