/*
 * Robolectric tests for the cost-report, damage-report, cost-form and report-history screens, run
 * against the stub server. They check the parameters and photo parts each screen posts, the toasts
 * it shows and the screens it opens. The fix() helper seeds the geocoder instance that
 * CurrentLocation holds statically and then simulates a GPS fix, so tests call it after the
 * activity is set up and then wait for the address text to change. takePhoto answers the camera
 * intent by writing bytes to the file the screen asked for. Stub replies are registered before
 * building the activity that will request them.
 */
package com.ralritor.dd.ralritor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.activity.AdditionalCostReportActivity;
import com.ralritor.dd.ralritor.activity.AllPhotoActivity;
import com.ralritor.dd.ralritor.activity.AssignmentHestoryActivity;
import com.ralritor.dd.ralritor.activity.CostAddressActivity;
import com.ralritor.dd.ralritor.activity.CostTypeActivity;
import com.ralritor.dd.ralritor.activity.DamageReportActivity;
import com.ralritor.dd.ralritor.activity.ReportHestoryActivity;
import com.ralritor.dd.ralritor.activity.SubmitCostActivity;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CurrentLocation;
import com.ralritor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the stub server and the waiting, clicking and text-reading helpers it gets from
 * AppTestCase.
 */
public class CostsReportsTest extends AppTestCase {

    /**
     * Both paths pin order o1, which matches the "id" extra every report screen here is started
     * with, so changing that extra means changing these paths too.
     */
    private static final String COST = "/v3/aapi/orders/o1/actions/additionalCost";
    private static final String DAMAGE = "/v3/aapi/orders/o1/actions/reportCargoDamage";

    /**
     * Runs before each test so the screens may use fine location, which they need to receive the
     * simulated fix from fix().
     */
    @Before
    public void location() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A fix at a place the geocoder names, through the screen's own CurrentLocation. */
    private static void fix() {
        Address address = new Address(Locale.CHINA);
        address.setLocality("苏州市");
        address.setAddressLine(0, "苏州市工业园区星湖街2号");
        // Reads CurrentLocation's private static geocoder by reflection so the shadow answers the
        // very instance the screens query; configuring a freshly built Geocoder would have no
        // effect on them.
        Geocoder geocoder = ReflectionHelpers.getStaticField(CurrentLocation.class, "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.3);
        location.setLongitude(120.7);
        // The fix gets the current time rather than the Location default of zero.
        location.setTime(System.currentTimeMillis());
        // Pushes the fix through the shadow location manager, so it only reaches a screen that is
        // already set up and listening, which is why tests call fix() after setup().
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** Answers the camera: writes a photo where the screen asked for it. */
    private static void takePhoto(Activity activity, int button) throws Exception {
        // The photo button must start ACTION_IMAGE_CAPTURE for a result; the assertion fails if it
        // starts anything else.
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen picks the file through EXTRA_OUTPUT and the result carries null data, so the
        // photo exists only as the three bytes written here; parent directories are created first
        // because the write fails if they are missing.
        File photo = new File(((android.net.Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Looks the title bar up in the framework FragmentManager by its container id; the cast fails
     * if another fragment type sits there.
     */
    private static NavigationBarFragment title(Activity activity, int container) {
        return (NavigationBarFragment) activity.getFragmentManager().findFragmentById(container);
    }

    @Test
    public void aCostReportPostsItsFieldsAndPhotoThenCloses() throws Exception {
        // The reply is registered before the screen is built so the post finds it.
        server.reply("POST", COST, "{\"type\":\"success\"}");
        AdditionalCostReportActivity activity = Robolectric.buildActivity(AdditionalCostReportActivity.class,
                new Intent().putExtra("id", "o1")).setup().get();
        fix();
        // Waits for the geocoded address line to appear in the screen's address view, which shows
        // that the location has arrived before the form is filled.
        await(() -> "苏州市工业园区星湖街2号".equals(text(activity.getWindow().getDecorView(), R.id.additional_cost_report_address)));
        click(activity, R.id.cost_report_type_pack);
        // Choosing a cost type disables its own button, which is how the choice is shown.
        assertFalse(activity.findViewById(R.id.cost_report_type_pack).isEnabled());
        ((EditText) activity.findViewById(R.id.additional_cost_report_money)).setText("120.5");
        ((EditText) activity.findViewById(R.id.additional_cost_report_mark)).setText("打包");
        takePhoto(activity, R.id.additional_cost_report_takephoto);
        click(activity, R.id.additional_cost_report_submit);

        StubServer.Request sent = awaitRequest(COST);
        // The pack button is sent as the cost_type "packing_charges".
        assertEquals("packing_charges", sent.params.get("cost_type"));
        assertEquals("120.5", sent.params.get("cost"));
        assertEquals("打包", sent.params.get("note"));
        // The location parameter is a JSON string whose city is the locality that fix() gave the
        // geocoder.
        assertEquals("苏州市", new JSONObject(sent.params.get("location")).getString("city"));
        // One photo yields one multipart part named "photo0", so parts are numbered from zero.
        assertEquals(Collections.singletonList("photo0"), sent.parts);
        // The screen finishes only after the success reply, and the success toast follows.
        await(() -> activity.isFinishing());
        assertEquals("费用上报成功", toast());
    }

    @Test
    public void anIncompleteCostFormToastsAndAFailedPostSaysSo() throws Exception {
        // No reply is registered for COST in this test, and the later post ends in the failure
        // toast.
        AdditionalCostReportActivity activity = Robolectric.buildActivity(AdditionalCostReportActivity.class,
                new Intent().putExtra("id", "o1")).setup().get();
        ((EditText) activity.findViewById(R.id.additional_cost_report_money)).setText("10");
        takePhoto(activity, R.id.additional_cost_report_takephoto);
        // Money and a photo but no cost type counts as incomplete, so only the toast appears and
        // nothing is posted.
        click(activity, R.id.additional_cost_report_submit);
        assertEquals("请将资料填写完整", toast());
        assertNull(server.last(COST));

        click(activity, R.id.cost_report_type_other);
        ((EditText) activity.findViewById(R.id.additional_cost_report_money)).setText(".");
        // Clears the earlier toast so the next assertion reads the one from this submit, not the
        // identical older text.
        ShadowToast.reset();
        click(activity, R.id.additional_cost_report_submit);
        assertEquals("请将资料填写完整", toast());
        assertNull(server.last(COST));
        ((EditText) activity.findViewById(R.id.additional_cost_report_money)).setText("10");
        // With a type, a valid amount and a photo the post goes out even though fix() was never
        // called here, so the address is not required to send.
        click(activity, R.id.additional_cost_report_submit);
        awaitRequest(COST);
        await(() -> "费用上报失败".equals(toast()));
        // A failed post leaves the form open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCostTitleBarOpensTheHistoryAndThePhotoOpensTheAlbum() throws Exception {
        AdditionalCostReportActivity activity = Robolectric.buildActivity(AdditionalCostReportActivity.class,
                new Intent().putExtra("id", "o1")).setup().get();
        // The right title button opens the report history for the same order id.
        title(activity, R.id.additional_cost_report_title).getView().findViewById(R.id.btn_right).performClick();
        Intent history = started(activity);
        assertEquals(ReportHestoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("o1", history.getStringExtra("id"));
        takePhoto(activity, R.id.additional_cost_report_takephoto);
        // After one photo, tapping the details icon opens the album with exactly one image URL.
        click(activity, R.id.waybill_details_icon);
        Intent album = started(activity);
        assertEquals(AllPhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getStringArrayListExtra("imageUrl").size());
        // The left title button closes the screen.
        title(activity, R.id.additional_cost_report_title).getView().findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDamageReportWithoutAPhotoAsksFirstThenPostsTheTickedDamages() throws Exception {
        server.reply("POST", DAMAGE, "{\"type\":\"success\"}");
        DamageReportActivity activity = Robolectric.buildActivity(DamageReportActivity.class,
                new Intent().putExtra("id", "o1")).setup().get();
        // With nothing filled in, submit first asks about the missing photo; confirming then shows
        // the incomplete-form toast.
        click(activity, R.id.dagmage_report_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请将资料填写完整", toast());

        fix();
        await(() -> !text(activity.getWindow().getDecorView(), R.id.dagmage_report_address).isEmpty());
        // Two damage boxes are ticked; they are sent as one comma-joined damage_type,
        // "packing_damage,other" here.
        activity.findViewById(R.id.damage_report_outbad).performClick();
        activity.findViewById(R.id.dagmage_report_otherbad).performClick();
        ((EditText) activity.findViewById(R.id.dagmage_report_remarks)).setText("箱子压坏");
        click(activity, R.id.dagmage_report_submit);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog appears because no photo was taken; confirming still posts.
        assertEquals("未添加单据照片可能会引起纠", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubServer.Request sent = awaitRequest(DAMAGE);
        assertEquals("packing_damage,other", sent.params.get("damage_type"));
        assertEquals("箱子压坏", sent.params.get("note"));
        // Without a photo the request carries no parts.
        assertTrue(sent.parts.isEmpty());
        await(() -> activity.isFinishing());
        assertEquals("货损上报成功", toast());

        // The title bar still works after finishing and opens the history with where set to
        // "damage", which switches ReportHestoryActivity to the damage list.
        title(activity, R.id.damage_report_title).getView().findViewById(R.id.btn_right).performClick();
        assertEquals("damage", started(activity).getStringExtra("where"));
    }

    @Test
    public void theCostFormsPickersFillIt() throws Exception {
        SubmitCostActivity form = Robolectric.buildActivity(SubmitCostActivity.class).setup().get();
        click(form, R.id.cost_type);
        // The form starts the type picker for a result, and the picker is built from that same
        // intent.
        ShadowActivity.IntentForResult typeRequest = shadowOf(form).getNextStartedActivityForResult();
        CostTypeActivity types = Robolectric.buildActivity(CostTypeActivity.class, typeRequest.intent).setup().get();
        click(types, R.id.cost_type_road);
        click(types, R.id.cost_type_oil);
        // After oil is tapped, road is enabled again, so the picker holds one choice at a time;
        // the chosen entry's text turns opaque white.
        assertTrue(types.findViewById(R.id.cost_type_road).isEnabled());
        assertEquals(0xFFFFFFFF, ((TextView) types.findViewById(R.id.cost_type_oil)).getCurrentTextColor());
        click(types, R.id.cost_type_ok);
        assertEquals(1, shadowOf(types).getResultCode());
        // Robolectric does not carry results between separately built activities, so the picker's
        // code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(typeRequest.intent, 1, shadowOf(types).getResultIntent());
        assertEquals("油费", text(form.getWindow().getDecorView(), R.id.cost_type));

        click(form, R.id.cost_changerror);
        ShadowActivity.IntentForResult placeRequest = shadowOf(form).getNextStartedActivityForResult();
        CostAddressActivity place = Robolectric.buildActivity(CostAddressActivity.class, placeRequest.intent).setup().get();
        // OK with an empty address only toasts and sets no result.
        click(place, R.id.cost_addr_ok);
        assertEquals("请填写地址", toast());
        // The location button starts listening, and fix() then supplies the place that fills the
        // result field.
        click(place, R.id.cost_addr_location);
        fix();
        await(() -> "苏州市工业园区星湖街2号".equals(((EditText) place.findViewById(R.id.costaddr_result)).getText().toString()));
        click(place, R.id.cost_addr_ok);
        assertEquals(2, shadowOf(place).getResultCode());
        // The address picker returns with code 2, where the type picker used 1, and the form shows
        // the address it gets back.
        shadowOf(form).receiveResult(placeRequest.intent, 2, shadowOf(place).getResultIntent());
        assertEquals("苏州市工业园区星湖街2号", text(form.getWindow().getDecorView(), R.id.cost_address));

        // The all-bills button opens the report history; the from button opens the assignment
        // history.
        click(form, R.id.cost_all_bill);
        assertEquals(ReportHestoryActivity.class.getName(), started(form).getComponent().getClassName());
        click(form, R.id.cost_from_go);
        assertEquals(AssignmentHestoryActivity.class.getName(), started(form).getComponent().getClassName());
    }

    @Test
    public void theHistoriesListCostsAndDamages() throws Exception {
        // Three cost entries: one with JSON-encoded location and photos, one with both empty, and
        // one with a plain-text location and no cost_type.
        server.reply("GET", "/v3/aapi/orders/o1/additionalCosts", "{\"type\":\"success\",\"data\":[{\"location\":"
                + "\"{\\\"address\\\":\\\"星湖街2号\\\"}\",\"cost_type\":\"up_stair\",\"cost\":\"30\",\"note\":\"三楼\",\"photos\":\"[\\\"http://img/1.jpg\\\"]\"},"
                + "{\"location\":\"\",\"cost_type\":\"other\",\"cost\":\"5\",\"photos\":\"\"},{\"location\":\"星湖街\",\"cost\":\"6\"}]}");
        // Two damage entries: one with a full location and known types, and one with an empty
        // location object and a type, "dent", that the screen has no label for.
        server.reply("GET", "/v3/aapi/orders/o1/cargoDamages", "{\"type\":\"success\",\"data\":[{\"location\":"
                + "\"{\\\"city\\\":\\\"苏州市\\\",\\\"district\\\":\\\"园区\\\",\\\"address\\\":\\\"星湖街2号\\\"}\",\"damage_type\":\"packing_damage,other\","
                + "\"note\":\"压坏\",\"photos\":\"[]\"},{\"location\":\"{}\",\"damage_type\":\"dent,other\",\"photos\":\"[]\"}]}");
        ReportHestoryActivity costs = Robolectric.buildActivity(ReportHestoryActivity.class,
                new Intent().putExtra("id", "o1")).setup().get();
        ListView list = (ListView) costs.findViewById(R.id.cost_hestory_list);
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        // The address cell comes from the "address" key inside the location JSON.
        assertEquals("星湖街2号", text(row, R.id.item_cost_hestory_addr_point));
        assertEquals("费用类型 ：上楼费", text(row, R.id.item_cost_hestory_costtype));
        assertEquals("费用 ：30", text(row, R.id.item_cost_hestory_costcount));
        // The image group gets one child per URL in the photos array.
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.item_cost_hestory_imggroup)).getChildCount());
        // Only two of the three entries become rows; the plain-location entry without a cost_type
        // is left out.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("费用 ：5", text(row(list, 1), R.id.item_cost_hestory_costcount));

        ReportHestoryActivity damages = Robolectric.buildActivity(ReportHestoryActivity.class,
                new Intent().putExtra("id", "o1").putExtra("where", "damage")).setup().get();
        // The "where" extra switches both the title and the endpoint to damages.
        assertEquals("货损上报记录", text(damages.getWindow().getDecorView(), R.id.report_hestory_title));
        ListView damageList = (ListView) damages.findViewById(R.id.cost_hestory_list);
        await(() -> damageList.getAdapter() != null);
        assertTrue(text(row(damageList, 0), R.id.item_cost_hestory_costtype).contains("外包装损坏"));
        // Known damage types are shown by label and unknown ones as sent, still joined by a comma.
        assertTrue(text(row(damageList, 1), R.id.item_cost_hestory_costtype).contains("dent,其他"));
    }

    @Test
    public void aTitleBarGivenALeftImageShowsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap left = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap goes in the second argument and the first is null; the left button must show
        // that very bitmap instance.
        NavigationBarFragment bar = NavigationBarFragment.newInstance(null, left, "标题", View.VISIBLE, View.VISIBLE);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, bar).commit();
        // Runs the commit at once so the fragment's view exists before it is searched.
        host.getFragmentManager().executePendingTransactions();
        ImageView button = (ImageView) bar.getView().findViewById(R.id.btn_left);
        assertSame(left, ((BitmapDrawable) button.getDrawable()).getBitmap());
    }
}
