/*
 * Drives the billing screens end to end against the stub server. It covers the credit status on
 * the bill list, unsettled waybills and the withdrawal route each user gets, and the three
 * withdrawal forms with their checks and posted ids. It also covers the ledger with its detail
 * screens and the forthcoming statements. Replies are JSON built by small string helpers, and each
 * test registers them with server.reply before building the activity, because the screens ask
 * while they are created. Paths with no reply drive the failure branches, which show the toast
 * "not found".
 */
package com.ralritor.dd.ralritor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.activity.BillListActivity;
import com.ralritor.dd.ralritor.activity.BillWithCreditActivity;
import com.ralritor.dd.ralritor.activity.BillingActivity;
import com.ralritor.dd.ralritor.activity.DetailedActivity;
import com.ralritor.dd.ralritor.activity.DetailsChargesActivity;
import com.ralritor.dd.ralritor.activity.FinancialServicesActivity;
import com.ralritor.dd.ralritor.activity.ForthcomingSettlementActivity;
import com.ralritor.dd.ralritor.activity.LedgerActivity;
import com.ralritor.dd.ralritor.activity.NoBillActivity;
import com.ralritor.dd.ralritor.activity.NoBillWithCreditActivity;
import com.ralritor.dd.ralritor.activity.NoBillWithdrawalsActivity;
import com.ralritor.dd.ralritor.activity.PDFActivity;
import com.ralritor.dd.ralritor.entity.NoBill;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends AppTestCase {

    /**
     * Product terms shared by the credit and no-credit forms: loan limits of 100 and 1000, a
     * balancePayment_rate of 50, an agreement link and a rate of 0.1 per month. With these values
     * the forms show 0.10%/月 and a range that ends at 500.00.
     */
    private static final String CONTENT = "{\"loan_limit_min\":100,\"loan_limit_max\":1000,\"balancePayment_rate\":50,"
            + "\"financial_services_agreement\":\"http://pdf/a.pdf\",\"loan_rate\":{\"value\":0.1,\"unit\":\"month\"}}";
    /**
     * The unsettled-statement path, used both for the reply and to spot the reload after a
     * withdrawal.
     */
    private static final String UNSETTLED = "/v3/api/statement/actions/unsettledStatement";

    /**
     * Builds one waybill row as JSON. The code is always YD- plus the id, and a null contract
     * leaves out factoringContract.
     */
    private static String row(String id, String plate, String account, String contract, double price) {
        return "{\"id\":\"" + id + "\",\"code\":\"YD-" + id + "\",\"account_status\":\"" + account + "\",\"billing_at\":\"2017-06-01\","
                + "\"agreement_price\":" + price + ",\"car\":{\"plate\":\"" + plate + "\"}"
                + (contract == null ? "" : ",\"factoringContract\":{\"code\":\"" + contract + "\"}") + "}";
    }

    /**
     * Two day groups. The first holds w1 (plate 沪A1, 300) and w2 (plate 沪A2, 50), both
     * wait_billing_date. The second holds w3 (沪A1, contract BL-1, 80), w4 (沪A1,
     * wait_settle_accounts, 70) and w5 (沪A1, wait_billing_date, 400).
     */
    private static final String UNSETTLED_REPLY = "{\"type\":\"success\",\"data\":{\"waybills\":["
            + "{\"date\":\"2017-06-01T02:00:00Z\",\"rows\":[" + row("w1", "沪A1", "wait_billing_date", null, 300) + ","
            + row("w2", "沪A2", "wait_billing_date", null, 50) + "]},"
            + "{\"date\":\"2017-06-02T02:00:00Z\",\"rows\":[" + row("w3", "沪A1", "wait_billing_date", "BL-1", 80) + ","
            + row("w4", "沪A1", "wait_settle_accounts", null, 70) + "," + row("w5", "沪A1", "wait_billing_date", null, 400) + "]}]}}";

    /**
     * The title bar is a NavigationBarFragment in the platform fragment manager, not the support
     * one. Its left button is clicked directly, with no idling afterwards.
     */
    private static void clickTitleLeft(Activity activity, int container) {
        ((NavigationBarFragment) activity.getFragmentManager().findFragmentById(container))
                .getView().findViewById(R.id.btn_left).performClick();
    }

    @Test
    public void theBillListOpensItsScreensWithTheCreditStatus() throws Exception {
        signIn(DRIVER);
        // The bill list passes this status on to the billing screen as its status extra.
        server.reply("GET", "/v3/api/creditextension/status", "{\"type\":\"success\",\"data\":{\"status\":\"approved_audit\"}}");
        BillListActivity activity = Robolectric.buildActivity(BillListActivity.class).setup().get();
        awaitRequest("/v3/api/creditextension/status");
        // A condition that is already true just idles the main looper once, which runs the status
        // reply's work on the screen.
        await(() -> true);
        // Once the reply has run, call_company_title has the login_text colour as its background.
        assertEquals(activity.getResources().getColor(R.color.login_text),
                ((ColorDrawable) activity.findViewById(R.id.call_company_title).getBackground()).getColor());
        click(activity, R.id.layout_settlement);
        // started() pops intents in order, so each click is checked against the intent it started.
        Intent billing = started(activity);
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals("approved_audit", billing.getStringExtra("status"));
        click(activity, R.id.layout_not_yet_due);
        assertEquals(NoBillActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.forthcoming_settlement);
        assertEquals(ForthcomingSettlementActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Signs in the given user, serves the unsettled reply and opens the list with the status
     * extra. It returns once both day groups are in the adapter.
     */
    private NoBillActivity noBill(String user, String status) throws Exception {
        signIn(user);
        server.reply("GET", UNSETTLED, UNSETTLED_REPLY);
        NoBillActivity activity = Robolectric.buildActivity(NoBillActivity.class,
                new Intent().putExtra("status", status)).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.bill_list);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return activity;
    }

    /**
     * Builds a fresh child row from the adapter, with no convert view.
     */
    private static View child(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> rows(Intent intent) {
        // The picked rows travel in the data extra as a serialized ArrayList of the same row type.
        return (ArrayList<NoBill.DataBean.WaybillsBean.RowsBean>) intent.getSerializableExtra("data");
    }

    @Test
    public void unsettledWaybillsAreGroupedByDayAndWithdrawCollectsThePlatesWaitingRows() throws Exception {
        NoBillActivity activity = noBill(DRIVER, "approved_audit");
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.bill_list);
        // The header is compared with the output of the same formatter, not with a fixed string.
        assertEquals(TimeUtils.changeDate_2("2017-06-01T02:00:00Z"),
                text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.bill_date));
        // Group 1, row 0 is w3, which has contract BL-1. Its code line shows the contract code and
        // its withdraw button is hidden.
        View contracted = child(list, 1, 0);
        assertEquals("BL-1", text(contracted, R.id.code));
        assertEquals(View.GONE, contracted.findViewById(R.id.withdrawals).getVisibility());

        // Withdrawing from w1 collects the rows with the same plate that are wait_billing_date and
        // have no contract, which gives w1 and w5. w2 has another plate, w3 has a contract and w4
        // has another status.
        child(list, 0, 0).findViewById(R.id.withdrawals).performClick();
        // The form is started for a result, so the list can reload when the form closes.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NoBillWithdrawalsActivity.class.getName(), next.intent.getComponent().getClassName());
        ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> picked = rows(next.intent);
        assertEquals(2, picked.size());
        assertEquals("w1", picked.get(0).getId());
        assertEquals("w5", picked.get(1).getId());

        int before = server.requests().size();
        // A result code of 1 from the form makes the list ask for the unsettled statement again,
        // with exactly one new request.
        shadowOf(activity).receiveResult(next.intent, 1, new Intent());
        await(() -> server.requests().size() == before + 1);
        assertEquals(UNSETTLED, server.requests().get(before).path);
    }

    @Test
    public void withdrawGoesByTheUsersCredit() throws Exception {
        // A user flagged withoutCredit goes to the no-credit form whatever the status. Only w2 is
        // picked, because no other row has plate 沪A2.
        NoBillActivity without = noBill("{\"id\":\"u5\",\"withoutCredit\":true}", "other");
        ExpandableListView list = (ExpandableListView) without.findViewById(R.id.bill_list);
        child(list, 0, 1).findViewById(R.id.withdrawals).performClick();
        Intent next = shadowOf(without).getNextStartedActivityForResult().intent;
        assertEquals(NoBillWithCreditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w2", rows(next).get(0).getId());

        // With credit status waiting, the financial services screen opens instead. With
        // approved_audit, as in the test above, the credit form opens.
        NoBillActivity waiting = noBill(DRIVER, "waiting");
        ExpandableListView other = (ExpandableListView) waiting.findViewById(R.id.bill_list);
        child(other, 0, 0).findViewById(R.id.withdrawals).performClick();
        assertEquals(FinancialServicesActivity.class.getName(),
                shadowOf(waiting).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Group 0 of the unsettled reply, w1 (300) then w2 (50), parsed with fastjson into the type
     * the forms read from the data extra.
     */
    private static ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> waybills() {
        NoBill noBill = com.alibaba.fastjson.JSON.parseObject(UNSETTLED_REPLY, NoBill.class);
        ArrayList<NoBill.DataBean.WaybillsBean.RowsBean> rows = new ArrayList<>(noBill.getData().getWaybills().get(0).getRows());
        return rows;
    }

    /**
     * Opens the product picker from its field and clicks an item of the latest dialog.
     */
    private static void pick(Activity activity, int which) {
        click(activity, R.id.retainage_financeal_product);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
    }

    /**
     * Builds the row at the position and clicks it as a list item. Clicking the same row again
     * removes its tick, as the later tick(activity, 0) calls show.
     */
    private static void tick(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.retainage_list);
        View row = row(list, position);
        list.performItemClick(row, position, position);
    }

    @Test
    public void creditWithdrawalChecksInOrderThenPostsTheTickedIds() throws Exception {
        // One applied credit extension with 300 available out of 1000, on the CONTENT terms.
        server.reply("GET", "/v3/api/creditextension/appliedCreditExtensions", "{\"type\":\"success\",\"data\":[{\"id\":\"ce1\","
                + "\"credit_limit\":1000,\"available_credit_limit\":300,\"factoring\":{\"name\":\"尾款保理\",\"content\":" + CONTENT + "}}]}");
        server.reply("POST", "/v3/api/statement/actions/withdrawals/unsettledStatement", "{\"type\":\"success\"}");
        NoBillWithdrawalsActivity activity = Robolectric.buildActivity(NoBillWithdrawalsActivity.class,
                new Intent().putExtra("data", waybills())).setup().get();
        // Products load after creation, and the data field is set once their reply has run.
        await(() -> ReflectionHelpers.getField(activity, "data") != null);
        // The checks run in a fixed order, so the first commit fails on the missing product.
        click(activity, R.id.retainage_commit);
        assertEquals("请选择一款金融产品", toast());
        pick(activity, 0);
        // The rate and range come from CONTENT once a product is picked. On the credit form the
        // range starts at 0.
        assertEquals("0.10%/月", text(activity.getWindow().getDecorView(), R.id.retainage_interest_rate));
        assertEquals("0~500.00元", text(activity.getWindow().getDecorView(), R.id.agreement_quota));
        click(activity, R.id.retainage_commit);
        // The next check is that at least one waybill is ticked.
        assertEquals("请选择要申请的运单", toast());
        tick(activity, 0);
        tick(activity, 1);
        // Ticking both rows gives 300 + 50 = 350 as the subtotal.
        assertEquals("已选(2)", text(activity.getWindow().getDecorView(), R.id.select_count_all));
        assertEquals("小计：350.00", text(activity.getWindow().getDecorView(), R.id.retainage_subtotal));
        // The agreement box starts ticked. The first click clears it, so the commit fails on the
        // agreement, and the second click ticks it again.
        click(activity, R.id.checkbox);
        click(activity, R.id.retainage_commit);
        assertEquals("请您同意该协议", toast());
        click(activity, R.id.checkbox);
        // The agreement link opens the PDF screen with the product's agreement url.
        click(activity, R.id.agreement);
        Intent pdf = started(activity);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://pdf/a.pdf", pdf.getStringExtra("url"));
        // 350 is inside the 0 to 500 range but above the 300 available, so the amount check fails.
        click(activity, R.id.retainage_commit);
        assertEquals("请保证申请金额在放款范围之内且小于可用额度", toast());

        // Unticking w1 leaves 50, which fits both limits, so this time the form posts.
        tick(activity, 0);
        click(activity, R.id.retainage_commit);
        StubServer.Request sent = awaitRequest("/v3/api/statement/actions/withdrawals/unsettledStatement");
        // ids is a JSON array of the ticked waybill ids, and the credit extension id is sent
        // beside it.
        assertEquals("[\"w2\"]", sent.params.get("ids"));
        assertEquals("ce1", sent.params.get("creditExtension_id"));
        await(() -> activity.isFinishing());
        // On success the form finishes with result code 1, which the list uses to reload.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFailedWithdrawalSaysSoAndStays() throws Exception {
        // No reply is set for the withdrawal post, so the post fails with the toast "not found"
        // and the form stays open.
        server.reply("GET", "/v3/api/creditextension/appliedCreditExtensions", "{\"type\":\"success\",\"data\":[{\"id\":\"ce1\","
                + "\"credit_limit\":1000,\"available_credit_limit\":300,\"factoring\":{\"name\":\"尾款保理\",\"content\":" + CONTENT + "}}]}");
        NoBillWithdrawalsActivity activity = Robolectric.buildActivity(NoBillWithdrawalsActivity.class,
                new Intent().putExtra("data", waybills())).setup().get();
        await(() -> ReflectionHelpers.getField(activity, "data") != null);
        pick(activity, 0);
        // Only w2 (50) is ticked, which passes every check in the form, so the failure comes from
        // the server.
        tick(activity, 1);
        click(activity, R.id.retainage_commit);
        awaitRequest("/v3/api/statement/actions/withdrawals/unsettledStatement");
        await(() -> "not found".equals(toast()));
        assertFalse(activity.isFinishing());

        // The statement form also stays open when its first request, for statement s9, gets no
        // reply.
        BillWithCreditActivity credit = Robolectric.buildActivity(BillWithCreditActivity.class,
                new Intent().putExtra("id", "s9")).setup().get();
        awaitRequest("/v3/api/statement/s9/actions/withdrawals");
        await(() -> "not found".equals(toast()));
        assertFalse(credit.isFinishing());
    }

    @Test
    public void withdrawalWithoutCreditPicksAProductAndPostsWithinItsRange() throws Exception {
        // One product offered without credit, on the CONTENT terms.
        server.reply("GET", "/v3/api/creditextension/actions/withoutCredit", "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"fa1\",\"name\":\"运费贷\",\"content\":" + CONTENT + "}]}");
        server.reply("POST", "/v3/api/statement/actions/withdrawals/unsettledStatement", "{\"type\":\"success\"}");
        NoBillWithCreditActivity activity = Robolectric.buildActivity(NoBillWithCreditActivity.class,
                new Intent().putExtra("data", waybills())).setup().get();
        await(() -> ReflectionHelpers.getField(activity, "data") != null);
        pick(activity, 0);
        // The picked product's name fills the product field.
        assertEquals("运费贷", text(activity.getWindow().getDecorView(), R.id.retainage_financeal_product));
        // Without credit the range starts at loan_limit_min, which is 100.
        assertEquals("100.00~500.00元", text(activity.getWindow().getDecorView(), R.id.agreement_quota));
        tick(activity, 1);
        click(activity, R.id.retainage_commit);
        // w2 alone is 50, below the minimum of 100, so the range check fails.
        assertEquals("请保证申请金额在放款范围之内", toast());
        // Adding w1 gives 350, which is within 100 to 500.
        tick(activity, 0);
        click(activity, R.id.retainage_commit);
        StubServer.Request sent = awaitRequest("/v3/api/statement/actions/withdrawals/unsettledStatement");
        // ids keep the order of ticking, w2 before w1, and the product is sent as factoring_id.
        assertEquals("[\"w2\",\"w1\"]", sent.params.get("ids"));
        assertEquals("fa1", sent.params.get("factoring_id"));
        await(() -> activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aStatementWithdrawalListsItsWaybillsAndPostsThem() throws Exception {
        // Statement s1 has one unexpired waybill, n1, worth 200.
        server.reply("GET", "/v3/api/statement/s1/actions/withdrawals", "{\"type\":\"success\",\"data\":{\"no_expire_waybills\":["
                + "{\"id\":\"n1\",\"code\":\"YD-n1\",\"total_price\":200,\"billing_at\":\"2017-06-01\",\"car\":{\"plate\":\"沪A1\"}}]}}");
        server.reply("GET", "/v3/api/creditextension/actions/withoutCredit", "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"fa1\",\"name\":\"运费贷\",\"content\":" + CONTENT + "}]}");
        BillWithCreditActivity activity = Robolectric.buildActivity(BillWithCreditActivity.class,
                new Intent().putExtra("id", "s1")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.retainage_list);
        // Waits for both the waybill list and the products, which arrive through separate
        // requests.
        await(() -> list.getAdapter().getCount() == 1);
        await(() -> ReflectionHelpers.getField(activity, "data") != null);
        pick(activity, 0);
        // 200 fits the 100 to 500 range.
        tick(activity, 0);
        click(activity, R.id.retainage_commit);
        // The first post has no reply and fails, and the form stays open.
        awaitRequest("/v3/api/statement/actions/withdrawals/billingStatement");
        await(() -> "not found".equals(toast()));
        // With a reply set, the same form posts again and finishes.
        server.reply("POST", "/v3/api/statement/actions/withdrawals/billingStatement", "{\"type\":\"success\"}");
        click(activity, R.id.retainage_commit);
        await(() -> activity.isFinishing());
        StubServer.Request sent = server.last("/v3/api/statement/actions/withdrawals/billingStatement");
        // This form sends waybill_ids and statement_id instead of ids.
        assertEquals("[\"n1\"]", sent.params.get("waybill_ids"));
        assertEquals("s1", sent.params.get("statement_id"));
        assertEquals("fa1", sent.params.get("factoring_id"));
        await(() -> activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    /**
     * One side of an amount, payables or credits, with paid one above pending, so values from the
     * two tabs can be told apart.
     */
    private static String amount(String side, double pending) {
        return "{\"total\":{\"" + side + "\":{\"pending\":" + pending + ",\"paid\":" + (pending + 1) + "}}}";
    }

    /**
     * A ledger for one car, with the etc, fuel and service totals as credits and the other costs
     * as payables.
     */
    private static String ledger() {
        String adjust = "{\"payables\":{\"pending\":5,\"paid\":6}}";
        return "{\"type\":\"success\",\"data\":{\"code\":\"ZD-1\",\"statement_date\":\"2017-06-30\","
                + "\"cars_info\":[{\"id\":\"car1\",\"plate\":\"沪A1\",\"payables\":{\"additional_costs\":" + amount("payables", 10)
                + ",\"etc_total\":" + amount("credits", 20) + ",\"fuel_total\":" + amount("credits", 30)
                + ",\"prepaid_amount_total\":" + amount("payables", 40) + ",\"servicechages\":" + amount("credits", 50)
                + ",\"contract_costs\":{\"exclude_costs\":{\"adjustments\":" + adjust + "},\"remaining_agreement_price\":" + adjust + "},"
                + "\"finance\":{\"fee_total\":{\"credits\":{\"pending\":7}},\"loans\":{\"credits\":{\"pending\":8}}}}}]}}";
    }

    @Test
    public void theLedgerShowsItsHeaderAndTotalsOpenTheirDetails() throws Exception {
        server.reply("GET", "/v3/api/statement/s1", ledger());
        LedgerActivity activity = Robolectric.buildActivity(LedgerActivity.class,
                new Intent().putExtra("statement_id", "s1")).setup().get();
        // Waiting on the code means the whole bill has been drawn.
        await(() -> "ZD-1".equals(text(activity.getWindow().getDecorView(), R.id.bill_ledger_code)));
        assertEquals("沪A1", text(activity.getWindow().getDecorView(), R.id.bill_ledger_plate));
        assertEquals("2017.06.30", text(activity.getWindow().getDecorView(), R.id.bill_ledger_date));
        // The first tab is the pending one, so the etc card total shows its pending credits, 20,
        // and not the paid 21.
        assertEquals("待结算", ((TabLayout) activity.findViewById(R.id.ledger_tab)).getTabAt(0).getText().toString());
        assertEquals("20.00", text(activity.getWindow().getDecorView(), R.id.etccard_total));

        // Freight opens the charges screen with type freight, the car's id in card_id and the
        // freight total.
        click(activity, R.id.freight_layout);
        Intent freight = started(activity);
        assertEquals(DetailsChargesActivity.class.getName(), freight.getComponent().getClassName());
        assertEquals("freight", freight.getStringExtra("type"));
        assertEquals("car1", freight.getStringExtra("card_id"));
        assertEquals("5.00", freight.getStringExtra("total"));
        // ETC opens the detailed screen with type etc instead.
        click(activity, R.id.etc_layout);
        Intent etc = started(activity);
        assertEquals(DetailedActivity.class.getName(), etc.getComponent().getClassName());
        assertEquals("etc", etc.getStringExtra("type"));
        click(activity, R.id.carrier_order_title_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLedgerTakesNoTapBeforeItsBillAndNoReplyAfterItsPageIsGone() throws Exception {
        // There is no reply for s1, so the ledger never gets its bill.
        LedgerActivity failed = Robolectric.buildActivity(LedgerActivity.class,
                new Intent().putExtra("statement_id", "s1")).setup().get();
        awaitRequest("/v3/api/statement/s1");
        await(() -> "not found".equals(toast()));
        // This tap, before any bill has loaded, must start nothing.
        click(failed, R.id.freight_layout);
        ((ViewPager) failed.findViewById(R.id.ledger_pager)).setCurrentItem(1);
        // Idling lets the move to page 1 create the paid page, the second fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment paid = failed.getSupportFragmentManager().getFragments().get(1);
        paid.getView().findViewById(R.id.freight_layout).performClick();
        // Null means neither tap started a screen, since started() would have returned the first
        // intent either tap started.
        assertNull(started(failed));

        server.reply("GET", "/v3/api/statement/s2", ledger());
        LedgerActivity gone = Robolectric.buildActivity(LedgerActivity.class,
                new Intent().putExtra("statement_id", "s2")).setup().get();
        FragmentManager manager = gone.getSupportFragmentManager();
        List<Fragment> pages = new ArrayList<>(manager.getFragments());
        // For s2, each page is remade and its view removed before its reply is handled, and the
        // activity must stay up.
        replyAfterViewGone(manager, pages.get(0));
        replyAfterViewGone(manager, pages.get(1));
        assertFalse(gone.isFinishing());
    }

    /**
     * One charge with a price of 12.5 on plate 沪A1. The location is free text.
     */
    private static String charge(String code, String day, String location) {
        return "{\"code\":\"" + code + "\",\"occur_at\":\"" + day + "\",\"location\":\"" + location + "\",\"price\":12.5,\"plate\":\"沪A1\"}";
    }

    @Test
    public void detailsShowTheirSectionByDayAndPaidFreightShowsItsRoute() throws Exception {
        // F1 and F2 fall on the same day and F3 on another, so the list should show two day
        // groups.
        server.reply("GET", "/v3/api/statement/s1/details", "{\"type\":\"success\",\"data\":{\"freight_detail\":{\"freight_paid\":{\"rows\":["
                + charge("F1", "2017-06-01T08:00:00Z", "上海-杭州") + "," + charge("F2", "2017-06-01T09:00:00Z", "上海-苏州") + ","
                + charge("F3", "2017-06-03T08:00:00Z", "上海") + "]}}}}");
        DetailsChargesActivity activity = Robolectric.buildActivity(DetailsChargesActivity.class, new Intent()
                .putExtra("statement_id", "s1").putExtra("card_id", "car1").putExtra("type", "freight_paid")
                .putExtra("title", "实际合约费用").putExtra("total", "37.50")).setup().get();
        // The car comes in through card_id and is sent as car_id.
        assertEquals("car1", awaitRequest("/v3/api/statement/s1/details").params.get("car_id"));
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.details_list);
        await(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        View first = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // A paid freight row shows its route, with the location split at the dash into start and
        // end.
        assertEquals(View.VISIBLE, first.findViewById(R.id.addr_layout).getVisibility());
        assertEquals("上海", text(first, R.id.start));
        assertEquals("杭州", text(first, R.id.end));
        // F3's location has no dash, so its end is empty.
        assertEquals("", text(list.getExpandableListAdapter().getChildView(1, 0, false, null, list), R.id.end));
    }

    @Test
    public void anEmptyDetailsSectionShowsTheEmptyView() throws Exception {
        // An empty rows list hides the list and shows the empty layout.
        server.reply("GET", "/v3/api/statement/s1/details", "{\"type\":\"success\",\"data\":{\"freight_detail\":{\"freight_pending\":{\"rows\":[]}}}}");
        DetailsChargesActivity activity = Robolectric.buildActivity(DetailsChargesActivity.class, new Intent()
                .putExtra("statement_id", "s1").putExtra("type", "freight")).setup().get();
        await(() -> activity.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.details_list).getVisibility());
    }

    @Test
    public void detailedCardsHaveTwoTabsAndBackCloses() throws Exception {
        // The reply has one stored-value row and an empty credit list.
        server.reply("GET", "/v3/api/statement/s1/details", "{\"type\":\"success\",\"data\":{\"etc_detail\":{\"paid_for_etc_value\":{\"rows\":["
                + charge("E1", "2017-06-01T08:00:00Z", "") + "]},\"paid_for_etc_credit\":{\"rows\":[]}}}}");
        DetailedActivity activity = Robolectric.buildActivity(DetailedActivity.class, new Intent()
                .putExtra("statement_id", "s1").putExtra("card_id", "car1").putExtra("type", "etc")
                .putExtra("title", "ETC").putExtra("total", "12.50")).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.detailed_tab);
        assertEquals("记账卡", tabs.getTabAt(0).getText().toString());
        assertEquals("储值卡", tabs.getTabAt(1).getText().toString());
        // The car comes in through card_id and is sent as car_id, as on the charges screen.
        assertEquals("car1", awaitRequest("/v3/api/statement/s1/details").params.get("car_id"));
        // Back is the left button of the title bar fragment.
        clickTitleLeft(activity, R.id.detailed_title);
        assertTrue(activity.isFinishing());

        server.reply("GET", "/v3/api/statement/s2/details", "{\"type\":\"success\",\"data\":{\"etc_detail\":{\"paid_for_etc_value\":{\"rows\":[]}}}}");
        DetailedActivity gone = Robolectric.buildActivity(DetailedActivity.class, new Intent()
                .putExtra("statement_id", "s2").putExtra("card_id", "car1").putExtra("type", "etc")).setup().get();
        FragmentManager manager = gone.getSupportFragmentManager();
        // The first page is remade and its view removed before its reply is handled. The test
        // passes as long as nothing throws.
        replyAfterViewGone(manager, manager.getFragments().get(0));
    }

    /**
     * A statement in wait_billing_date with one car. created_at decides its day group.
     */
    private static String statement(String id, String created, double paid) {
        return "{\"id\":\"" + id + "\",\"code\":\"ZD-" + id + "\",\"status\":\"wait_billing_date\",\"created_at\":\"" + created
                + "\",\"start_at\":\"2017-06-01\",\"end_at\":\"2017-06-30\",\"new_paid\":" + paid + ",\"new_spending\":-10,"
                + "\"cars_info\":[{\"id\":\"car1\",\"plate\":\"沪A1\",\"payables\":{}}]}";
    }

    @Test
    public void forthcomingStatementsAreGroupedByDayAndWithdrawOpensTheLedger() throws Exception {
        // s1 and s2 were created on the same day and s3 on another, which gives two groups.
        server.reply("GET", "/v3/api/statement", "{\"type\":\"success\",\"data\":[" + statement("s1", "2017-06-01T08:00:00Z", 100) + ","
                + statement("s2", "2017-06-01T09:00:00Z", 50) + "," + statement("s3", "2017-06-05T08:00:00Z", 20) + "]}");
        ForthcomingSettlementActivity activity = Robolectric.buildActivity(ForthcomingSettlementActivity.class).setup().get();
        StubServer.Request sent = awaitRequest("/v3/api/statement");
        // The list asks for statements from today to 365 days ahead, with owner subcontractor.
        assertEquals(TimeUtils.futureDateFormat1(0) + "," + TimeUtils.futureDateFormat1(365), sent.params.get("date_range"));
        assertEquals("subcontractor", sent.params.get("owner"));
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.bill_list);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // Child 1 of group 0 is s2. Its code line prefixes ZD-s2, and status wait_billing_date is
        // shown as the text checked below.
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("账单号：ZD-s2", text(child, R.id.code));
        assertEquals("待支付", text(child, R.id.state));
        // Its withdraw button opens the ledger for s2, passing the plate of the statement's first
        // car.
        child.findViewById(R.id.withdrawals).performClick();
        Intent ledger = started(activity);
        assertEquals(LedgerActivity.class.getName(), ledger.getComponent().getClassName());
        assertEquals("s2", ledger.getStringExtra("statement_id"));
        assertEquals("沪A1", ledger.getStringExtra("plate"));
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }
}
