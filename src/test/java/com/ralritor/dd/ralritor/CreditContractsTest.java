/*
 * Robolectric tests for the credit-line list, the agreement list, and the amount account screen
 * whose ViewPager holds four contract-list fragments. Each fragment queries factoring contracts
 * with its own status condition. Lists are checked after the stub replies arrive, and paging is
 * driven through the PullToRefreshListView pullUp and pullDown calls. Further tests cover failed
 * pages, rebuilt views and replies that arrive after a page's view is gone. account() signs a user
 * in and registers both contract replies before building the screen, because the fragments ask as
 * soon as they are created.
 */
package com.ralritor.dd.ralritor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.activity.AgreementActivity;
import com.ralritor.dd.ralritor.activity.AmountAccountAcitivity;
import com.ralritor.dd.ralritor.activity.FinancialTestActivity;
import com.ralritor.dd.ralritor.activity.MyAgreementActivity;
import com.ralritor.dd.ralritor.activity.MyCreditActivity;
import com.ralritor.dd.ralritor.adapter.CarrierOrderAdapter;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.fragment.WaitEffectFragment;
import com.ralritor.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditContractsTest extends AppTestCase {

    /**
     * Factoring content shared by every credit line and agreement; its 1000 and 50000 limits and
     * its 0.05 daily rate produce the agreement terms line, and its "day" units are passed on as
     * "unit_1".
     */
    private static final String CONTENT = "{\"type\":\"oneTime\",\"loan_limit\":50000,\"loan_limit_min\":1000,\"loan_limit_max\":50000,"
            + "\"balancePayment_rate\":80,\"financial_services_agreement\":\"http://pdf/a.pdf\","
            + "\"loan_rate\":{\"value\":0.05,\"unit\":\"day\"},\"loan_term\":{\"value\":30,\"unit\":\"day\"}}";
    private static final String BY_CREDIT = "/v3/api/factoringcontracts/byCreditExtension";

    /**
     * Builds a success reply with one contract per code: id "f-" plus the code, status "created",
     * high risk, and waybill amounts 100.5 and 200 that add up to the shown 300.50. With no codes
     * the rows array is empty.
     */
    private static String contracts(String... codes) {
        StringBuilder rows = new StringBuilder();
        for (String code : codes) {
            // The comma is added only once a row has been written, so the array stays valid JSON.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":\"f-").append(code).append("\",\"code\":\"").append(code)
                    .append("\",\"status\":\"created\",\"sign_date\":\"2017-06-01\",\"high_risk\":true,\"cars\":[{\"plate\":\"沪A1\"}],")
                    .append("\"options\":{\"waybillInfo\":[{\"amount\":100.5},{\"amount\":200}]}}");
        }
        return "{\"type\":\"success\",\"data\":{\"rows\":[" + rows + "]}}";
    }

    @Test
    public void creditLinesOpenTheAccountOrTheTermsByStatus() throws Exception {
        // The three credit lines cover the three status branches: approved opens the account,
        // waiting opens the terms, and refused opens nothing.
        server.reply("GET", "/v3/api/creditextension/appliedCreditExtensions", "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"ce1\",\"status\":\"approved_audit\",\"credit_limit\":50000,\"available_credit_limit\":30000,"
                + "\"used_credit_limit\":20000,\"factoring\":{\"name\":\"尾款保理\",\"content\":" + CONTENT + "}},"
                + "{\"id\":\"ce2\",\"status\":\"waiting\",\"credit_limit\":0,\"factoring\":{\"name\":\"运费贷\",\"content\":" + CONTENT + "}},"
                + "{\"id\":\"ce3\",\"status\":\"refused_audit\",\"credit_limit\":0,\"factoring\":{\"name\":\"其他\",\"content\":" + CONTENT + "}}]}");
        MyCreditActivity activity = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.credit_list);
        await(() -> list.getAdapter().getCount() == 3);
        View first = row(list, 0);
        assertEquals("尾款保理", text(first, R.id.name));
        assertEquals("审批通过", text(first, R.id.type));

        list.performItemClick(first, 0, 0);
        Intent account = started(activity);
        assertEquals(AmountAccountAcitivity.class.getName(), account.getComponent().getClassName());
        assertEquals("ce1", account.getStringExtra("id"));
        // The available limit travels as a double, 30000.0, rather than as text.
        assertEquals(30000.0, account.getDoubleExtra("available", 0), 0);
        list.performItemClick(row(list, 1), 1, 1);
        Intent terms = started(activity);
        assertEquals(FinancialTestActivity.class.getName(), terms.getComponent().getClassName());
        // The terms screen gets its unit from the content; both units in CONTENT are "day".
        assertEquals("day", terms.getStringExtra("unit_1"));
        list.performItemClick(row(list, 2), 2, 2);
        // A refused credit line starts no activity at all.
        assertNull(started(activity));

        ((NavigationBarFragment) activity.getFragmentManager().findFragmentById(R.id.credit_title))
                .getView().findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCreditRequestToastsItsMessage() {
        // No reply is registered, and the screen toasts the message the stub returns for an
        // unknown path.
        Robolectric.buildActivity(MyCreditActivity.class).setup();
        await(() -> "not found".equals(toast()));
    }

    @Test
    public void agreementsListNameAndTermsAndOpenTheAccount() throws Exception {
        server.reply("GET", "/v3/api/creditextension/actions/withoutCredit", "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"fa1\",\"name\":\"尾款保理协议\",\"content\":" + CONTENT + "}]}");
        MyAgreementActivity activity = Robolectric.buildActivity(MyAgreementActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.agreement_list);
        await(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("尾款保理协议", text(row, R.id.agreement_item_name));
        // The rate gets "%" and a per-day suffix, and the limits get two decimals: 1000 shows as
        // "1000.00".
        assertEquals("费率：0.05%/天  额度：1000.00~50000.00元", text(row, R.id.agreement_item_terms));
        list.performItemClick(row, 0, 0);
        Intent account = started(activity);
        assertEquals(AmountAccountAcitivity.class.getName(), account.getComponent().getClassName());
        assertEquals("fa1", account.getStringExtra("id"));
    }

    /**
     * Signs in, then registers replies for both contract endpoints so that whichever the user's
     * kind asks will succeed. The screen is built with credit id ce1 and the three amounts.
     */
    private AmountAccountAcitivity account(String user) throws Exception {
        signIn(user);
        server.reply("GET", BY_CREDIT, contracts("C1"));
        server.reply("GET", "/v3/api/factoringcontracts/byFactoring", contracts("F1"));
        return Robolectric.buildActivity(AmountAccountAcitivity.class, new Intent().putExtra("id", "ce1")
                .putExtra("total", 50000.0).putExtra("available", 30000.0).putExtra("surplus", 20000.0)).setup().get();
    }

    /**
     * Takes the tab's fragment from the pager's adapter and searches its view, so that tab must
     * already have a view.
     */
    private static PullToRefreshListView contractList(Activity activity, int tab, int listId) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.amount_pager);
        Fragment fragment = ((CarrierOrderAdapter) pager.getAdapter()).getItem(tab);
        return (PullToRefreshListView) fragment.getView().findViewById(listId);
    }

    @Test
    public void theAccountShowsItsAmountsAndEachContractListAsksWithTheId() throws Exception {
        AmountAccountAcitivity activity = account(DRIVER);
        // The available amount is shown as the double's plain text, "30000.0".
        assertEquals("30000.0", text(activity.getWindow().getDecorView(), R.id.amount_available));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.amount_tab);
        assertEquals("待生效", tabs.getTabAt(0).getText().toString());
        assertEquals(4, tabs.getTabCount());
        StubServer.Request first = awaitRequest(BY_CREDIT);
        assertEquals("ce1", first.params.get("creditExtension_id"));
        assertEquals("payer", first.params.get("Identity"));
        // The condition joins a title clause and a status set with ";"; tab 0 asks for the
        // "created" and "pending_review" statuses.
        assertEquals("title,0,set,尾款保理协议;status,0,set,created,pending_review", first.params.get("condition"));
        PullToRefreshListView waiting = contractList(activity, 0, R.id.waiteffect_list);
        // One contract gives an adapter count of 2 because the refreshable list carries one extra
        // item ahead of the data, so the contract is row 1.
        await(() -> waiting.getRefreshableView().getAdapter().getCount() == 2);
        View row = row(waiting.getRefreshableView(), 1);
        assertEquals("协议编号：C1", text(row, R.id.billdata_code));
        assertEquals("300.50元", text(row, R.id.billdata_loan_amount));
        assertEquals("高风险", text(row, R.id.billdata_sign_risk));
        // The loading dialog is closed once the first page has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.amount_pager);
        String[] conditions = {"status,0,set,to_confirmed", "status,0,set,activated,finished,terminated,highrisk,released,pay_off",
                "status,0,set,canceled,refused,abolished,refused_guarantee"};
        // Switching to tab i makes that tab ask again with the same title clause and its own
        // status set, still for credit id ce1.
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i);
            String expected = "title,0,set,尾款保理协议;" + conditions[i - 1];
            await(() -> expected.equals(server.last(BY_CREDIT).params.get("condition")));
            assertEquals("ce1", server.last(BY_CREDIT).params.get("creditExtension_id"));
        }
    }

    @Test
    public void aUserWithoutCreditAsksByFactoring() throws Exception {
        // A user flagged withoutCredit asks the byFactoring endpoint, passing the screen's id as
        // factoring_id, and never asks byCreditExtension.
        account("{\"id\":\"u4\",\"withoutCredit\":true}");
        assertEquals("ce1", awaitRequest("/v3/api/factoringcontracts/byFactoring").params.get("factoring_id"));
        assertNull(server.last(BY_CREDIT));
    }

    @Test
    public void pullingUpAppendsThePageAndATapOpensTheContract() throws Exception {
        AmountAccountAcitivity activity = account(DRIVER);
        PullToRefreshListView waiting = contractList(activity, 0, R.id.waiteffect_list);
        await(() -> waiting.getRefreshableView().getAdapter().getCount() == 2);
        server.reply("GET", BY_CREDIT, contracts("C2"));
        // Pulling up asks for page 2 and appends its contract, so the count goes from 2 to 3.
        assertTrue(waiting.pullUp());
        await(() -> waiting.getRefreshableView().getAdapter().getCount() == 3);
        assertEquals("2", server.last(BY_CREDIT).params.get("page"));

        server.reply("GET", BY_CREDIT, contracts("C3"));
        // Ends the previous refresh so the next pull can start.
        waiting.onRefreshComplete();
        // Pulling down asks for page 1 again and replaces the list, so only C3 remains, at row 1.
        assertTrue(waiting.pullDown());
        await(() -> "1".equals(server.last(BY_CREDIT).params.get("page")));
        await(() -> waiting.getRefreshableView().getAdapter().getCount() == 2);
        assertEquals("协议编号：C3", text(row(waiting.getRefreshableView(), 1), R.id.billdata_code));

        waiting.getRefreshableView().performItemClick(row(waiting.getRefreshableView(), 1), 1, 1);
        // A tapped contract opens the agreement screen for a result, carrying the contract's id
        // and status.
        Intent contract = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AgreementActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("f-C3", contract.getStringExtra("id"));
        assertEquals("created", contract.getStringExtra("status"));
    }

    @Test
    public void anEmptyContractListShowsItsEmptyView() throws Exception {
        signIn(DRIVER);
        // An empty rows array; the screen is also built without any amount extras.
        server.reply("GET", BY_CREDIT, contracts());
        AmountAccountAcitivity activity = Robolectric.buildActivity(AmountAccountAcitivity.class,
                new Intent().putExtra("id", "ce1")).setup().get();
        awaitRequest(BY_CREDIT);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.amount_pager);
        View page = ((CarrierOrderAdapter) pager.getAdapter()).getItem(0).getView();
        // With no contracts the page shows its empty-state layout.
        await(() -> page.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the pager's fragment for the given tab, without reaching into its view.
     */
    private static Fragment contracts(Activity activity, int tab) {
        return ((CarrierOrderAdapter) ((ViewPager) activity.findViewById(R.id.amount_pager)).getAdapter()).getItem(tab);
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndAViewMadeAgainStartsAtPageOne() throws Exception {
        AmountAccountAcitivity activity = account(DRIVER);
        ((ViewPager) activity.findViewById(R.id.amount_pager)).setCurrentItem(1);
        PullToRefreshListView loans = contractList(activity, 1, R.id.waitloan_list);
        await(() -> loans.getRefreshableView().getAdapter().getCount() == 2);
        // Removing the stub's reply file makes the next page request fail, and the spinner must
        // still stop.
        new File(server.data(), "GET" + BY_CREDIT + ".json").delete();
        assertTrue(loans.pullUp());
        await(() -> !loans.isRefreshing());
        server.reply("GET", BY_CREDIT, contracts("C2"));
        assertTrue(loans.pullUp());
        await(() -> loans.getRefreshableView().getAdapter().getCount() == 3);
        // After the failure the next pull asks for page 2 again, so a failed page does not move
        // the page counter on.
        assertEquals("2", server.last(BY_CREDIT).params.get("page"));
        // Rebuilding the fragment's view starts the list again from page 1.
        remakeView(activity.getSupportFragmentManager(), contracts(activity, 1));
        await(() -> "1".equals(server.last(BY_CREDIT).params.get("page")));

        ((ViewPager) activity.findViewById(R.id.amount_pager)).setCurrentItem(2);
        PullToRefreshListView over = contractList(activity, 2, R.id.over_list);
        await(() -> over.getRefreshableView().getAdapter().getCount() == 2);
        // A reply of type "error" is the second kind of failure and must also stop the spinner.
        server.reply("GET", BY_CREDIT, "{\"type\":\"error\"}");
        assertTrue(over.pullUp());
        await(() -> !over.isRefreshing());
        int[] told = {0};
        over.getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        // Pulling down tells the adapter about a change once, right away, before any reply
        // arrives.
        assertTrue(over.pullDown());
        assertEquals(1, told[0]);
        await(() -> !over.isRefreshing());
        assertTrue(over.pullUp());
        // After that pull-down, pulling up asks for page 2, so the pull-down reset the counter to
        // page 1.
        await(() -> "2".equals(server.last(BY_CREDIT).params.get("page")));
    }

    @Test
    public void aReplyAfterTheContractPageIsGoneIsDropped() throws Exception {
        AmountAccountAcitivity activity = account(DRIVER);
        awaitRequest(BY_CREDIT);
        // Replies that arrive after the view of tab 0 or tab 1 is gone are ignored, and the screen
        // keeps running.
        replyAfterViewGone(activity.getSupportFragmentManager(), contracts(activity, 0));
        replyAfterViewGone(activity.getSupportFragmentManager(), contracts(activity, 1));
        assertFalse(activity.isFinishing());
    }
}
