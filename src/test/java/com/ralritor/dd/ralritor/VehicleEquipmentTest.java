package com.ralritor.dd.ralritor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralritor.dd.ralritor.activity.ContainerParameterActivity;
import com.ralritor.dd.ralritor.activity.EquipmentActivity;
import com.ralritor.dd.ralritor.activity.ScanCodeActivity;
import com.ralritor.dd.ralritor.activity.SetWifiActivity;
import com.ralritor.dd.ralritor.activity.VehicleParamActivity;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VehicleEquipmentTest extends AppTestCase {

    private static final String DEVICES = "/v3/aapi/obds/actions/findByCar";
    private static final String UNBIND = "/v3/aapi/obds/actions/unBindCar";

    private static void wifi(ScanResult... around) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(around)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"车载WiFi\"");
        shadowOf(wifi).setConnectionInfo(info);
    }

    private EquipmentActivity start(String devices) throws Exception {
        signIn(DRIVER);
        server.reply("GET", DEVICES, "{\"type\":\"success\",\"data\":" + devices + "}");
        EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class).setup().get();
        assertEquals("truck1", awaitRequest(DEVICES).params.get("carId"));
        return activity;
    }

    private static ListView devices(Activity activity) {
        return ReflectionHelpers.getField(activity, "equipmentList");
    }

    @Test
    public void listsTheWifiAroundAndTheTrucksDevices() throws Exception {
        wifi(ShadowScanResult.newInstance("车载WiFi", "aa:bb", "", -40, 2412),
                ShadowScanResult.newInstance("邻居", "cc:dd", "", -70, 2437));
        EquipmentActivity activity = start("[{\"id\":\"obd1\",\"sn\":\"SN-001\"}]");
        ListView wifiList = (ListView) activity.findViewById(R.id.equipment_set_wifi);
        assertEquals(View.GONE, activity.findViewById(R.id.no_wifi).getVisibility());
        assertEquals("已连接", text(row(wifiList, 0), R.id.wifi_item_state));
        assertEquals("邻居", text(row(wifiList, 1), R.id.wifi_item_name));
        assertEquals("", text(row(wifiList, 1), R.id.wifi_item_state));
        await(() -> devices(activity).getAdapter().getCount() == 1);
        assertEquals("SN-001", ((android.widget.TextView) row(devices(activity), 0)).getText().toString());
    }

    @Test
    public void unbindingADeviceAsksThenRemovesIt() throws Exception {
        wifi();
        server.reply("POST", UNBIND, "{\"type\":\"success\"}");
        EquipmentActivity activity = start("[{\"id\":\"obd1\",\"sn\":\"SN-001\"}]");
        await(() -> devices(activity).getAdapter().getCount() == 1);
        devices(activity).performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SN-001", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("obd1", awaitRequest(UNBIND).params.get("obdId"));
        await(() -> devices(activity).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_equipment).getVisibility());
    }

    @Test
    public void aFailedUnbindKeepsTheDevice() throws Exception {
        wifi();
        EquipmentActivity activity = start("[{\"id\":\"obd1\",\"sn\":\"SN-001\"}]");
        await(() -> devices(activity).getAdapter().getCount() == 1);
        devices(activity).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitRequest(UNBIND);
        await(() -> true);
        assertEquals(1, devices(activity).getAdapter().getCount());
    }

    @Test
    public void noWifiAndNoDevicesShowTheirViews() throws Exception {
        wifi();
        EquipmentActivity activity = start("[]");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_wifi).getVisibility());
        await(() -> activity.findViewById(R.id.no_equipment).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addingADeviceOpensTheScanAndReloadsOnItsResult() throws Exception {
        wifi();
        EquipmentActivity activity = start("[]");
        await(() -> activity.findViewById(R.id.no_equipment).getVisibility() == View.VISIBLE);
        server.reply("GET", DEVICES, "{\"type\":\"success\",\"data\":[{\"id\":\"obd2\",\"sn\":\"SN-002\"}]}");
        click(activity, R.id.equipment_add);
        PopupWindow popup = ReflectionHelpers.getField(activity, "screenWindow");
        popup.getContentView().findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        int before = server.requests().size();
        shadowOf(activity).receiveResult(scan, RalriTorCodeConfig.REQUEST_SNCODE, null);
        await(() -> server.requests().size() == before + 1);
        assertEquals(DEVICES, server.requests().get(before).path);
        await(() -> devices(activity).getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.no_equipment).getVisibility());
    }

    @Test
    public void theWifiSettingsScreenShowsItsFields() {
        SetWifiActivity activity = Robolectric.buildActivity(SetWifiActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.addEquipment_ssid).isShown());
        assertTrue(activity.findViewById(R.id.addEquipment_sure).isShown());
    }

    @Test
    public void vehicleParametersArePickedAndReturned() {
        VehicleParamActivity activity = Robolectric.buildActivity(VehicleParamActivity.class).setup().get();
        ListView lengths = (ListView) activity.findViewById(R.id.param_leaght);
        ListView loads = (ListView) activity.findViewById(R.id.param_load);
        ListView volumes = (ListView) activity.findViewById(R.id.param_tank_volume);
        assertEquals("9.6", lengths.getAdapter().getItem(8));
        lengths.performItemClick(row(lengths, 8), 8, 8);
        loads.performItemClick(row(loads, 3), 3, 3);
        volumes.performItemClick(row(volumes, 0), 0, 0);
        click(activity, R.id.vehicle_param_right);
        assertEquals(RalriTorCodeConfig.REQUEST_CODE_PARAM, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("9.6", result.getStringExtra("car_length"));
        assertEquals("10", result.getStringExtra("truck_load"));
        assertEquals("5000", result.getStringExtra("tank_size"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void containerSizesComeFromTheTruckAndGiveTheVolume() {
        UserManager userManager = new UserManager();
        userManager.setUser(signIn("{\"id\":\"u1\",\"truck\":{\"id\":\"t\",\"truck_size\":\"99\",\"truck_length\":\"6\","
                + "\"truck_width\":\"2\",\"truck_height\":\"3\"}}"));
        ContainerParameterActivity activity = Robolectric.buildActivity(ContainerParameterActivity.class,
                new Intent().putExtra("userManager", userManager)).setup().get();
        assertEquals("36", ((EditText) activity.findViewById(R.id.con_para_volume)).getText().toString());
        ((EditText) activity.findViewById(R.id.con_para_long)).setText("7");
        assertEquals("42", ((EditText) activity.findViewById(R.id.con_para_volume)).getText().toString());
        click(activity, R.id.container_confirm);
        assertEquals(RalriTorCodeConfig.REQUEST_CONTAINER_PARAM, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("42", result.getStringExtra("volume_parame"));
        assertEquals("7", result.getStringExtra("long_param"));
        assertEquals("2", result.getStringExtra("width_param"));
        assertEquals("3", result.getStringExtra("high_param"));

        ContainerParameterActivity other = Robolectric.buildActivity(ContainerParameterActivity.class).setup().get();
        click(other, R.id.container_exit);
        assertTrue(other.isFinishing());
    }
}
