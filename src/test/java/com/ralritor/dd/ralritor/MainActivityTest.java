/*
 * Tests for MainActivity, the map home screen, and for the accident-report dialog and panes. The
 * @Before method loads the current-trip reply from a fixture file, stubs the check-in and report
 * posts, and grants fine location. start signs in a user, builds the activity and waits until the
 * trip request has gone out. startWithTrip also waits until the trip card is bound. fix stubs
 * CurrentLocation's geocoder and then simulates a GPS fix, which drives the truck marker, the
 * status upload and the report. The last two tests host the report dialog and panes in a plain
 * FragmentActivity to check how they rebuild after recreation and back-stack changes.
 */
package com.ralritor.dd.ralritor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.activity.BaseInfomationActivity;
import com.ralritor.dd.ralritor.activity.CarsActivity;
import com.ralritor.dd.ralritor.activity.CompanyMessageActivity;
import com.ralritor.dd.ralritor.activity.LocationDetailsActivity;
import com.ralritor.dd.ralritor.activity.LoginActivity;
import com.ralritor.dd.ralritor.activity.MainActivity;
import com.ralritor.dd.ralritor.activity.NaviCustomActivity;
import com.ralritor.dd.ralritor.activity.PlateActivity;
import com.ralritor.dd.ralritor.activity.ReceiveWaybillActivity;
import com.ralritor.dd.ralritor.activity.SetActivity;
import com.ralritor.dd.ralritor.activity.StatisticsActivity;
import com.ralritor.dd.ralritor.activity.SubmitCostActivity;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.custom.MyCustomDialog;
import com.ralritor.dd.ralritor.entity.Order;
import com.ralritor.dd.ralritor.fragment.AccidentFragment;
import com.ralritor.dd.ralritor.fragment.AccidentReportFragment;
import com.ralritor.dd.ralritor.fragment.ReportInfoFragment;
import com.ralritor.dd.ralritor.utils.CurrentLocation;
import com.ralritor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * This path is used both as the stubbed endpoint and, with a "GET" prefix, as the location of
     * the fixture file.
     */
    private static final String CURRENT = "/v3/aapi/sendOrders/actions/findByCurrent";

    @Before
    public void trip() throws Exception {
        // The fixture is read from stubs/data relative to the working directory. One test edits
        // its text and another deletes the copy in server.data().
        server.reply("GET", CURRENT, new String(Files.readAllBytes(
                new File("stubs/data/GET" + CURRENT + ".json").toPath()), StandardCharsets.UTF_8));
        server.reply("POST", "/v3/aapi/orders/actions/fromDrawIn", "{\"type\":\"success\"}");
        server.reply("POST", "/v3/aapi/orders/actions/toDrawIn", "{\"type\":\"success\"}");
        server.reply("POST", "/v3/aapi/accidents/actions/report", "{\"type\":\"success\"}");
        // Fine location is granted before every test so the screen can receive the simulated fix.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity start(String user) {
        signIn(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the trip request means each test starts after the screen has asked for the
        // current trip.
        awaitRequest(CURRENT);
        return activity;
    }

    private MainActivity startWithTrip() {
        MainActivity activity = start(DRIVER);
        // The card frame gets exactly one child once the trip has been bound. Later tests also use
        // this count to check that a reload replaces the card instead of adding a second one.
        await(() -> ((FrameLayout) activity.findViewById(R.id.truck_info)).getChildCount() == 1);
        return activity;
    }

    private static AMap map(MainActivity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /**
     * The static geocoder inside CurrentLocation is stubbed first, so any reverse lookup of the
     * fix returns this one address. Only then is the GPS location fed to the location manager,
     * stamped with the current time.
     */
    private static void fix(MainActivity activity, double lat, double lon) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("江苏省");
        address.setLocality("苏州市");
        address.setSubLocality("吴中区");
        address.setAddressLine(0, "江苏省苏州市吴中区东吴北路");
        Geocoder geocoder = ReflectionHelpers.getStaticField(CurrentLocation.class, "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Presses the positive button of the most recent alert dialog.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void drawsTheCurrentTripAndFillsTheCardWithTheFirstStopNotReached() {
        MainActivity activity = startWithTrip();
        // The fixture gives three stops: from, middle and to. Each gets a marker at the fixture's
        // position.
        await(() -> map(activity).getMapScreenMarkers().size() == 3);
        assertEquals(31.2, map(activity).getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(120.7, map(activity).getMapScreenMarkers().get(1).getPosition().longitude, 1e-9);
        assertEquals(30.3, map(activity).getMapScreenMarkers().get(2).getPosition().latitude, 1e-9);

        View card = activity.findViewById(R.id.truck_info);
        // The card describes the first stop not yet reached, with its city, address and contact
        // name.
        assertEquals("苏州市", text(card, R.id.waybill_trip));
        assertEquals("江苏省苏州市工业园区星湖街2号", text(card, R.id.waybill_end_address));
        assertEquals("王主管", text(card, R.id.waybill_address_name));

        click(activity, R.id.waybill_image);
        Intent trip = started(activity);
        assertEquals(TripActivity.class.getName(), trip.getComponent().getClassName());
        // The trip id from the fixture, "trip1", is passed as the "id" extra.
        assertEquals("trip1", trip.getStringExtra("id"));
    }

    @Test
    public void checkInPostsTheLoadingAndUnloadingOrdersApart() {
        MainActivity activity = startWithTrip();
        // Checking in first asks for confirmation. Once confirmed, the loading orders ("o3") and
        // the unloading orders ("o2") go in two separate posts as "ids".
        click(activity, R.id.waybill_card);
        assertEquals("确定到站打卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals("o3", awaitRequest("/v3/aapi/orders/actions/fromDrawIn").params.get("ids"));
        assertEquals("o2", awaitRequest("/v3/aapi/orders/actions/toDrawIn").params.get("ids"));
        await(() -> "打卡成功".equals(toast()));
    }

    @Test
    public void aFixMovesTheTruckAndUploadsThePositionThenReportSendsIt() throws Exception {
        MainActivity activity = startWithTrip();
        fix(activity, 31.30, 120.60);
        StubServer.Request status = awaitRequest("/v3/aapi/status");
        // The uploaded latitude lies within 0.01 of the raw 31.30 but is not equal to it. This
        // shows that a converted coordinate is sent as gcjLatitude.
        double lat = Double.parseDouble(status.params.get("gcjLatitude"));
        assertTrue(lat > 31.29 && lat < 31.31 && lat != 31.30);
        // "info" is a JSON string that carries the geocoded city and the full address line.
        JSONObject info = new JSONObject(status.params.get("info"));
        assertEquals("苏州市", info.getString("city"));
        assertEquals("江苏省苏州市吴中区东吴北路", info.getString("address"));
        // A fourth marker, for the truck, appears once the fix arrives.
        await(() -> map(activity).getMapScreenMarkers().size() == 4);

        click(activity, R.id.loading_rate_image);
        StubServer.Request report = awaitRequest("/v3/aapi/accidents/actions/report");
        // The report reuses the latest fix: the district comes from the geocoded sub-locality, and
        // the longitude equals the one in the status upload.
        assertEquals("吴中区", report.params.get("district"));
        assertEquals(status.params.get("gcjLongitude"), report.params.get("gcj_longitude"));
        await(() -> "上报成功".equals(toast()));

        click(activity, R.id.waybill_navigation);
        Intent navigation = started(activity);
        assertEquals(NaviCustomActivity.class.getName(), navigation.getComponent().getClassName());
        // Navigation is started with the "gps" extra set to true.
        assertTrue(navigation.getBooleanExtra("gps", false));
    }

    @Test
    public void theTrafficButtonTurnsTheLayerOnAndOff() {
        MainActivity activity = startWithTrip();
        ImageView traffic = (ImageView) activity.findViewById(R.id.road_condition_button_nor);
        // Each click flips the traffic layer and swaps the button icon to match, so two clicks
        // restore both.
        click(activity, R.id.road_condition_button_nor);
        assertTrue(map(activity).isTrafficEnabled());
        assertEquals(R.mipmap.group_group_copy, shadowOf(traffic.getDrawable()).getCreatedFromResId());
        click(activity, R.id.road_condition_button_nor);
        assertFalse(map(activity).isTrafficEnabled());
        assertEquals(R.mipmap.road_condition_button_nor, shadowOf(traffic.getDrawable()).getCreatedFromResId());
    }

    private View openMenu(MainActivity activity) {
        click(activity, R.id.menu_button);
        // The menu popup is kept in the private "popupWindow" field and is reached by reflection.
        return ((PopupWindow) ReflectionHelpers.getField(activity, "popupWindow")).getContentView();
    }

    private String opens(MainActivity activity, View root, int id) {
        // performClick returns true only when a click listener is attached, so a button without
        // one fails here.
        assertTrue(root.findViewById(id).performClick());
        return started(activity).getComponent().getClassName();
    }

    @Test
    public void theMenuShowsTheDriverAndOpensItsScreens() {
        MainActivity activity = startWithTrip();
        View menu = openMenu(activity);
        assertEquals("张师傅", text(menu, R.id.driver_name));
        assertEquals("顺达车队", text(menu, R.id.driver_team));
        assertEquals(StatisticsActivity.class.getName(), opens(activity, menu, R.id.pop_statistics_btn));
        assertEquals(CarsActivity.class.getName(), opens(activity, menu, R.id.pop_cars_btn));
        menu = openMenu(activity);
        assertEquals(SetActivity.class.getName(), opens(activity, menu, R.id.pop_setting_btn));
        menu = openMenu(activity);
        // The header image opens the profile screen. The menu is reopened before it and before the
        // settings button.
        assertEquals(BaseInfomationActivity.class.getName(), opens(activity, menu, R.id.pop_header_image));
        menu = openMenu(activity);
        PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
        menu.findViewById(R.id.pop_close_btn).performClick();
        // The close button must dismiss the same popup instance that is held in the field.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        MainActivity activity = startWithTrip();
        click(activity, R.id.message_button);
        assertEquals(CompanyMessageActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.pin_set_image);
        assertEquals(SubmitCostActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.receivewaybill);
        assertEquals(ReceiveWaybillActivity.class.getName(), started(activity).getComponent().getClassName());

        click(activity, R.id.waybill_layout_window);
        Intent details = started(activity);
        assertEquals(LocationDetailsActivity.class.getName(), details.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<Order> orders = (ArrayList<Order>) details.getSerializableExtra("order");
        assertEquals("o2", orders.get(0).id);

        click(activity, R.id.addressee_name);
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the addressee name only opens the dialer, with the contact's number filled in,
        // and does not place a call.
        assertEquals("tel:13900000002", dial.getData().toString());
    }

    @Test
    public void aDriverWithoutATruckIsAskedToBindOne() {
        // An empty truck id makes the screen ask the driver to bind a truck. Confirming opens
        // PlateActivity, and the cars menu item leads there too instead of to CarsActivity.
        MainActivity activity = start("{\"id\":\"u2\",\"real_name\":\"刘\",\"organization\":{\"id\":\"o\",\"name\":\"n\"},\"truck\":{\"id\":\"\"}}");
        assertEquals("是否绑定车辆", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals(PlateActivity.class.getName(), started(activity).getComponent().getClassName());
        View menu = openMenu(activity);
        assertEquals(PlateActivity.class.getName(), opens(activity, menu, R.id.pop_cars_btn));
    }

    @Test
    public void writesTheInstallationWithTheUserAndBackTwiceReturnsToLogin() {
        MainActivity activity = startWithTrip();
        final List<AVObject> found = new ArrayList<>();
        // Looks up the push installation record by the driver's uid "u1". The record must be
        // written with device type "android".
        AVQuery<AVObject> query = new AVQuery<>("_Installation");
        query.whereEqualTo("uid", "u1");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        await(() -> !found.isEmpty());
        assertEquals("android", found.get(0).get("deviceType"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press starts nothing. The second opens LoginActivity and finishes this
        // screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(started(activity));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRouteOutsideTheServiceAreaToastsTheRouteError() throws Exception {
        // The start point lies far outside China. Route planning fails with the service-area
        // toast, and no markers are drawn at all.
        server.reply("GET", CURRENT, "{\"type\":\"success\",\"data\":{\"id\":\"t2\","
                + "\"location_from\":{\"address\":\"A\",\"gcj_latitude\":48.8,\"gcj_longitude\":2.3},\"location_middle\":[],"
                + "\"location_to\":{\"address\":\"B\",\"gcj_latitude\":31.2,\"gcj_longitude\":121.4}}}");
        MainActivity activity = start(DRIVER);
        await(() -> "规划点（包括起点、终点、途经点）不在中国陆地范围内".equals(toast()));
        assertTrue(map(activity).getMapScreenMarkers().isEmpty());
    }

    @Test
    public void stopsWithOnlyWgsPositionsArePlannedAtTheirConvertedPositions() throws Exception {
        // These stops give only plain latitude and longitude strings. They are planned at
        // converted positions, so the first marker sits close to 31.2 but not exactly on it.
        server.reply("GET", CURRENT, "{\"type\":\"success\",\"data\":{\"id\":\"t3\","
                + "\"location_from\":{\"address\":\"A\",\"latitude\":\"31.2\",\"longitude\":\"121.6\"},\"location_middle\":[],"
                + "\"location_to\":{\"address\":\"B\",\"latitude\":\"30.3\",\"longitude\":\"120.1\"}}}");
        MainActivity activity = start(DRIVER);
        await(() -> map(activity).getMapScreenMarkers().size() == 2);
        double lat = map(activity).getMapScreenMarkers().get(0).getPosition().latitude;
        assertTrue(lat > 31.19 && lat < 31.21 && lat != 31.2);
    }

    @Test
    public void aFailedTripRequestDrawsNothing() throws Exception {
        // Deleting the fixture from the server's data folder makes the trip request fail. The main
        // looper is drained so that anything the failure triggers has run before the checks.
        new File(server.data(), "GET" + CURRENT + ".json").delete();
        MainActivity activity = start(DRIVER);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.truck_info)).getChildCount());
        assertTrue(map(activity).getMapScreenMarkers().isEmpty());
    }

    @Test
    public void aReloadKeepsOneCardAndAnArrivedTripShowsItsLastStop() throws Exception {
        signIn(DRIVER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout card = (FrameLayout) controller.get().findViewById(R.id.truck_info);
        await(() -> card.getChildCount() == 1);
        // The reload reply marks the stops as reached by replacing "haveCome": false with true, so
        // the card must switch to the last stop's city.
        server.reply("GET", CURRENT, new String(Files.readAllBytes(new File("stubs/data/GET" + CURRENT + ".json").toPath()),
                StandardCharsets.UTF_8).replace("\"haveCome\": false", "\"haveCome\": true"));
        // Pausing and resuming reloads the trip. The card must still have exactly one child, so
        // the old view is replaced rather than stacked.
        controller.pause().resume();
        await(() -> "杭州市".equals(text(card, R.id.waybill_trip)));
        assertEquals(1, card.getChildCount());
    }

    @Test
    public void reportAndNavigationWaitForAFixAndPlanFromTheLatestOnly() throws Exception {
        MainActivity activity = startWithTrip();
        // Before any fix, report only toasts that there is no location and sends nothing.
        click(activity, R.id.loading_rate_image);
        assertEquals("无定位信息", toast());
        assertNull(server.last("/v3/aapi/accidents/actions/report"));
        fix(activity, 31.30, 120.60);
        await(() -> map(activity).getMapScreenMarkers().size() == 4);
        // Navigating twice must leave exactly one start point in "mStartPoints", planned from the
        // latest fix only.
        click(activity, R.id.waybill_navigation);
        click(activity, R.id.waybill_navigation);
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(activity, "mStartPoints")).size());
    }

    @Test
    public void theReportDialogIsMadeAgainAfterRotationAndReadsAnEmptyRateAsZero() throws Exception {
        // An empty truck_size_current must be shown as "0%".
        server.reply("GET", "/aapi/v1/events/actions/loadRate", "{\"truck_size_current\":\"\"}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The report dialog is built with the car id "truck1" and shown by tag. That tag is how it
        // is found again after recreation.
        new MyCustomDialog("truck1", null).show(controller.get().getSupportFragmentManager(), "report");
        assertEquals("truck1", awaitRequest("/aapi/v1/events/actions/loadRate").params.get("carId"));
        MyCustomDialog dialog = (MyCustomDialog) controller.get().getSupportFragmentManager().findFragmentByTag("report");
        await(() -> "0%".equals(text(dialog.getView(), R.id.loading_rate_text)));
        ((RadioButton) dialog.getView().findViewById(R.id.accident_group)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // After recreate() the dialog must be restored under the same tag, and its children must
        // again include the AccidentFragment for the chosen option.
        controller.recreate();
        MyCustomDialog again = (MyCustomDialog) controller.get().getSupportFragmentManager().findFragmentByTag("report");
        assertNotNull(again);
        boolean accident = false;
        for (Fragment child : again.getChildFragmentManager().getFragments()) {
            accident |= child instanceof AccidentFragment;
        }
        assertTrue(accident);
    }

    @Test
    public void theReportPanesCloseAndComeBackWhole() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        ReportInfoFragment info = new ReportInfoFragment(null, "truck1", null, null);
        manager.beginTransaction().add(android.R.id.content, info).commitNow();
        // The pane is replaced and then popped back. It must come back with exactly one child
        // fragment, not a duplicate.
        manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        assertEquals(1, info.getChildFragmentManager().getFragments().size());

        // The pane receives a fresh transaction. Its back button must remove it from the manager
        // once the looper has run.
        AccidentReportFragment accident = new AccidentReportFragment(manager.beginTransaction());
        manager.beginTransaction().add(android.R.id.content, accident).commitNow();
        accident.getView().findViewById(R.id.accident_back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(accident.isAdded());
    }
}
