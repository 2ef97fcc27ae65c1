/*
 * Robolectric tests for the customer C1003 screens that show building progress, payments and the
 * decoration offer, plus a few screens for customers C1004 and C9999 that lack data. Each test
 * opens a parent screen, taps a row and opens the child screen from the Intent the tap started, so
 * the child gets the parent's extras. It then checks texts, row counts, visibility and toasts. The
 * helpers wait on a condition through TestApp.waitFor. Two tests change shared data and put it
 * back: one edits a backend record, the other the stored email.
 */
package appframe.com.jhomeinternal.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.UserInfoUtil;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration.MyDecorationOfferActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration.SoftBasicPriceActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.PayInfoActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.PayListActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.PayTypeInfoActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.ReceivablesInfoActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress.ProgressActivty;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress.ProgressInfoActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Progress, payments and the decoration offer: each screen opened as the project hub opens it, for C1003. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPayOfferTest {
    /**
     * Runs before every test, so each test starts with the same saved user id, phone and manager
     * level in UserInfoUtil.
     */
    @Before
    public void logIn() {
        UserInfoUtil.saveUserId("101");
        UserInfoUtil.saveUserPhone("13800000001");
        UserInfoUtil.saveManager(3);
    }

    /**
     * Builds the Intent with only a "custom_id" extra and hands it to the Intent overload.
     */
    private static <T extends Activity> T open(Class<T> screen, String customId) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("custom_id", customId));
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views can be found and clicked at once.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns the Intent of the screen it started. */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing, which the tests check with assertNull.
        // Reading the Intent also removes it from the queue, so each tap sees only what its own
        // click started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A missing id fails the test with a NullPointerException, and a view that is not a TextView
     * fails it with a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the window's decor view, so the Activity overload uses the same lookup as
        // the View overload.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list's row at the position, after laying the list out. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // The fixed 1080 by 4000 pixel measure and layout give the list room to bind its rows.
        // findViewHolderForAdapterPosition only returns holders for laid-out rows; for a position
        // that did not fit it returns null, and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * True once the list exists, has an adapter and reports exactly count items, for example 3 for
     * the material stage's images.
     */
    private static boolean rows(Activity a, int listId, int count) {
        return TestApp.waitFor(() -> {
            RecyclerView list = a.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
    }

    /**
     * Only the latest toast is compared; a null text when no toast has shown simply gives false.
     */
    private static boolean toasted(String text) {
        return TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until tv_construction_return_state has text, so callers read stage states that are
     * filled in.
     */
    private static ProgressActivty stages() {
        ProgressActivty a = open(ProgressActivty.class, "C1003");
        assertTrue(TestApp.waitFor(() -> text(a, R.id.tv_construction_return_state).length() > 0));
        return a;
    }

    @Test
    public void progressStagesOpenADoneStageWithItsImagesAndKeepItsConfirmation() {
        ProgressActivty a = stages();
        assertEquals("已验收", text(a, R.id.tv_contract_state));
        assertEquals("已完成", text(a, R.id.tv_material_determination_state));
        assertEquals(0xFF1E90FF, ((TextView) a.findViewById(R.id.tv_construction_approach)).getCurrentTextColor());
        assertEquals("进行中", text(a, R.id.tv_hydropower_acceptance_state));
        // A stage still in progress starts no screen and shows the toast asserted next instead.
        assertNull(tap(a, R.id.rl_hydropower_acceptance));
        assertEquals("还未进行到当前步骤!", ShadowToast.getTextOfLatestToast());

        // Reuses the Intent the stage row started, so the info screen gets the same extras and
        // title the hub passed.
        ProgressInfoActivity info = open(ProgressInfoActivity.class, tap(a, R.id.rl_material_determination));
        assertEquals("选材确认", text(info, R.id.basic_title));
        assertTrue(rows(info, R.id.loadRefreshRecyclerView, 3));
        assertEquals(View.VISIBLE, info.findViewById(R.id.loadRefreshRecyclerView).getVisibility());
        info.findViewById(R.id.change_submit).performClick();
        assertTrue(toasted("确认成功！"));
        // A second progress screen reads the stages again, so the material stage now showing as
        // accepted proves the confirmation was stored.
        assertEquals("已验收", text(stages(), R.id.tv_material_determination_state));
    }

    @Test
    public void aStageTappedWithoutTheListOpensNothing() {
        // C9999 gets no stage list, so after settling, a tap on a stage row must start nothing.
        ProgressActivty unknown = open(ProgressActivty.class, "C9999");
        TestApp.settle();
        assertNull(tap(unknown, R.id.rl_contract_sign));
    }

    @Test
    public void confirmingAnAcceptedStageToastsAndSendsNothing() {
        ProgressInfoActivity info = open(ProgressInfoActivity.class, tap(stages(), R.id.rl_contract_sign));
        assertTrue(rows(info, R.id.loadRefreshRecyclerView, 2));
        info.findViewById(R.id.change_submit).performClick();
        assertEquals("您已验收当前进度,请不要重复验收!", ShadowToast.getTextOfLatestToast());
        // The wait dialog is not showing after the toast, which this test takes as no request
        // having begun.
        assertFalse(info.getWaitDialog().isShowing());
    }

    @Test
    public void paymentsDueReceivedAndTheRecordsOfOneType() {
        PayListActivity list = open(PayListActivity.class, "C1003");
        ReceivablesInfoActivity due = open(ReceivablesInfoActivity.class, tap(list, R.id.rl_receivables));
        assertTrue(TestApp.waitFor(() -> "10650.00".equals(text(due, R.id.retainage))));
        assertEquals("施工付款明细(合同总价：106500.00)", text(due, R.id.construction_payment_detail));
        assertEquals(View.GONE, due.findViewById(R.id.ll_is_show).getVisibility());

        PayInfoActivity got = open(PayInfoActivity.class, tap(list, R.id.rl_real_income));
        assertTrue(TestApp.waitFor(() -> "31950.00".equals(text(got, R.id.first_term_payment))));
        assertEquals("0.00", text(got, R.id.two_term_payment));
        assertEquals("9300.00", text(got, R.id.principal_money));
        // The same change amount appears unpadded here ("1280.5") but with two decimals in
        // change_price_all ("1280.50").
        assertEquals("1280.5", text(got, R.id.change_money));
        assertEquals("代购付款明细(总价：18600.00)", text(got, R.id.purchasing_price_all));
        assertEquals("变更付款明细(总价：1280.50)", text(got, R.id.change_price_all));

        // The first-term row passes paymentType "IN1", and the records screen then lists two
        // receipts of that type.
        Intent type = tap(got, R.id.rl_first_term_payment);
        assertEquals("IN1", type.getStringExtra("paymentType"));
        PayTypeInfoActivity records = open(PayTypeInfoActivity.class, type);
        assertTrue(rows(records, R.id.loadRefreshRecyclerView, 2));
        View first = row(records, R.id.loadRefreshRecyclerView, 0);
        assertEquals("R1003-03", text(first, R.id.receipt_number));
        assertEquals("20000", text(first, R.id.income_money));
        assertEquals("一期款", text(first, R.id.payment_type));

        // Removing the change total from C1004's plan and adding it back in finally keeps the
        // record unchanged for later tests, even when an assertion fails.
        JsonObject plan = TestApp.StandIn.backend.find("payment_plans", "custom_id", "C1004");
        JsonElement change = plan.remove("变更总价"); // no change amount recorded
        try {
            PayInfoActivity none = open(PayInfoActivity.class, "C1004");
            // With no change total recorded, the header shows 0.00.
            assertTrue(TestApp.waitFor(() -> "变更付款明细(总价：0.00)".equals(text(none, R.id.change_price_all))));
        } finally {
            plan.add("变更总价", change);
        }
    }

    @Test
    public void paymentRecordsShowTheEmptyViewAndOnFailureTheErrorView() {
        // IN3 has no records for C1003, so the empty view is expected.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), PayTypeInfoActivity.class)
                .putExtra("custom_id", "C1003").putExtra("paymentType", "IN3");
        PayTypeInfoActivity empty = open(PayTypeInfoActivity.class, none);
        assertTrue(TestApp.waitFor(() -> empty.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE));

        // putExtra replaces paymentType on the same Intent and keeps custom_id. The unknown type
        // "XX" brings the error view, the error toast and a hidden list.
        PayTypeInfoActivity failed = open(PayTypeInfoActivity.class, none.putExtra("paymentType", "XX"));
        assertTrue(TestApp.waitFor(() -> failed.findViewById(R.id.list_error).getVisibility() == View.VISIBLE));
        assertEquals("付款类型错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, failed.findViewById(R.id.loadRefreshRecyclerView).getVisibility());
    }

    @Test
    public void decorationOfferAmountsListsAndMaterialTab() {
        MyDecorationOfferActivity a = open(MyDecorationOfferActivity.class, "C1003");
        assertTrue(TestApp.waitFor(() -> text(a, R.id.tv_package_baseprice).length() > 0));
        // The offer amounts carry one decimal and a 元 suffix, unlike the two-decimal payment
        // amounts.
        assertEquals("57341.5元", text(a, R.id.tv_package_baseprice));
        assertEquals("6800.0元", text(a, R.id.tv_new_personalization));
        assertEquals("建筑面积：108.5㎡", text(a, R.id.tv_room_area));
        assertEquals(View.GONE, a.findViewById(R.id.background_decoration).getVisibility());

        // The soft-furnishing row has no data, so it starts no screen and toasts instead.
        assertNull(tap(a, R.id.rl_soft_charge));
        assertEquals("暂无数据记录！", ShadowToast.getTextOfLatestToast());

        SoftBasicPriceActivity extras = open(SoftBasicPriceActivity.class, tap(a, R.id.rl_new_personalization));
        assertEquals("新增个性化", text(extras, R.id.basic_title));
        assertTrue(rows(extras, R.id.folder_recyclerview, 2));
        assertEquals("阳台封窗", text(row(extras, R.id.folder_recyclerview, 0), R.id.item_name));

        SoftBasicPriceActivity base = open(SoftBasicPriceActivity.class, tap(a, R.id.rl_package_baseprice));
        assertEquals("厨卫升级", text(row(base, R.id.folder_recyclerview, 1), R.id.tv_project_name));

        // Switches to the materials tab, which loads four rows. The second row hides its room name
        // and size.
        a.findViewById(R.id.project_map).performClick();
        assertTrue(rows(a, R.id.loadRefreshRecyclerView, 4));
        View first = row(a, R.id.loadRefreshRecyclerView, 0);
        assertEquals("客厅", text(first, R.id.tv_house_name));
        assertEquals("品牌：东鹏", text(first, R.id.tv_material_num));
        assertEquals(View.GONE, row(a, R.id.loadRefreshRecyclerView, 1).findViewById(R.id.room_name_size).getVisibility());
    }

    @Test
    public void decorationOfferRowsWithoutAnOfferAndFailuresWithoutAMessage() {
        MyDecorationOfferActivity none = open(MyDecorationOfferActivity.class, "C1004"); // C1004 has no offer
        TestApp.settle();
        // C1004 has no offer, so the base-price row starts nothing and toasts that there is no
        // data.
        assertNull(tap(none, R.id.rl_package_baseprice));
        assertEquals("暂无数据记录！", ShadowToast.getTextOfLatestToast());
        // Runs the block inside two nested TestApp.refusedWithoutMessage calls, one for each named
        // path. The latest toast text is expected to be the empty string.
        TestApp.refusedWithoutMessage("5b568bfe7f140.html", () -> TestApp.refusedWithoutMessage("5b597c84da1f7.html", () -> {
            MyDecorationOfferActivity a = open(MyDecorationOfferActivity.class, "C1003");
            a.findViewById(R.id.project_map).performClick();
            TestApp.settle();
            assertEquals("", ShadowToast.getTextOfLatestToast());
        }));
    }

    /**
     * Opens the send dialog from the search icon and checks its title. It then clicks each given
     * checkbox id in turn and confirms. The dialog is returned so callers can check whether it
     * closed.
     */
    private static Dialog pick(MyDecorationOfferActivity a, int... boxes) {
        a.findViewById(R.id.iv_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("选择发送的内容", text(dialog.getWindow().getDecorView(), R.id.send_email_title));
        for (int box : boxes) dialog.findViewById(box).performClick();
        dialog.findViewById(R.id.send_email_confirm).performClick();
        return dialog;
    }

    @Test
    public void offerIsMailedToTheStoredAddressWithTheChosenContents() {
        // With an empty stored email, confirming toasts that an email must be set first, and the
        // dialog closes.
        UserInfoUtil.saveEmail("");
        Dialog dialog = pick(open(MyDecorationOfferActivity.class, "C1003"), R.id.send_email_offer);
        assertEquals("请先设置邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        UserInfoUtil.saveEmail("lina@example.com");
        pick(open(MyDecorationOfferActivity.class, "C1003"), R.id.send_email_offer, R.id.send_email_material);
        assertTrue(toasted("发送邮箱成功！"));
        JsonObject mail = null;
        // Keeps the last row of sent_emails, so mail is the most recent email. An empty table
        // leaves mail null, and the next line throws.
        for (JsonElement e : TestApp.StandIn.backend.table("sent_emails")) mail = e.getAsJsonObject();
        assertEquals("C1003", mail.get("customer_id").getAsString());
        assertEquals("lina@example.com", mail.get("email").getAsString());
        // The contents hold both ticked items, offer first and material list second.
        assertEquals("[\"装修报价\",\"主材清单\"]", mail.get("contents").toString());
    }
}
