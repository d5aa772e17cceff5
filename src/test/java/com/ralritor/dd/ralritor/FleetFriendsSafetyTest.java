/*
 * Robolectric tests for the message hub and the fleet, friend and safety screens it opens. Each
 * test registers the stub server reply for the endpoint a screen calls before building the
 * activity, because setup() runs the lifecycle and the request is sent during it. The reply is
 * handled asynchronously, so the tests wait for the list or grid adapter to appear before reading
 * rows. They then check the request parameters, the bound row views and the intents started from
 * clicks. One test reads MyApplication's static activities map by reflection to follow an
 * activity's registration from setup to stop.
 */
package com.ralritor.dd.ralritor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.activity.AddFrientsActivity;
import com.ralritor.dd.ralritor.activity.CompanyMessageActivity;
import com.ralritor.dd.ralritor.activity.FleetActivity;
import com.ralritor.dd.ralritor.activity.FleetMemberActivity;
import com.ralritor.dd.ralritor.activity.FriendRequestActivity;
import com.ralritor.dd.ralritor.activity.SafeHelperActivity;
import com.ralritor.dd.ralritor.activity.SendVerifyActivity;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FleetFriendsSafetyTest extends AppTestCase {

    /**
     * Reads MyApplication's private static "activities" map by reflection. The fleet test expects
     * the live activity under the key "FleetActivity" after setup, and nothing under that key
     * after stop.
     */
    private static Map<String, Activity> registered() {
        return ReflectionHelpers.getStaticField(MyApplication.class, "activities");
    }

    @Test
    public void theMessageHubOpensFleetSafetyAndFriendRequests() {
        // setup() drives create, start and resume, so the click listeners are wired before the
        // first click.
        CompanyMessageActivity hub = Robolectric.buildActivity(CompanyMessageActivity.class).setup().get();
        // Each click is followed at once by its own check. This keeps the three screen checks in
        // the same order as the clicks.
        click(hub, R.id.msg_carteam);
        assertEquals(FleetActivity.class.getName(), started(hub).getComponent().getClassName());
        click(hub, R.id.msg_safe);
        assertEquals(SafeHelperActivity.class.getName(), started(hub).getComponent().getClassName());
        click(hub, R.id.msg_newfriend);
        assertEquals(FriendRequestActivity.class.getName(), started(hub).getComponent().getClassName());
    }

    @Test
    public void fleetNoticesOfTheDriversFleetWhileRegistered() throws Exception {
        signIn(DRIVER);
        // The reply must be registered before setup, because the fleet notices request goes out
        // while the activity is being set up.
        server.reply("GET", "/aapi/v1/messages/actions/findByUser",
                "{\"type\":\"success\",\"data\":[{\"content\":\"明早八点集合\",\"created_at\":\"2017-06-01\"}]}");
        ActivityController<FleetActivity> controller = Robolectric.buildActivity(FleetActivity.class).setup();
        FleetActivity activity = controller.get();
        // assertSame proves the registered entry is this very instance, not just some
        // FleetActivity.
        assertSame(activity, registered().get("FleetActivity"));
        // The fleetId parameter is expected to be the signed-in driver's organization id, which is
        // "org1" for DRIVER.
        assertEquals("org1", awaitRequest("/aapi/v1/messages/actions/findByUser").params.get("fleetId"));
        ListView list = (ListView) activity.findViewById(R.id.fleet_list);
        // The adapter is set only after the reply has been parsed, so its appearance is the signal
        // that the rows are ready to read.
        await(() -> list.getAdapter() != null);
        assertEquals("明早八点集合", text(row(list, 0), R.id.fleet_item_content));
        assertEquals("2017-06-01", text(row(list, 0), R.id.fleet_item_time));
        click(activity, R.id.fleet_group_member);
        assertEquals(FleetMemberActivity.class.getName(), started(activity).getComponent().getClassName());
        // Only stop() is called, not destroy. The registration must already be gone at this point,
        // yet the activity can still take the back click checked below.
        controller.stop();
        assertNull(registered().get("FleetActivity"));
        click(activity, R.id.fleet_goback);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fleetNoticesShowTheEmptyViewOrTheError() throws Exception {
        signIn(DRIVER);
        // No reply is registered here, so the stub answers "not found". The activity shows that
        // message as a toast.
        FleetActivity failed = Robolectric.buildActivity(FleetActivity.class).setup().get();
        await(() -> "not found".equals(toast()));
        // After the failure the loading dialog must already be dismissed, and a back press on it
        // must not bring it back.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        // An empty data array still installs an adapter, and the separate empty view is made
        // visible instead of rows.
        server.reply("GET", "/aapi/v1/messages/actions/findByUser", "{\"type\":\"success\",\"data\":[]}");
        FleetActivity activity = Robolectric.buildActivity(FleetActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.fleet_list);
        await(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fleet_empty).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fleetMembersInAGrid() throws Exception {
        // Both entries carry the same fleet name. The grid count follows the array length (2), and
        // the header name is taken from an entry's "name".
        server.reply("GET", "/aapi/v1/users/fleetByUser", "{\"type\":\"success\",\"data\":["
                + "{\"name\":\"顺达车队\",\"Users\":{\"id\":\"u1\"}},{\"name\":\"顺达车队\",\"Users\":{\"id\":\"u2\"}}]}");
        FleetMemberActivity activity = Robolectric.buildActivity(FleetMemberActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.fleet_group_grid);
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // The fleet name sits outside the grid, so it is looked up from the window's decor view.
        assertEquals("顺达车队", text(activity.getWindow().getDecorView(), R.id.fleet_group_name));
        click(activity, R.id.fleet_group_goback);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingAFriendRequestPostsItAndMarksTheRow() throws Exception {
        // There are two pending requests, and the second has an empty verification message. Row 1
        // acts as the control that must stay untouched when row 0 is accepted.
        server.reply("GET", "/aapi/v1/contacts/actions/findApply", "{\"type\":\"success\",\"data\":[{\"id\":\"c7\","
                + "\"status\":\"apply\",\"content\":\"我是老王\",\"Applicant\":{\"real_name\":\"王师傅\",\"avatar\":\"\"}},"
                + "{\"id\":\"c8\",\"status\":\"apply\",\"content\":\"\",\"Applicant\":{\"real_name\":\"钱师傅\",\"avatar\":\"\"}}]}");
        server.reply("POST", "/aapi/v1/contacts/actions/accept", "{\"type\":\"success\"}");
        FriendRequestActivity activity = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.friend_request_list);
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("王师傅", text(row, R.id.item_friend_request_name));
        assertEquals("我是老王", text(row, R.id.item_friend_request_verify));
        assertEquals("接受", text(row, R.id.item_friend_request_status));
        // Clicking a row's status view posts an accept for that row's contact id, here "c7" for
        // row 0.
        row.findViewById(R.id.item_friend_request_status).performClick();
        // Row 1 is fetched before the accept completes, so it stays a separate view that can be
        // checked afterwards.
        View other = row(list, 1);
        assertEquals("c7", awaitRequest("/aapi/v1/contacts/actions/accept").params.get("contactsId"));
        // The status text changes only once the accept reply arrives, which is why the test waits
        // instead of asserting at once.
        await(() -> "已添加".equals(text(row, R.id.item_friend_request_status)));
        assertFalse(row.findViewById(R.id.item_friend_request_status).isEnabled());
        assertEquals("接受", text(other, R.id.item_friend_request_status));

        // Rebuilding row 0 must still show it as added, so the accepted state is kept with the
        // row's data and not only in the old view.
        View accepted = row(list, 0);
        assertEquals("已添加", text(accepted, R.id.item_friend_request_status));
        // Passing row 0's accepted view as the convertView for position 1 checks that the adapter
        // resets both the text and the enabled flag on reuse. Without that reset, row 0's accepted
        // state would leak into row 1.
        View reused = list.getAdapter().getView(1, accepted, list);
        assertEquals("接受", text(reused, R.id.item_friend_request_status));
        assertTrue(reused.findViewById(R.id.item_friend_request_status).isEnabled());
    }

    @Test
    public void searchingUsersListsThemAndAddOpensTheRequestForm() throws Exception {
        server.reply("GET", "/aapi/v1/contacts/actions/findUsers", "{\"type\":\"success\",\"data\":[{\"id\":\"u5\","
                + "\"real_name\":\"赵六\",\"avatar\":\"\",\"phone\":\"13600000005\"}]}");
        AddFrientsActivity activity = Robolectric.buildActivity(AddFrientsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_friend_number)).setText(" 13600000005 ");
        click(activity, R.id.add_friend_next);
        assertEquals("13600000005", awaitRequest("/aapi/v1/contacts/actions/findUsers").params.get("condition"));
        ListView list = (ListView) activity.findViewById(R.id.add_friend_list);
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("赵六", text(row, R.id.add_friend_item_name));
        assertEquals("13600000005", text(row, R.id.add_friend_item_phone));
        // The add button opens the request form and passes the row's user id ("u5") as the
        // "user_id" extra.
        row.findViewById(R.id.add_friend_item_add).performClick();
        Intent verify = started(activity);
        assertEquals(SendVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("u5", verify.getStringExtra("user_id"));
    }

    @Test
    public void aSearchThatFindsNobodyToastsAndEmptiesTheList() throws Exception {
        server.reply("GET", "/aapi/v1/contacts/actions/findUsers", "{\"type\":\"success\",\"data\":[{\"id\":\"u5\","
                + "\"real_name\":\"赵六\",\"avatar\":\"\",\"phone\":\"13600000005\"}]}");
        AddFrientsActivity activity = Robolectric.buildActivity(AddFrientsActivity.class).setup().get();
        // The field is left empty here, and the search still goes out. The first reply fills the
        // list with exactly one row before the empty reply is swapped in.
        click(activity, R.id.add_friend_next);
        ListView list = (ListView) activity.findViewById(R.id.add_friend_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        server.reply("GET", "/aapi/v1/contacts/actions/findUsers", "{\"type\":\"success\",\"data\":[]}");
        // A search that returns an empty array must show the no-result toast and clear the stale
        // row, leaving the same adapter with a count of 0.
        click(activity, R.id.add_friend_next);
        await(() -> "没有搜索到此人，请输入正确的信息".equals(toast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void sendsTheFriendRequestAndCloses() throws Exception {
        server.reply("POST", "/aapi/v1/contacts/actions/apply", "{\"type\":\"success\"}");
        // The recipient is taken from the "user_id" extra the screen was started with.
        SendVerifyActivity activity = Robolectric.buildActivity(SendVerifyActivity.class,
                new Intent().putExtra("user_id", "u5")).setup().get();
        ((EditText) activity.findViewById(R.id.verify_number)).setText("  你好，我是张师傅 ");
        // The message is sent trimmed as "content". After the success reply the activity finishes
        // and then shows the sent toast.
        click(activity, R.id.verify_send);
        StubServer.Request apply = awaitRequest("/aapi/v1/contacts/actions/apply");
        assertEquals("u5", apply.params.get("recipient"));
        assertEquals("你好，我是张师傅", apply.params.get("content"));
        await(() -> activity.isFinishing());
        assertEquals("请求已发送，请等待对方同意", toast());
    }

    @Test
    public void safetyEventsOfTheDriversTruck() throws Exception {
        signIn(DRIVER);
        // "info" is a JSON string nested inside the event, with escaped quotes. The address shown
        // in the row is read from info.address.address.
        server.reply("GET", "/aapi/v1/events", "{\"type\":\"success\",\"data\":{\"events\":[{\"occur_at\":\"2017-06-01 08:00\","
                + "\"name\":\"FATIGUEDRIVING\",\"info\":\"{\\\"address\\\":{\\\"address\\\":\\\"沪宁高速\\\"}}\"}]}}");
        SafeHelperActivity activity = Robolectric.buildActivity(SafeHelperActivity.class).setup().get();
        // carId is expected to be the signed-in driver's truck id, which is "truck1" for DRIVER.
        assertEquals("truck1", awaitRequest("/aapi/v1/events").params.get("carId"));
        ListView list = (ListView) activity.findViewById(R.id.safe_helper_listview);
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("沪宁高速", text(row, R.id.safe_item_addr));
        assertEquals("FATIGUEDRIVING", text(row, R.id.safe_item_content));
        // The event name decides the row icon: a FATIGUEDRIVING event must show the fatigue_icon
        // resource.
        assertEquals(R.mipmap.fatigue_icon, shadowOf(((android.widget.ImageView) row.findViewById(R.id.safe_item_img))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSafetyEventWithoutAnAddressIsListed() throws Exception {
        signIn(DRIVER);
        // An "info" of "{}" has no address, yet the event must still be listed with its name.
        server.reply("GET", "/aapi/v1/events", "{\"type\":\"success\",\"data\":{\"events\":[{\"occur_at\":\"2017-06-01 08:00\","
                + "\"name\":\"OVERSPEED\",\"info\":\"{}\"}]}}");
        SafeHelperActivity activity = Robolectric.buildActivity(SafeHelperActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.safe_helper_listview);
        await(() -> list.getAdapter() != null);
        assertEquals("OVERSPEED", text(row(list, 0), R.id.safe_item_content));
    }

    @Test
    public void withoutATruckSafetyAsksNothing() {
        // The truck id is an empty string, so the screen treats the driver as having no truck. It
        // toasts and never requests events, which is why server.last returns null.
        signIn("{\"id\":\"u3\",\"organization\":{\"id\":\"o\",\"name\":\"n\"},\"truck\":{\"id\":\"\"}}");
        Robolectric.buildActivity(SafeHelperActivity.class).setup();
        assertEquals("还没有绑定车辆", toast());
        assertNull(server.last("/aapi/v1/events"));
    }
}
