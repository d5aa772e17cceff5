package com.ralritor.dd.ralritor;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.activity.OrdersActivity;
import com.ralritor.dd.ralritor.activity.ReceiveWaybillInfoActivity;
import com.ralritor.dd.ralritor.activity.ReceiveWaybillSearchActivity;
import com.ralritor.dd.ralritor.activity.RefuseTakeDelivery;
import com.ralritor.dd.ralritor.activity.SearchOrderActivity;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.activity.WaybillActivity;
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.fragment.VerificationFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersWaybillsTest extends AppTestCase {

    private static final String ORDERS = "/v3/aapi/sendOrders";

    private static String page(String code, String next) {
        return "{\"type\":\"success\",\"links\":{\"next\":" + next + "},\"data\":[{\"id\":\"id-" + code + "\",\"code\":\"" + code
                + "\",\"status\":\"wait_depart\",\"transport_type\":\"full\",\"start_at\":\"2017-06-01\","
                + "\"location_from\":{\"province\":\"上海市\",\"city\":\"上海市\"},\"location_to\":{\"province\":\"浙江省\",\"city\":\"杭州市\"}}]}";
    }

    private static PullToRefreshListView tab(OrdersActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.order_pager);
        Fragment fragment = ((OrderListAdapter) pager.getAdapter()).getItem(index);
        return (PullToRefreshListView) fragment.getView().findViewById(R.id.receive_waybill_list);
    }

    private OrdersActivity startOrders() throws Exception {
        server.reply("GET", ORDERS, page("W1", "\"/v3/aapi/sendOrders?page=2\""));
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        StubServer.Request first = awaitRequest(ORDERS);
        assertEquals("wait_depart,wait_pick_goods", first.params.get("status"));
        await(() -> tab(activity, 0).getRefreshableView().getAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void theFirstTabListsItsOrdersWithTheirStatusLabel() throws Exception {
        OrdersActivity activity = startOrders();
        StubServer.Request first = server.last(ORDERS);
        assertEquals("1", first.params.get("page"));
        assertEquals("20", first.params.get("limit"));
        assertEquals("status", first.params.get("sortby"));
        assertEquals("asc", first.params.get("order"));
        assertEquals(TimeUtils.futureFormatDate(-90) + "," + TimeUtils.futureFormatDate(0), first.params.get("date_range"));
        View row = row(tab(activity, 0).getRefreshableView(), 1);
        assertEquals("W1", text(row, R.id.carrier_code));
        assertEquals("待发车", text(row, R.id.carrier_order_item_type));
        assertEquals("上海市 上海市", text(row, R.id.carrier_start));
        assertEquals("整车", text(row, R.id.carrier_order_item_goodstype));

        ListView list = tab(activity, 0).getRefreshableView();
        list.performItemClick(row, 1, 1);
        Intent trip = started(activity);
        assertEquals(TripActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("id-W1", trip.getStringExtra("id"));
    }

    @Test
    public void pagingUpAppendsUntilTheLastPageThenOnlyPullDownReloads() throws Exception {
        OrdersActivity activity = startOrders();
        PullToRefreshListView list = tab(activity, 0);
        server.reply("GET", ORDERS, page("W2", "null"));
        assertTrue(list.pullUp());
        await(() -> list.getRefreshableView().getAdapter().getCount() == 3);
        assertEquals("2", server.last(ORDERS).params.get("page"));
        await(() -> "已经到最后了".equals(toast()));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        assertFalse(list.pullUp());

        server.reply("GET", ORDERS, page("W3", "\"/next\""));
        assertTrue(list.pullDown());
        await(() -> "1".equals(server.last(ORDERS).params.get("page")));
        await(() -> list.getRefreshableView().getAdapter().getCount() == 2);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        assertEquals("W3", text(row(list.getRefreshableView(), 1), R.id.carrier_code));
    }

    @Test
    public void aFailedPullStopsTheSpinnerAndTheNextPullAsksForTheSamePage() throws Exception {
        OrdersActivity activity = startOrders();
        PullToRefreshListView list = tab(activity, 0);
        new File(server.data(), "GET" + ORDERS + ".json").delete();
        assertTrue(list.pullUp());
        await(() -> !list.isRefreshing());
        server.reply("GET", ORDERS, page("W2", "\"/next\""));
        assertTrue(list.pullUp());
        await(() -> list.getRefreshableView().getAdapter().getCount() == 3);
        assertEquals("2", server.last(ORDERS).params.get("page"));

        int[] told = {0};
        list.getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        new File(server.data(), "GET" + ORDERS + ".json").delete();
        assertTrue(list.pullDown());
        assertEquals(1, told[0]);
        assertEquals(1, list.getRefreshableView().getAdapter().getCount());
        await(() -> !list.isRefreshing());
    }

    @Test
    public void aTabWhoseViewIsMadeAgainLoadsItsFirstPageAgain() throws Exception {
        OrdersActivity activity = startOrders();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.order_pager);
        server.reply("GET", ORDERS, page("W9", "\"/next\""));
        pager.setCurrentItem(3);
        await(() -> tab(activity, 3).getRefreshableView().getAdapter().getCount() == 2);
        remakeView(activity.getSupportFragmentManager(), ((OrderListAdapter) pager.getAdapter()).getItem(3));
        await(() -> tab(activity, 3).getRefreshableView().getAdapter() != null
                && tab(activity, 3).getRefreshableView().getAdapter().getCount() == 2);

        server.reply("GET", ORDERS, page("W8", "\"/next\"").replace("\"status\":\"wait_depart\",", ""));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerificationFragment verification = new VerificationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, verification).commitNow();
        verification.setUserVisibleHint(true);
        ListView rows = ((PullToRefreshListView) verification.getView().findViewById(R.id.receive_waybill_list)).getRefreshableView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("", text(row(rows, 1), R.id.carrier_order_item_type));
        remakeView(host.getSupportFragmentManager(), verification);
        ListView again = ((PullToRefreshListView) verification.getView().findViewById(R.id.receive_waybill_list)).getRefreshableView();
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
    }

    @Test
    public void eachTabAsksForItsOwnStatusesAndTheTitleButtonsWork() throws Exception {
        OrdersActivity activity = startOrders();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.order_pager);
        String[] statuses = {"on_the_way,wait_receipt,wait_affirm_receipt",
                "wait_verification,wait_affirm_verification,wait_reconciliation,wait_affirm_reconciliation,wait_settle_accounts,on_settle_accounts",
                "finish"};
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i);
            String expected = statuses[i - 1];
            await(() -> expected.equals(server.last(ORDERS).params.get("status")));
        }
        click(activity, R.id.order_btn_search);
        assertEquals(SearchOrderActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.carrier_order_title_left);
        assertTrue(activity.isFinishing());
    }

    private static String waybills(String company) {
        return "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"wb1\",\"code\":\"YD1\",\"created_at\":\"2017-06-01T08:00:00Z\",\"Car\":{\"plate\":\"沪A1\"},\"Orders\":[{}],"
                + "\"OriginalOrganization\":{\"name\":\"" + company + "\"},\"location_from\":\"{\\\"province\\\":\\\"上海市\\\",\\\"city\\\":\\\"上海市\\\"}\","
                + "\"location_to\":\"{\\\"province\\\":\\\"浙江省\\\",\\\"city\\\":\\\"杭州市\\\"}\"},"
                + "{\"id\":\"wb2\",\"code\":\"YD2\",\"created_at\":\"2017-06-03T08:00:00Z\",\"Car\":{\"plate\":\"沪A2\"},\"Orders\":[{},{}],"
                + "\"OriginalOrganization\":{\"name\":\"别家\"},\"location_from\":\"{}\",\"location_to\":\"{}\"}]}";
    }

    @Test
    public void waybillTabsListNewestFirstAndFilterByCompany() throws Exception {
        signIn(DRIVER);
        server.reply("GET", ORDERS, waybills("顺达车队"));
        server.reply("GET", "/v3/aapi/users/actions/alongsideOrg", "{\"type\":\"success\",\"data\":[{\"id\":\"org2\",\"name\":\"合作公司\"}]}");
        WaybillActivity activity = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        assertNull(awaitRequest(ORDERS).params.get("organization_id"));
        ListView under = (ListView) activity.findViewById(R.id.waybill_details_list);
        await(() -> under.getAdapter() != null && under.getAdapter().getCount() == 2);
        assertEquals("YD2", text(row(under, 0), R.id.item_receive_waybill_code));
        View own = row(under, 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.view).getVisibility());
        assertEquals("上海市  上海市", text(own, R.id.item_receive_waybill_startaddr));
        under.performItemClick(own, 1, 1);
        assertEquals("wb1", started(activity).getStringExtra("id"));

        click(activity, R.id.waybill_finish);
        await(() -> "finish".equals(server.last(ORDERS).params.get("status")));

        click(activity, R.id.waybill_search_edit);
        assertEquals("u1", awaitRequest("/v3/aapi/users/actions/alongsideOrg").params.get("uid"));
        ListView companies = (ListView) activity.findViewById(R.id.waybill_list);
        await(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        assertEquals("顺达车队", ((TextView) row(companies, 0)).getText().toString());
        companies.performItemClick(row(companies, 1), 1, 1);
        await(() -> "org2".equals(server.last(ORDERS).params.get("organization_id")));
        assertEquals("finish", server.last(ORDERS).params.get("status"));
        assertEquals("合作公司", ((TextView) activity.findViewById(R.id.waybill_search_edit)).getText().toString());

        int before = server.requests().size();
        click(activity, R.id.waybill_search_clear);
        await(() -> server.requests().size() > before);
        assertNull(server.last(ORDERS).params.get("organization_id"));
    }

    @Test
    public void waybillInfoShowsTheRouteAndAcceptReturns100() throws Exception {
        server.reply("GET", "/v3/aapi/sendOrders/wb1/locations", "{\"type\":\"success\",\"data\":{"
                + "\"location_from\":{\"province\":\"上海市\",\"city\":\"上海市\",\"address\":\"张江路1号\",\"order\":[{},{}]},"
                + "\"location_middle\":[{\"province\":\"江苏省\",\"city\":\"苏州市\",\"address\":\"星湖街2号\",\"order\":[{}]}],"
                + "\"location_to\":{\"province\":\"浙江省\",\"city\":\"杭州市\",\"address\":\"文三路3号\",\"order\":[{}]}}}");
        server.reply("POST", "/v3/aapi/sendOrders/wb1/actions/receive", "{\"type\":\"success\"}");
        ReceiveWaybillInfoActivity activity = Robolectric.buildActivity(ReceiveWaybillInfoActivity.class,
                new Intent().putExtra("id", "wb1")).setup().get();
        ListView stops = (ListView) activity.findViewById(R.id.receive_waybill_info_list);
        await(() -> stops.getAdapter() != null);
        assertEquals(3, stops.getAdapter().getCount());
        assertEquals("上海市 上海市 张江路1号", ((TextView) activity.findViewById(R.id.receive_waybill_info_startaddr)).getText().toString());
        assertEquals("星湖街2号", text(row(stops, 1), R.id.waybill_address));

        server.reply("GET", "/v3/aapi/sendOrders/wb2/locations", "{\"type\":\"success\",\"data\":{"
                + "\"location_from\":{\"city\":\"上海市\"},\"location_to\":{\"city\":\"杭州市\"}}}");
        ReceiveWaybillInfoActivity bare = Robolectric.buildActivity(ReceiveWaybillInfoActivity.class,
                new Intent().putExtra("id", "wb2")).setup().get();
        ListView two = (ListView) bare.findViewById(R.id.receive_waybill_info_list);
        await(() -> two.getAdapter() != null);
        assertEquals(2, two.getAdapter().getCount());

        click(activity, R.id.receive_waybill_info_getBill);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定接收该订单", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        awaitRequest("/v3/aapi/sendOrders/wb1/actions/receive");
        await(() -> activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    private ReceiveWaybillSearchActivity search(String which) throws Exception {
        server.reply("GET", "/v3/aapi/locations", "{\"type\":\"success\",\"data\":["
                + "{\"id\":\"L1\",\"province\":\"上海市\",\"city\":\"上海市\",\"address\":\"张江路1号\"},"
                + "{\"id\":\"L2\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"address\":\"文三路3号\"}]}");
        ReceiveWaybillSearchActivity activity = Robolectric.buildActivity(ReceiveWaybillSearchActivity.class,
                new Intent().putExtra("which", which)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.receive_waybill_search_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void aPickedStartPlaceReturns1001WithItsAddressAndId() throws Exception {
        ReceiveWaybillSearchActivity activity = search("start");
        ListView list = (ListView) activity.findViewById(R.id.receive_waybill_search_list);
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("L1", shadowOf(activity).getResultIntent().getStringExtra("locationId"));
        assertEquals("上海市 上海市 张江路1号", shadowOf(activity).getResultIntent().getStringExtra("addr"));
    }

    @Test
    public void filteringByTextOrPinyinThenTappingReturnsTheFilteredPlace() throws Exception {
        ReceiveWaybillSearchActivity early = Robolectric.buildActivity(ReceiveWaybillSearchActivity.class,
                new Intent().putExtra("which", "end")).setup().get();
        ((EditText) early.findViewById(R.id.receive_waybill_search_edit)).setText("杭州");
        ReceiveWaybillSearchActivity activity = search("end");
        ListView list = (ListView) activity.findViewById(R.id.receive_waybill_search_list);
        EditText box = (EditText) activity.findViewById(R.id.receive_waybill_search_edit);
        box.setText("hangzhou");
        assertEquals(0, list.getAdapter().getCount());
        box.setText("zhejiang");
        assertEquals(1, list.getAdapter().getCount());
        box.setText("文三路");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertEquals("L2", shadowOf(activity).getResultIntent().getStringExtra("locationId"));
    }

    @Test
    public void refusalPostsTheTickedReasonsAndNote() throws Exception {
        server.reply("POST", "/v3/aapi/orders/o9/actions/refusedReceive", "{\"type\":\"success\"}");
        RefuseTakeDelivery activity = Robolectric.buildActivity(RefuseTakeDelivery.class,
                new Intent().putExtra("id", "o9")).setup().get();
        CheckBox time = (CheckBox) activity.findViewById(R.id.refuse_time);
        click(activity, R.id.refuse_time);
        click(activity, R.id.refuse_goods);
        click(activity, R.id.refuse_other);
        click(activity, R.id.refuse_other);
        assertTrue(time.isChecked());
        assertEquals(0xFFFFFFFF, time.getCurrentTextColor());
        ((EditText) activity.findViewById(R.id.refuse_remarks)).setText("货物有破损");
        click(activity, R.id.refuse_submit);
        StubServer.Request sent = awaitRequest("/v3/aapi/orders/o9/actions/refusedReceive");
        assertEquals("时间不合适,货物不符,", sent.params.get("reason"));
        assertEquals("货物有破损", sent.params.get("note"));
        await(() -> activity.isFinishing());
    }
}
