/*
 * Shows the Wi-Fi networks around the phone and, in a footer below them, the devices bound to the
 * current user's truck. initView must run first because searchAroundWiFi and getEquipment use the
 * views and carID it sets. searchAroundWiFi also creates equipmentlist and equipmentAdapter, which
 * onResponse later fills with the device list returned by the server. Tapping a device asks for
 * confirmation and posts an unbind request, and EquipmentCallBack then removes the row at
 * currentPosition. The add button opens a popup whose two options start activities for a result,
 * and a matching result code reloads the device list.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.EquipmentAdapter;
import com.ralritor.dd.ralritor.adapter.WifiAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.Equipment;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//设备列表界面
public class EquipmentActivity extends AppCompatActivity implements View.OnClickListener, Http.Callback{

    private ListView wifiList;
    private ListView equipmentList;
    private ImageView goback;
    private ImageView addEquipment;
    private WifiManager wifimanager;
    private UserManager userManager;
    private RelativeLayout no_wifi_layout;
    private RelativeLayout no_equipment_layout;
    private PopupWindow screenWindow;
    /**
     * Truck id of the logged-in user, taken in initView and sent as carId by getEquipment.
     */
    private String carID;
    private RelativeLayout scan;
    private RelativeLayout sn;
    private EquipmentAdapter equipmentAdapter;
    private ArrayList<Equipment> equipmentlist;
    /**
     * Index of the row being unbound, written on confirm and read by EquipmentCallBack to know
     * which entry to remove.
     */
    private int currentPosition;
    private WifiAdapter wifiAdapter;
    private ArrayList<ScanResult> scanResults;
    private WifiInfo connectionInfo;
    private boolean isVisiable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        MyApplication.addActivity("EquipmentActivity", this);

        initView();

        searchAroundWiFi();

        getEquipment();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same key as addActivity in onCreate, so the registry entry exists only between
        // create and stop.
        MyApplication.removeActivity("EquipmentActivity");
    }

    /**
     * Registers this activity as the callback before the GET, so the answer arrives in onResponse;
     * runs on create and again after a bind screen returns.
     */
    private void getEquipment() {
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("carId", carID);
        http.get(this, "https://api.fleet-app.example:4080/v3/aapi/obds/actions/findByCar", params);
    }

    private void searchAroundWiFi() {
        wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // startScan only asks for a new scan; getScanResults returns whatever results are
        // currently held, so the list can reflect an earlier scan.
        wifimanager.startScan();
        // 得到扫描结果
        scanResults = (ArrayList) wifimanager.getScanResults();
        connectionInfo = wifimanager.getConnectionInfo();
        // The SSID comes wrapped in quotes, e.g. "\"Home\"", and is passed to WifiAdapter as Home.
        String ssid = connectionInfo.getSSID().replace("\"", "").trim();
        Log.i("scanResults",""+scanResults.size());
        // With no scan results no adapter is set and the no_wifi placeholder is shown instead.
        if (scanResults.size() != 0) {
            no_wifi_layout.setVisibility(View.GONE);
            wifiAdapter = new WifiAdapter(this, scanResults, ssid);
            wifiList.setAdapter(wifiAdapter);

        }else {
            no_wifi_layout.setVisibility(View.VISIBLE);
        }


        // The device list starts empty here; onResponse fills this same instance and notifies the
        // adapter.
        equipmentlist = new ArrayList<>();
        equipmentAdapter = new EquipmentAdapter(this, equipmentlist);
        equipmentList.setAdapter(equipmentAdapter);

    }

    private void initView() {
        // The footer holds the device ListView and the no_equipment placeholder, so those two are
        // looked up in the footer view, not in the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.equipment_list_foot, null);
        goback = (ImageView) findViewById(R.id.equipment_goback);
        addEquipment = (ImageView) findViewById(R.id.equipment_add);
        wifiList = (ListView) findViewById(R.id.equipment_set_wifi);
        // The footer is added as not selectable, so tapping it does not count as a click on the
        // Wi-Fi list.
        wifiList.addFooterView(view, null, false);
        equipmentList = (ListView) view.findViewById(R.id.equipment_added);
        no_wifi_layout = (RelativeLayout) findViewById(R.id.no_wifi);
        no_equipment_layout = (RelativeLayout) view.findViewById(R.id.no_equipment);
        userManager = UserManager.getInstance();
        carID = userManager.getUser().truck.id;
        equipmentList.setOnItemClickListener(new EquipmentItemListener());

        goback.setOnClickListener(this);
        addEquipment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.equipment_goback:
                finish();
                break;
            case R.id.equipment_add:
                screenWindow(v);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.i("jsonObject", jsonObject.toString());
        //解析json数据
        try {
            // A missing "type" or "data" key throws before the list is cleared, so the old entries
            // stay on screen.
            String type = jsonObject.getString("type");
            if ("success".equals(type)) {
                JSONArray data = jsonObject.getJSONArray("data");
                // 刷新时替换旧列表，避免重复
                equipmentlist.clear();
                // An empty array, e.g. [], shows the no_equipment placeholder and leaves the list
                // cleared.
                if (data.length() == 0) {
                    no_equipment_layout.setVisibility(View.VISIBLE);
                } else {
                    no_equipment_layout.setVisibility(View.GONE);
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject1 = data.getJSONObject(i);
                    Equipment equipment = new Equipment(jsonObject1);
                    equipmentlist.add(equipment);
                }
                equipmentAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setWebException(WebException e) {
        // Any request error shows the empty-device placeholder, even if the list already holds
        // entries.
        no_equipment_layout.setVisibility(View.VISIBLE);
    }

    //设备列表条目点击事件：弹窗确认解绑
    private class EquipmentItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The device's sn is shown in the confirm dialog.
            final String sn = equipmentlist.get(position).sn;
            HPAlertDialogUtils.equipmentDialog(EquipmentActivity.this, getString(R.string.bindEquipment), sn, getString(R.string.dialog_right), new HPAlertDialogUtils.DialogClickListener() {
                @Override
                public void onConfirmClick(AlertDialog alertDialog) {
                    //确定事件
                    String id = equipmentlist.get(position).id;
                    // The id is read when the user confirms, using the position captured when the
                    // row was tapped.
                    delEquipment(id);
                    currentPosition = position;
                    alertDialog.dismiss();
                }

                @Override
                public void onCancelClick(AlertDialog alertDialog) {
                    //取消事件
                    alertDialog.dismiss();
                }
            });
        }
    }

    //服务器解绑设备
    private void delEquipment(String id) {
        Http http = Http.getInstance();
        // A separate callback receives the unbind result, so it is not parsed by onResponse as a
        // device list.
        http.setCallback(new EquipmentCallBack());
        Map<String, Object> params = new HashMap<>();
        params.put("obdId", id);
        http.post(this, "https://api.fleet-app.example:4080/v3/aapi/obds/actions/unBindCar", params);
    }

    //解绑回调接口
    private class EquipmentCallBack implements Http.Callback {

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                String type = jsonObject.getString("type");
                if ("success".equals(type)) {
                    // Removes by index, so the list must not change between confirming and this
                    // response.
                    equipmentlist.remove(currentPosition);
                    // Removing the last device brings back the no_equipment placeholder.
                    if (equipmentlist.size() == 0) {
                        no_equipment_layout.setVisibility(View.VISIBLE);
                    }
                    equipmentAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    //绑定设备弹窗
    private void screenWindow(View v) {
        // Builds the bind popup anchored under the add button; the right padding is half the
        // button's width plus 20 px.
        View view = getLayoutInflater().inflate(R.layout.include_equipment, null, true);
        initScreenView(view);
        view.setPadding(0, 20, (addEquipment.getWidth()/2)+20 , 0);
        // The popup is created focusable so it receives the back key and outside touches.
        screenWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        screenWindow.showAsDropDown(v, 0, 0);//相对某个控件的位置，
        screenWindow.setFocusable(true); // 使其聚集
        view.setFocusableInTouchMode(true);
        // Back dismisses the popup; returning false lets the key event go on to normal handling.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (screenWindow != null) {
                        screenWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // A touch on the popup's own view closes it; returning false leaves the event to the
        // view's normal handling.
        view.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (screenWindow != null && screenWindow.isShowing()) {
                    screenWindow.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Both options start an activity for a result with the same request code and then close the
     * popup, which screenWindow must already hold.
     */
    private void initScreenView(View view) {
        scan = (RelativeLayout) view.findViewById(R.id.scan);
        sn = (RelativeLayout) view.findViewById(R.id.sn);

        /*进入扫码绑定设备界面*/
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EquipmentActivity.this, ScanCodeActivity.class);
                startActivityForResult(intent, RalriTorCodeConfig.REQUEST_SNCODE);
                screenWindow.dismiss();
            }
        });

            /*进入sn绑定设备界面*/
        sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EquipmentActivity.this, SNCodeActivity.class);
                startActivityForResult(intent, RalriTorCodeConfig.REQUEST_SNCODE);
                screenWindow.dismiss();


            }
        });


    }

    //绑定设备回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is compared with REQUEST_SNCODE, so the child activity has to set
        // that value as its result for the list to reload.
        if (resultCode == RalriTorCodeConfig.REQUEST_SNCODE) {
            //重新刷新设备列表
            getEquipment();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
