/*
 * Runs the driver's main map screen: it shows the truck's live position, the current trip's drive
 * route, and a panel for the next stop. Each onResume re-reads the user and asks the server for
 * the current trip. The reply fills currentTrips in from, middle, to order. From that list,
 * getCurrentOrders picks ctp, routePlan starts an asynchronous drive search, and addWaybillInfo
 * fills the panel. Location callbacks update clocation and the truck marker, and upload the
 * position while a trip is loaded. Clicks on the panel, the popup menu and the toolbar all go
 * through onClick, and several handlers assume ctp and clocation are already set.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.custom.MyCustomDialog;
import com.ralritor.dd.ralritor.custom.MyDrivingRouteOverlay;
import com.ralritor.dd.ralritor.custom.RoundAngleImageView;
import com.ralritor.dd.ralritor.entity.CurrentTrip;
import com.ralritor.dd.ralritor.entity.MapsFence;
import com.ralritor.dd.ralritor.entity.Order;
import com.ralritor.dd.ralritor.entity.Travel;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.fragment.WaybillFragment;
import com.ralritor.dd.ralritor.utils.CurrentLocation;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.PhoneNum;
import com.ralritor.dd.ralritor.utils.WebException;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener for its own views and the listener for AMap route searches, so
 * every button and every drive-route result comes back into this one instance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener
 ,RouteSearch.OnRouteSearchListener{

    private MapView mapView;
    private AMap aMap;
    private Bundle extras;
    private AMapNavi mapNavi;
    private ImageView traffic;
    private Context mContext;
    private PopupWindow popupWindow;
    private TextView driverName;
    public TextView trip;
    public TextView addr;
    public TextView time;
    public TextView distance;
    public LinearLayout navigation;
    private FrameLayout truck_info;
    public TextView addName;
    public TextView station;
    public LinearLayout call;
    public LinearLayout card;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private AMapNavi aMapNavi;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private Bitmap startBitmap, endBitmap;
    private LatLonPoint latLonPoint;
    private UiSettings uiSettings;
    private ViewPager waybillPager;
    private DrivingRouteOverlay drivingRouteOverlay;
    private RouteOverLay mRouteOverLay;
    private ImageView receivewaybill;
    private ArrayList<WaybillFragment> fragments;
    private Travel travel;
    private SharedPreferences sharedPreferences;
    public LinearLayout windows;
    public RelativeLayout window;
    private MyApplication app;
    /**
     * Stops of the loaded trip in route order: the first is the origin, the last is the
     * destination, and the middle entries are waypoints. It is emptied when the server reports no
     * current trip.
     */
    private ArrayList<CurrentTrip> currentTrips = new ArrayList<CurrentTrip>();
    private ArrayList<Marker> markers;
    private CurrentTrip currentTrip;
    /**
     * The stop the panel and the navigation act on: the first stop not yet reached, or the last
     * stop when all are reached. It stays null until a trip has been loaded.
     */
    public CurrentTrip ctp;
    private ArrayList<Circle> circles;
    private ArrayList<MapsFence> mapsFences;
    private MapsFence mapsFence;
    private UserManager userManager;
    /**
     * Reused for every navigation request; both lists are cleared before each use so that each
     * holds exactly one point.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mlocationPoints = new ArrayList<NaviLatLng>();
    /**
     * Latest fix from the location callback; null until the first fix arrives, and report and
     * routeNaviPlan refuse to run without it.
     */
    private AMapLocation clocation;
    /**
     * Last marker added by addMarker. The location callback removes it before drawing the new
     * position.
     */
    private Marker truckmark;
    private CurrentLocation currentLocation;
    public ArrayList<LatLonPoint> latLonPoints;
    private MyCustomDialog dialog;
    public String phone;

    /**
     * Reads the stored login before anything else, because the truck check and initPush both need
     * the user. An empty truck id prompts the driver to bind a vehicle. The map object is set up
     * in init before location updates start, since those updates draw through aMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = getApplicationContext();
        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView must receive the saved state here, or the map cannot restore itself.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        truck_info = (FrameLayout) findViewById(R.id.truck_info);
        traffic = (ImageView) findViewById(R.id.road_condition_button_nor);
        receivewaybill = (ImageView) findViewById(R.id.receivewaybill);
        userManager = RalriTorUtils.readOAuth(this);
        // Only an empty id triggers the prompt here; a null id would make equals return false and
        // skip it.
        if("".equals(userManager.getUser().truck.id)){
            checkCar();
        }

        init();
        currentLocation();
        initPush();
    }

    /**
     * Creates the location helper once and registers a callback that runs on every fix. With a
     * trip loaded, currentTrips always holds at least the origin and destination, so the size
     * check above one effectively means a trip is active. The old truck marker is removed before a
     * new one is added at the fix, so only one truck marker from this path remains.
     */
    private void currentLocation() {
        if(currentLocation == null){
            currentLocation = new CurrentLocation();
        }
        currentLocation.setCallBack(new CurrentLocation.getLocationListener() {
            @Override
            public void CallBack(AMapLocation location) {
                clocation = location;
                if(currentTrips != null && currentTrips.size() > 1){
                    uploadLocation();
                }
                if(truckmark != null){
                    truckmark.remove();
                    LatLng ll = new LatLng(clocation.getLatitude(),clocation.getLongitude());
                    addMarker(ll, BitmapFactory.decodeResource(getResources(),R.mipmap.truck_icon));
                }else{
                    LatLng ll = new LatLng(clocation.getLatitude(),clocation.getLongitude());
                    addMarker(ll,BitmapFactory.decodeResource(getResources(),R.mipmap.truck_icon));
                }
            }
        });
    }
    /**
     * Shows a yes/no dialog; confirming opens the plate screen to bind a truck, and both choices
     * close the dialog.
     */
    private void checkCar() {
        HPAlertDialogUtils.stationDialog(this, "是否绑定车辆", new HPAlertDialogUtils.DialogClickListener() {


            @Override
            public void onConfirmClick(AlertDialog alertDialog) {
                Intent intent = new Intent(MainActivity.this,PlateActivity.class);
                startActivity(intent);
                alertDialog.dismiss();

            }

            @Override
            public void onCancelClick(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Requests the driver's current trip with no parameters. The reply is handled by
     * WaybillCallback, which is installed on the Http instance just before the call.
     */
    private void addWaybill() {
        Http http = Http.getInstance();
        http.setCallback(new WaybillCallback());
        Map<String, Object> params = new HashMap<>();
        http.get(this, "https://api.fleet.example:4080/v3/aapi/sendOrders/actions/findByCurrent", params);
    }

    /**
     * Server id of the current trip. It is set from the trip reply and passed to TripActivity; it
     * stays empty until a trip has loaded.
     */
    private String id = "";
    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        app = (MyApplication) getApplication();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        mRouteOverLay = new RouteOverLay(aMap,null);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        sharedPreferences = getSharedPreferences("setconfig", MODE_PRIVATE);

    }

    /**
     * Time of the last back press that showed the exit hint; 0 means no press yet, so the first
     * press always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.menu_button:
                initPopwindows(v);
                break;
            case R.id.message_button:
                Intent messIntent = new Intent(this, CompanyMessageActivity.class);
                startActivity(messIntent);
                break;
            case R.id.road_condition_button_nor:
                trafficeEnable();
                break;
            case R.id.loading_rate_image:
                report();
                break;
            case R.id.pin_set_image:
                Intent costIntent = new Intent(this, SubmitCostActivity.class);
                startActivity(costIntent);
                break;
            case R.id.waybill_image:
                Intent intent = new Intent(this, TripActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.receivewaybill:
                Intent receinten = new Intent(this, ReceiveWaybillActivity.class);
                startActivity(receinten);
                break;
            case R.id.waybill_layout_window:
                Intent info = new Intent(this,LocationDetailsActivity.class);
                ArrayList<Order> order = ctp.orders;
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",order);
                info.putExtras(bundle);
                startActivity(info);
                break;
            case R.id.waybill_navigation:
                // Route calculation is started before the navigation screen opens, and the screen
                // opens even when calculation fails or there is no fix.
                routeNaviPlan();
                Intent map = new Intent(this,NaviCustomActivity.class);
                map.putExtra("gps",true);
                startActivity(map);
                break;
            case R.id.addressee_name:
                PhoneNum.callPhone(this,ctp.contact_phone);
                break;
            case R.id.waybill_card:
                HPAlertDialogUtils.stationDialog(this, "确定到站打卡", new HPAlertDialogUtils.DialogClickListener() {


                    @Override
                    public void onConfirmClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        // Sorts the stop's orders by type: "from" orders go to the loading list
                        // and every other type goes to the unloading list. Each list is a
                        // comma-joined id string. For example, orders 3 and 5 of type "from" build
                        // "3,5,", and the trailing comma is cut to give "3,5". A stop that has
                        // both kinds sends two separate posts.
                        ArrayList<Order> orders = ctp.orders;
                        String loadids = "";
                        String dischargeids = "";
                        for (int i = 0; i < orders.size(); i++) {
                            if("from".equals(orders.get(i).type)){
                                loadids += orders.get(i).id;
                                loadids += ",";
                            }else{
                                dischargeids += orders.get(i).id;
                                dischargeids += ",";
                            }
                        }
                        String URL;
                        if(loadids != null && loadids.length() != 0){
                            loadids = loadids.substring(0,loadids.length()-1);
                             URL = "https://api.fleet.example:4080/v3/aapi/orders/actions/fromDrawIn";
                            stationCard(URL,loadids);
                        }
                        if (dischargeids != null && dischargeids.length() != 0) {
                            dischargeids = dischargeids.substring(0,dischargeids.length()-1);
                            URL = "https://api.fleet.example:4080/v3/aapi/orders/actions/toDrawIn";
                            stationCard(URL,dischargeids);
                        }
                    }

                    @Override
                    public void onCancelClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
                break;
            case R.id.pop_close_btn:
                popupWindow.dismiss();
                break;
            case R.id.pop_header_image:
                Intent inventory = new Intent(this, BaseInfomationActivity.class);
                startActivity(inventory);
                popupWindow.dismiss();
                break;
            case R.id.pop_statistics_btn:
                Intent statistics = new Intent(this, StatisticsActivity.class);
                startActivity(statistics);
                break;
            case R.id.pop_cars_btn:
                // A null or empty truck id sends the driver to bind a plate instead of to the
                // truck list; both paths close the popup.
                String tiuckID = userManager.getUser().truck.id;
                if ((tiuckID== null || tiuckID.isEmpty())){
                    Intent plate = new Intent(this, PlateActivity.class);
                    startActivity(plate);
                    popupWindow.dismiss();
                    break;
                }
                Intent car = new Intent(this, CarsActivity.class);
                startActivity(car);
                popupWindow.dismiss();
                break;
            case R.id.pop_setting_btn:
                Intent setting = new Intent(this, SetActivity.class);
                startActivity(setting);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Plans turn-by-turn driving from the current fix to the selected stop, with no waypoints and
     * the default strategy. It needs ctp to be set. The lists are cleared first so an earlier
     * request's points are not added to this one.
     */
    private void routeNaviPlan() {
        if (clocation == null) {
            Toast.makeText(this, "无定位信息", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng s = new NaviLatLng(clocation.getLatitude(), clocation.getLongitude());
        NaviLatLng e = new NaviLatLng(ctp.latitude, ctp.longitude);
        mStartPoints.clear();
        mEndPoints.clear();
        mStartPoints.add(s);
        mEndPoints.add(e);
        boolean success = false;
        if(aMapNavi != null){
            success = aMapNavi.calculateDriveRoute(mStartPoints,mEndPoints,
                    null,
                    PathPlanningStrategy.DRIVING_DEFAULT);
        }

        if(!success){
            Toast.makeText(this,"路线计算失败,检查参数情况",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the comma-joined order ids under "ids" to the given check-in endpoint. StationPunch
     * handles the result.
     */
    private void stationCard(String URL,String s) {
        Http http = Http.getInstance();
        http.setCallback(new StationPunch());
        Map<String, Object> params = new HashMap<>();
        params.put("ids",s );
        http.post(this, URL, params);
    }


    /**
     * Flips the map's traffic layer and swaps the button icon to match, so the icon always shows
     * the state after the toggle.
     */
    private void trafficeEnable() {
        Log.i("isTrafficEnabled", String.valueOf(aMap.isTrafficEnabled()));
        if (aMap.isTrafficEnabled() == true) {
            traffic.setImageResource(R.mipmap.road_condition_button_nor);
            // 设置是否开启交通图层
            aMap.setTrafficEnabled(false);
        }else{
            traffic.setImageResource(R.mipmap.group_group_copy);
            aMap.setTrafficEnabled(true);
        }
    }

    /**
     * Builds a new popup menu on every open, filled by initView, and anchors it to the top of the
     * window. It is focusable so that it can receive the back key.
     */
    private void initPopwindows(View v) {
        View topView = getLayoutInflater().inflate(R.layout.navigation_popwindow, null, true);
        initView(topView);
        popupWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.POPAnimationFade);
        popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
        popupWindow.setFocusable(true);// 取得焦点
        topView.setFocusableInTouchMode(true);
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击后消失
        topView.setOnTouchListener(new View.OnTouchListener() {

            // Any touch that reaches the content view closes the popup. Returning false leaves the
            // event unconsumed.
            public boolean onTouch(View v, MotionEvent event){

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        topView.setOnKeyListener(new View.OnKeyListener() {

            // Back closes the popup. Returning false still lets the event propagate.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fills the popup header with the team name, the real name and the avatar. The name is set
     * only when it is not null, leaving the layout's default text otherwise.
     */
    private void initView(View topView) {
        driverName = (TextView) topView.findViewById(R.id.driver_name);
        RoundAngleImageView driverImage = (RoundAngleImageView ) topView.findViewById(R.id.pop_header_image);
        TextView teamName = (TextView) topView.findViewById(R.id.driver_team);
        teamName.setText(userManager.getUser().organization.name);
        String nickName = userManager.getUser().real_name;
        if (nickName != null) {
            driverName.setText(nickName);
        }
        ImageUtils.getImageLoader(userManager.getUser().avatar,driverImage);
    }

    /**
     * Inflates a new trip panel for the selected stop, wires its clickable parts to onClick, and
     * replaces whatever truck_info held. getCurrentOrders must run first because every text comes
     * from ctp. The public view fields are rebound to the new panel each time.
     */
    private void addWaybillInfo() {
        View vi = getLayoutInflater().inflate(R.layout.fragment_waybill,null,true);
        trip = (TextView) vi.findViewById(R.id.waybill_trip);
        addr = (TextView) vi.findViewById(R.id.waybill_end_address);
        time = (TextView) vi.findViewById(R.id.waybill_last_time);
        distance = (TextView) vi.findViewById(R.id.waybill_distance);
        navigation = (LinearLayout) vi.findViewById(R.id.waybill_navigation);
        addName = (TextView) vi.findViewById(R.id.waybill_address_name);
        station = (TextView) vi.findViewById(R.id.waybill_arrive_station);
        call = (LinearLayout) vi.findViewById(R.id.addressee_name);
        card = (LinearLayout) vi.findViewById(R.id.waybill_card);
        windows = (LinearLayout) vi.findViewById(R.id.waybill_layout_window);

        windows.setOnClickListener(this);
        card.setOnClickListener(this);
        navigation.setOnClickListener(this);
        call.setOnClickListener(this);
        trip.setText(ctp.city);
        addr.setText(ctp.address);
        addName.setText(ctp.contact_name);
        phone = ctp.contact_phone;
        truck_info.removeAllViews();
        truck_info.addView(vi);
    }
    /**
     * Uses the first stop as the route start, the last as the end, and every stop in between as a
     * waypoint, then starts an asynchronous drive search with mode 0. Addresses longer than 8
     * characters are cut to their first 7 plus "...". A 10-character address becomes 7 characters
     * plus the ellipsis, while one of exactly 8 stays whole. A stop already reached gets a gray
     * marker image; an unreached one gets a blue one. An empty list starts no search.
     */
    private void routePlan(ArrayList orders){
        if(orders.size() != 0){
            mStartPoint = new LatLonPoint(((CurrentTrip)orders.get(0)).latitude,((CurrentTrip)orders.get(0)).longitude);
            mEndPoint = new LatLonPoint(((CurrentTrip)orders.get(orders.size()-1)).latitude,((CurrentTrip)orders.get(orders.size()-1)).longitude);
            String startAddress = ((CurrentTrip)orders.get(0)).address;
            String endAddress = ((CurrentTrip)orders.get(orders.size()-1)).address;
            if(startAddress.length() > 8){
                startAddress = startAddress.substring(0,7)+"...";
            }
            if(endAddress.length() > 8){
                endAddress = endAddress.substring(0,7)+"...";
            }
            if(((CurrentTrip)orders.get(0)).haveCome){
                startBitmap = getViewBitmap(R.layout.start_marker,startAddress,R.mipmap.start_gray_mark,R.mipmap.start_mark_point);
            }else{
                startBitmap = getViewBitmap(R.layout.end_marker,startAddress,R.mipmap.end_blue_mark,R.mipmap.end_mark_point);
            }
            if(((CurrentTrip)orders.get(orders.size()-1)).haveCome){
                endBitmap = getViewBitmap(R.layout.start_marker,endAddress,R.mipmap.end_gray_mark,R.mipmap.start_mark_point);
            }else{
                endBitmap = getViewBitmap(R.layout.end_marker,endAddress,R.mipmap.start_blue_mark,R.mipmap.end_mark_point);
            }

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint,mEndPoint);
            latLonPoints = new ArrayList<LatLonPoint>();
            for(int i=1 ; i<orders.size()-1 ; i++){
                latLonPoint = new LatLonPoint(((CurrentTrip)orders.get(i)).latitude,((CurrentTrip)orders.get(i)).longitude);
                latLonPoints.add(latLonPoint);
            }
            Log.i("routePlan","routePlan");
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,0,latLonPoints,null,"");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Adds a draggable marker with the given bitmap and records it as truckmark. This includes
     * calls from onDriveRouteSearched, so later location updates remove that marker too.
     */
    private void addMarker(LatLng ll,Bitmap bitma){
        MarkerOptions markerOption = new MarkerOptions();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bitma);
        markerOption.icon(bitmap);
        markerOption.position(ll);
        markerOption.draggable(true);
        truckmark = aMap.addMarker(markerOption);
    }

    /**
     * Renders a marker layout offscreen into a Bitmap so it can serve as a map icon. Measuring
     * with UNSPECIFIED lets the view take its natural size. It must then be laid out before the
     * drawing cache is built, or the cache would have zero size. The returned bitmap is the view's
     * drawing cache and is not copied here.
     */
    private Bitmap getViewBitmap(int layoutId,String address,int addressIconId,int markerIconId){
        View vi = LayoutInflater.from(this).inflate(layoutId,null);
        TextView textView = (TextView)vi.findViewById(R.id.marker_addr) ;
        ImageView addressIconView = (ImageView)vi.findViewById(R.id.marker_addr_icon);
        ImageView markerIconView = (ImageView)vi.findViewById(R.id.marker_icon);
        markerIconView.setImageResource(markerIconId);
        addressIconView.setImageResource(addressIconId);
        textView.setText(address);
        vi.setDrawingCacheEnabled(true);
        vi.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        vi.layout(0, 0, vi.getMeasuredWidth(), vi.getMeasuredHeight());
        vi.buildDrawingCache();
        return vi.getDrawingCache();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Passes the state on to the MapView so that the map can restore itself.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        aMap.clear();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    drivingRouteOverlay = new MyDrivingRouteOverlay(this,aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), startBitmap, endBitmap, BitmapFactory.decodeResource(getResources(),R.mipmap.mid_icon));
                    if(clocation != null){
                        LatLng ll = new LatLng(clocation.getLatitude(),clocation.getLongitude());
                        addMarker(ll,BitmapFactory.decodeResource(getResources(),R.mipmap.truck_icon));
                    }
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, R.string.no_result);
                }

            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Picks the stop the panel shows. The default is the last stop, and the first stop with
     * haveCome false replaces it. For stops [origin reached, middle not reached, destination not
     * reached], ctp becomes the middle stop. It must only run when currentTrips is non-empty,
     * since the last index is read first.
     */
    private void getCurrentOrders() {
        this.ctp = currentTrips.get(currentTrips.size() - 1);
        for(CurrentTrip ctp : currentTrips){
            if(!ctp.haveCome){
                this.ctp = ctp;
                break;
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // Runs on every return to this screen. It reloads the stored user, which the popup may
        // have changed, and fetches the current trip again so that the route and panel reflect any
        // change.
        super.onResume();
        mapView.onResume();
        userManager = RalriTorUtils.readOAuth(this);
        addWaybill();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Releases the MapView along with the activity.
        super.onDestroy();
        mapView.onDestroy();
    }
    /**
     * Saves an AVOS cloud installation record that links this device's installation id to the
     * logged-in user's id, so that pushes can be targeted by user. The save runs in the
     * background, and its result is ignored.
     */
    private void initPush() {
        String uid = userManager.getUser().id;
        String installationId =
                AVInstallation.getCurrentInstallation().getInstallationId();
        AVObject installation = new AVObject("_Installation");
        installation.put("installationId", installationId);
        installation.put("deviceType", "android");
        installation.put("uid", uid);
        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){

            if((System.currentTimeMillis()-exitTime) > 2000){
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除栈中LoginActivity之上的页面
                // 告知LoginActivity来源页面
                intent.putExtra("activity", "main");
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Posts the current fix's administrative address parts and coordinates as an incident report.
     * It returns early without a fix. Report handles the reply.
     */
    public void report(){
        if (clocation == null) {
            Toast.makeText(this, "无定位信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Http http = Http.getInstance();
        http.setCallback(new Report());
        Map<String, Object> params = new HashMap<>();
        params.put("province",clocation.getProvince());
        params.put("city",clocation.getCity());
        params.put("district",clocation.getDistrict());
        params.put("address",clocation.getAddress());
        params.put("gcj_longitude",clocation.getLongitude());
        params.put("gcj_latitude",clocation.getLatitude());
        http.post(this, "https://api.fleet.example:4080/v3/aapi/accidents/actions/report", params);
    }

    /**
     * Parses the current-trip reply. A missing or empty data object means there is no active trip,
     * so the map, the panel and the stop list are all cleared. Otherwise the reply rebuilds
     * currentTrips in route order, from origin through middle stops to destination, then selects
     * the current stop, starts route planning and draws the panel. That order is required, because
     * both the route and the panel read the list and ctp. A missing key throws JSONException
     * partway through, leaving the list filled only up to that point.
     */
    private class WaybillCallback implements Http.Callback {

        @Override
        public void onResponse(JSONObject json) {
            try {
                // The type check ignores case here, unlike the other callbacks.
                if("success".equalsIgnoreCase(json.getString("type"))){
                    JSONObject data = json.getJSONObject("data");
                    Log.i("data",""+data);
                    if(data == null || data.length() == 0){
                        aMap.clear();
                        truck_info.removeAllViews();
                        currentTrips.clear();
                        return;
                    }
                    id = data.getString("id");
                    app.setTripId(id);
                    currentTrips.clear();
                    JSONObject f = data.getJSONObject("location_from");
                    CurrentTrip ct = new CurrentTrip(f);
                    currentTrips.add(ct);
                    JSONArray jsona = data.getJSONArray("location_middle");
                    for(int i=0;i < jsona.length();i++){
                        JSONObject m = (JSONObject)jsona.get(i);
                        CurrentTrip ctm = new CurrentTrip(m);
                        currentTrips.add(ctm);
                    }
                    JSONObject t = data.getJSONObject("location_to");
                    CurrentTrip ctt = new CurrentTrip(t);
                    currentTrips.add(ctt);
                    getCurrentOrders();
                    routePlan(currentTrips);
                    addWaybillInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {
            Log.i("webException---------",e.toString());
        }
    }

    /**
     * Shows a success toast after a stop check-in. Other replies and network errors are silent.
     */
    private class StationPunch implements  Http.Callback{
        @Override
        public void onResponse(JSONObject json) {
            try {
                if("success".equals(json.getString("type"))){
                    ToastUtil.show(MainActivity.this,"打卡成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    /**
     * Location uploads ignore both the reply and any error.
     */
    private class UploadLocation implements Http.Callback{
        @Override
        public void onResponse(JSONObject json) {
        }

        @Override
        public void setWebException(WebException e) {

        }
    }
    /**
     * Confirms an incident report with a toast when the reply type is "success"; anything else is
     * ignored.
     */
    private class Report implements  Http.Callback{
        @Override
        public void onResponse(JSONObject json) {
            try {
                if("success".equals(json.getString("type"))){
                    ToastUtil.show(MainActivity.this,"上报成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }
    /**
     * Sends the latest fix to the status endpoint. Coordinates go as top-level parameters, while
     * province, city, district and address travel as one JSON string under "info". It reads
     * clocation without a null check, so it is only called from the location callback after
     * clocation is set.
     */
    private void uploadLocation() {
        Http http = Http.getInstance();
        http.setCallback(new UploadLocation());
        Map<String, Object> params = new HashMap<>();
        params.put("gcjLongitude",clocation.getLongitude());
        params.put("gcjLatitude",clocation.getLatitude());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("province",clocation.getProvince());
            jsonObject.put("city",clocation.getCity());
            jsonObject.put("district",clocation.getDistrict());
            jsonObject.put("address",clocation.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("info",jsonObject.toString());
        http.post(this, "https://api.fleet.example:4080/v3/aapi/status", params);
    }
}
