/*
 * Exercises the construction screens end to end under Robolectric against the backend TestApp
 * starts, each test beginning at the node list of one customer. The system never opens screens
 * here: each tap leaves an intent in the shadow's queue, next checks its class and builds that
 * screen, and returnTo hands a finished child's result back by hand. List rows exist only after
 * row measures and lays out the RecyclerView. waitFor runs the main looper until network replies
 * have filled the screen.
 */
package appframe.com.jhomeinternal.construct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer;
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The construction jobs, from the node list of customer C1001, as a level-3 manager, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ConstructJobsTest {
    /**
     * Runs before each test. The manager level stored here decides which nodes the node list
     * shows, and level 4 gives none.
     */
    @Before
    public void logIn() {
        UserInfoUtil.saveUserId("101");
        UserInfoUtil.saveUserPhone("13800000001");
        UserInfoUtil.saveManager(3);
    }

    /**
     * setup runs the screen through create, start and resume; an unknown class becomes a test
     * failure.
     */
    private static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the given one started last, started with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked once and a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** Taps the list's row and starts the screen it opens. */
    private static <T extends Activity> T tap(Activity list, int id, int position, Class<T> expected) {
        row(list, id, position).performClick();
        return next(list, expected);
    }

    private static ConstructListActivity nodes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructListActivity.class).putExtra("custom_id", "C1001");
        return start(intent);
    }

    /**
     * With atLeast 0 this only waits for an adapter; assertTrue fails once waitFor gives up after
     * about ten seconds.
     */
    private static RecyclerView list(Activity a, int id, int atLeast) {
        RecyclerView rv = a.findViewById(id);
        assertTrue(TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast));
        return rv;
    }

    private static View row(Activity a, int id, int position) {
        // Asks for position + 1 items, so row 4 waits for at least 5.
        RecyclerView rv = list(a, id, position + 1);
        // RecyclerView binds holders only for rows inside its laid-out height. A fixed 1080×8000
        // px layout makes the wanted row's holder exist; a row beyond 8000 px would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Writes the field's text directly instead of going through any click on it.
     */
    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Answers the image picker the screen opened with one picked picture file. */
    private static void pick(Activity a) throws Exception {
        // Checks that the screen opened the image selector, then answers that same request with
        // one temporary .png path under selector_results.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesSelectorActivity.class.getName(), request.getComponent().getClassName());
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // receiveResult matches the request intent, so onActivityResult gets the request code the
        // screen used.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
    }

    /** Hands a finished child's result back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // Screens built one by one are not linked. After the child finishes, its result code and
        // intent are delivered to the parent by hand.
        assertTrue(TestApp.waitFor(child::isFinishing));
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void chooseInList(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lv = find((ViewGroup) dialog.getWindow().getDecorView());
        // Clicks the given row of the first list in the newest dialog, passing the position as the
        // id and no row view.
        lv.performItemClick(null, position, position);
    }

    /**
     * Searches depth first in child order. A subgroup that holds a list is searched again to
     * return it, and null means there is none.
     */
    private static ListView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof ListView) return (ListView) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    @Test
    public void nodeListPutsAcceptanceAndChangesFirstAndAnEmptyListAddsNeither() {
        ConstructListActivity a = nodes();
        RecyclerView rv = list(a, R.id.loadRefreshRecyclerView, 8);
        // Level 3 gets 8 nodes, with acceptance and change before the start order.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals("验收", text(row(a, R.id.loadRefreshRecyclerView, 0), R.id.item_name));
        assertEquals("变更", text(row(a, R.id.loadRefreshRecyclerView, 1), R.id.item_name));
        assertEquals("开工单", text(row(a, R.id.loadRefreshRecyclerView, 2), R.id.item_name));
        row(a, R.id.loadRefreshRecyclerView, 1).performClick();
        // The change node passes the customer id on to the screen it opens.
        assertEquals("C1001", shadowOf(a).getNextStartedActivity().getStringExtra("custom_id"));

        UserInfoUtil.saveManager(4); // a role with no nodes
        ConstructListActivity empty = nodes();
        // An empty reply shows the empty view instead of rows.
        assertTrue(TestApp.waitFor(() -> empty.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.loadRefreshRecyclerView)).getAdapter().getItemCount());
        UserInfoUtil.saveManager(3);
        click(empty, R.id.list_empty); // retry, now with nodes
        // The same screen's reload now brings all 8 nodes.
        assertEquals(8, list(empty, R.id.loadRefreshRecyclerView, 8).getAdapter().getItemCount());
    }

    @Test
    public void nodePhotosShowUploadAndOpenTheViewer() throws Exception {
        ConstructListActivity a = nodes();
        // Row 4 is the photo node, which already holds at least two photos.
        ConstructPhotoActivity photos = tap(a, R.id.loadRefreshRecyclerView, 4, ConstructPhotoActivity.class);
        int before = list(photos, R.id.folder_recyclerview, 2).getAdapter().getItemCount();
        click(photos, R.id.iv_add);
        pick(photos);
        // One picked file adds exactly one photo once its upload reply arrives.
        assertTrue(TestApp.waitFor(() -> list(photos, R.id.folder_recyclerview, 0).getAdapter().getItemCount() == before + 1));

        // A fresh screen from the same intent shows the backend kept the photo, not only the
        // adapter.
        ConstructPhotoActivity again = start(photos.getIntent());
        assertTrue(TestApp.waitFor(() -> list(again, R.id.folder_recyclerview, 0).getAdapter().getItemCount() == before + 1));
        row(again, R.id.folder_recyclerview, before).performClick();
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(ShowBigImageContainer.class.getName(), viewer.getComponent().getClassName());
        // The new photo comes last, at index before, and the viewer opens at that index with its
        // uploaded URL.
        assertEquals(before, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getStringArrayListExtra("list").get(before).contains("/uploads/"));
    }

    @Test
    public void acceptanceUploadShowsTheNewPhotoInTheDetail() throws Exception {
        ConstructListActivity a = nodes();
        // Row 0 opens the acceptance list; its second row is the 中期验收 acceptance.
        CheckActivity checks = tap(a, R.id.loadRefreshRecyclerView, 0, CheckActivity.class);
        assertEquals("中期验收", text(row(checks, R.id.folder_recyclerview, 1), R.id.item_name));
        CheckInfoActivity info = tap(checks, R.id.folder_recyclerview, 1, CheckInfoActivity.class);
        assertEquals("中期验收", text(info.getWindow().getDecorView(), R.id.acceptance_name));
        assertEquals("否", text(info.getWindow().getDecorView(), R.id.acceptance_is_end));
        row(info, R.id.folder_recyclerview, 0).performClick(); // the viewer before the upload
        assertEquals(1, shadowOf(info).getNextStartedActivity().getStringArrayListExtra("list").size());
        click(info, R.id.iv_add);
        KgdDelayCheckCommitActivity commit = next(info, KgdDelayCheckCommitActivity.class);
        // The detail reuses the commit screen with ysType 2. There, the start field holds a date
        // and the complete field holds the remark.
        assertEquals(2, commit.getIntent().getIntExtra("ysType", 0));
        set(commit, R.id.start_time, "2026-05-16");
        click(commit, R.id.submit);
        // A date alone is refused, because the remark is required.
        assertEquals("备注！", ShadowToast.getTextOfLatestToast());
        set(commit, R.id.complete_time, "验收合格");
        click(commit, R.id.image_drawee);
        pick(commit);
        click(commit, R.id.submit);
        returnTo(info, commit);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        row(info, R.id.folder_recyclerview, 0).performClick();
        String url = shadowOf(info).getNextStartedActivity().getStringArrayListExtra("list").get(0);
        // The upload now heads the viewer list, at index 0.
        assertTrue(url.contains("/uploads/"));

        CheckInfoActivity reloaded = tap(start(checks.getIntent()), R.id.folder_recyclerview, 1, CheckInfoActivity.class);
        // A fresh load shows the acceptance marked as ended after the upload.
        assertEquals("是", text(reloaded.getWindow().getDecorView(), R.id.acceptance_is_end));
    }

    @Test
    public void startOrderShowsAndAnUploadReplacesIt() throws Exception {
        ConstructListActivity a = nodes();
        KgdDelayActivity kgd = tap(a, R.id.loadRefreshRecyclerView, 2, KgdDelayActivity.class);
        // The unreviewed start order waits for its reply and shows the add button.
        assertTrue(TestApp.waitFor(() -> text(kgd.getWindow().getDecorView(), R.id.audit_status).equals("未审核")));
        assertEquals(View.VISIBLE, kgd.findViewById(R.id.iv_add).getVisibility());
        click(kgd, R.id.iv_add);
        KgdDelayCheckCommitActivity commit = next(kgd, KgdDelayCheckCommitActivity.class);
        set(commit, R.id.start_time, "2026-03-09");
        // Checks run in order: the end date, then the picture, then the server's rule that the end
        // may not come before the start.
        click(commit, R.id.submit);
        assertEquals("请输入竣工日期！", ShadowToast.getTextOfLatestToast());
        set(commit, R.id.complete_time, "2026-02-01");
        click(commit, R.id.submit);
        assertEquals("请添加图片！", ShadowToast.getTextOfLatestToast());
        click(commit, R.id.image_drawee);
        pick(commit);
        click(commit, R.id.submit); // the server refuses an end before the start
        assertTrue(TestApp.waitFor(() -> "竣工日期不能早于开工日期".equals(ShadowToast.getTextOfLatestToast())));
        // A server refusal shows its message and keeps the form open for another try.
        assertFalse(commit.isFinishing());
        set(commit, R.id.complete_time, "2026-07-20");
        click(commit, R.id.submit);
        returnTo(kgd, commit);
        // Back on the order screen, the dates from the accepted submit are shown.
        assertTrue(TestApp.waitFor(() -> text(kgd.getWindow().getDecorView(), R.id.start_time).equals("2026-03-09")));
        assertEquals("2026-07-20", text(kgd.getWindow().getDecorView(), R.id.complete_time));
        click(kgd, R.id.kgd_image); // the viewer holds the revised order's picture only
        ArrayList<String> pictures = shadowOf(kgd).getNextStartedActivity().getStringArrayListExtra("list");
        assertEquals(1, pictures.size());
        assertTrue(pictures.get(0).contains("/uploads/"));
    }

    @Test
    public void delayOrdersListViewAndUpload() throws Exception {
        ConstructListActivity a = nodes();
        DelayListActivity delays = tap(a, R.id.loadRefreshRecyclerView, 3, DelayListActivity.class);
        int before = list(delays, R.id.loadRefreshRecyclerView, 1).getAdapter().getItemCount();
        KgdDelayActivity one = tap(delays, R.id.loadRefreshRecyclerView, 0, KgdDelayActivity.class);
        // An existing delay order shows its actual start time and, unlike the unreviewed start
        // order, no add button.
        assertEquals("实际开工时间", text(one.getWindow().getDecorView(), R.id.start_time_name));
        assertEquals("2026-03-01", text(one.getWindow().getDecorView(), R.id.start_time));
        assertEquals(View.GONE, one.findViewById(R.id.iv_add).getVisibility());

        click(delays, R.id.iv_add);
        KgdDelayCheckCommitActivity commit = next(delays, KgdDelayCheckCommitActivity.class);
        // An empty form fails on the day count first, then on the picture.
        click(commit, R.id.submit);
        assertEquals("请输入延期天数!", ShadowToast.getTextOfLatestToast());
        set(commit, R.id.start_time, "5");
        click(commit, R.id.submit);
        assertEquals("请添加延期图片！", ShadowToast.getTextOfLatestToast());
        click(commit, R.id.image_drawee);
        pick(commit);
        click(commit, R.id.submit);
        returnTo(delays, commit); // the list reloads

        assertEquals(before + 1, list(delays, R.id.loadRefreshRecyclerView, before + 1).getAdapter().getItemCount());
        KgdDelayActivity newest = tap(delays, R.id.loadRefreshRecyclerView, 0, KgdDelayActivity.class);
        // The newest order is listed first and names the 5 days entered.
        assertEquals("延期5天", text(newest.getWindow().getDecorView(), R.id.apply_type));
    }

    /**
     * kind is the row in the change kinds list: 0 opens 工程变更 and 1 opens the main material
     * changes, as the titles checked below show.
     */
    private static ChangeActivity changes(int kind) {
        ConstructListActivity a = nodes();
        ChangeListActivity kinds = tap(a, R.id.loadRefreshRecyclerView, 1, ChangeListActivity.class);
        row(kinds, R.id.folder_recyclerview, kind).performClick();
        return next(kinds, ChangeActivity.class);
    }

    @Test
    public void changeSubmitChecksItsFormAndReloadsTheList() throws Exception {
        // While the list path is refused with no message, opening the list and letting the reply
        // arrive must not crash the app; settle fails otherwise.
        TestApp.refusedWithoutMessage("5b8ce45f541aa.html", () -> {
            changes(0);
            TestApp.settle();
        });
        ChangeActivity list = changes(0);
        assertEquals("工程变更", text(list.getWindow().getDecorView(), R.id.basic_title));
        int before = list(list, R.id.loadRefreshRecyclerView, 1).getAdapter().getItemCount();
        click(list, R.id.iv_add);
        ChangeCommitActivity commit = next(list, ChangeCommitActivity.class);
        click(commit, R.id.change_submit);
        // The stage is checked first. It is picked from a list dialog, where row 1 is "水电".
        assertEquals("请选择变更阶段！", ShadowToast.getTextOfLatestToast());
        click(commit, R.id.change_stage);
        chooseInList(1);
        assertEquals("水电", text(commit.getWindow().getDecorView(), R.id.change_stage));
        set(commit, R.id.change_time, "2026-05-20");
        click(commit, R.id.change_money);
        // The amount comes from an input dialog; confirming copies the typed 880 into the field.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dailog_text)).setText("880");
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals("880", text(commit.getWindow().getDecorView(), R.id.change_money));
        click(commit, R.id.change_submit);
        assertEquals("请添加图片！", ShadowToast.getTextOfLatestToast());
        row(commit, R.id.folder_recyclerview, 0).performClick(); // the add cell
        pick(commit);
        click(commit, R.id.change_submit);
        returnTo(list, commit);
        // The new change is appended at index before, and its amount shows two decimals: 880
        // becomes 880.00.
        assertEquals(before + 1, list(list, R.id.loadRefreshRecyclerView, before + 1).getAdapter().getItemCount());
        ChangeInfoActivity added = tap(list, R.id.loadRefreshRecyclerView, before, ChangeInfoActivity.class);
        assertEquals("水电", text(added.getWindow().getDecorView(), R.id.change_phase));
        assertEquals("880.00", text(added.getWindow().getDecorView(), R.id.change_amount));
    }

    @Test
    public void changeDetailShowsAndAddsPhotos() throws Exception {
        ChangeActivity list = changes(0);
        ChangeInfoActivity info = tap(list, R.id.loadRefreshRecyclerView, 0, ChangeInfoActivity.class);
        assertEquals("350.00", text(info.getWindow().getDecorView(), R.id.change_amount));
        assertEquals("工程变更详情", text(info.getWindow().getDecorView(), R.id.change_item_name));
        // The list holds at least one photo plus the add cell, which is last here but first on the
        // commit form.
        int cells = list(info, R.id.folder_recyclerview, 2).getAdapter().getItemCount();
        row(info, R.id.folder_recyclerview, cells - 1).performClick(); // the add cell, last
        pick(info);
        assertTrue(TestApp.waitFor(() -> list(info, R.id.folder_recyclerview, 0).getAdapter().getItemCount() == cells + 1));
        // Adding a photo to an existing change saves it at once.
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // A reload from the list's intent shows the added photo was stored.
        ChangeInfoActivity reloaded = tap(start(list.getIntent()), R.id.loadRefreshRecyclerView, 0, ChangeInfoActivity.class);
        assertEquals(cells + 1, list(reloaded, R.id.folder_recyclerview, 0).getAdapter().getItemCount());
    }

    @Test
    public void materialChangeItemsListAddAndViewOne() throws Exception {
        ChangeActivity list = changes(1);
        ChangeInfoActivity info = tap(list, R.id.loadRefreshRecyclerView, 0, ChangeInfoActivity.class);
        click(info, R.id.change_item_name);
        // On a main material change, the item name opens the list of its items.
        ChangeDetailInfoActivity items = next(info, ChangeDetailInfoActivity.class);
        assertEquals("主材变更列表", text(items.getWindow().getDecorView(), R.id.basic_title));
        int before = list(items, R.id.loadRefreshRecyclerView, 1).getAdapter().getItemCount();

        ChangeDetialInfoSingleActivity one = tap(items, R.id.loadRefreshRecyclerView, 0, ChangeDetialInfoSingleActivity.class);
        assertEquals("马可波罗", text(one.getWindow().getDecorView(), R.id.change_par_one));
        // The fifth field's row shows for this item and holds its quantity of 32.
        assertEquals(View.VISIBLE, one.findViewById(R.id.rl_five).getVisibility());
        assertEquals("32", text(one.getWindow().getDecorView(), R.id.change_par_five));

        click(items, R.id.iv_add);
        ChangeDetailInfoCommitActivity commit = next(items, ChangeDetailInfoCommitActivity.class);
        set(commit, R.id.change_par_one, "东鹏");
        set(commit, R.id.change_par_two, "YF-600");
        set(commit, R.id.change_par_three, "卫生间墙砖");
        set(commit, R.id.change_par_four, "平方米");
        set(commit, R.id.change_par_six, "55");
        click(commit, R.id.submit);
        // Every field except the fifth is filled, so the quantity check fails.
        assertEquals("请输入数量！", ShadowToast.getTextOfLatestToast());
        set(commit, R.id.change_par_five, "18");
        TestApp.refusedWithoutMessage("5b8cfb279dd32.html", () -> {
            click(commit, R.id.submit);
            TestApp.settle();
            // A refusal with no message keeps the form open.
            assertFalse(commit.isFinishing());
        });
        click(commit, R.id.submit);
        returnTo(items, commit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list(items, R.id.loadRefreshRecyclerView, before + 1).getAdapter().getItemCount());
        // The added item comes last and shows the text entered in the third field.
        assertEquals("卫生间墙砖", text(row(items, R.id.loadRefreshRecyclerView, before), R.id.tv_content));
    }
}
